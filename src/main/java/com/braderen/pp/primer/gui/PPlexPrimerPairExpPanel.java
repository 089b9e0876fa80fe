/*
 * Builds a two-tab panel of checkboxes that choose which primer-pair result values are exported,
 * and turns those choices into parallel lists of database column names and column headers. The
 * constructor stores the export parameters, the free-energy flag and the column-name map, then
 * builds every checkbox from the stored parameters and lays them out on a primer tab and a product
 * tab. The free-energy flag is fixed at construction and decides whether the six 3'-end checkboxes
 * exist at all. `setValues` rebuilds the column and header lists from the current selections and
 * writes each selection back into the shared `PrimerExpParameters` object. The getters then expose
 * those lists and the parameters.
 */
package com.braderen.pp.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PPlexPrimerPairExpPanel extends JTabbedPane
{
    /**
     * Table-qualified column names to export, rebuilt from scratch by `addSelColumn`; null until
     * that method has run at least once.
     */
    private List itsPrimerDBColsList;
    /**
     * Export headers in the same order as `itsPrimerDBColsList`, so index i here labels column i
     * there.
     */
    private List itsHeaderList;

    private JCheckBox itsStatusChkBox;
    private JCheckBox itsPrimerRatingChkBox;
    private JCheckBox itsPrimerPosChkBox;
    private JCheckBox itsPrimerLenChkBox;
    private JCheckBox itsPrimerTmChkBox;
    private JCheckBox itsMax3EndDGChkBox;
    private JCheckBox itsMinGCClampChkBox;
    private JCheckBox itsGCPercentChkBox;
    private JCheckBox itsHairpinDgChkBox;
    private JCheckBox itsHairpin3EndDgChkBox;
    private JCheckBox itsSelfDimerDgChkBox;
    private JCheckBox itsSelfDimer3EndDgChkBox;
    private JCheckBox itsHairpinBondsChkBox;
    private JCheckBox itsHairpin3EndBondsChkBox;
    private JCheckBox itsSelfDimerBondsChkBox;
    private JCheckBox itsSelf3EndDimerBondsChkBox;
    private JCheckBox itsRunLenChkBox;
    private JCheckBox itsPairRatingChkBox;
    private JCheckBox itsProdLengthChkBox;
    private JCheckBox itsAmbiguousBaseChkBox;
    private JCheckBox itsProductTmChkBox;
    private JCheckBox itsTaOptChkBox;

    /**
     * These five boxes sit on the product tab; the two 3'-end ones are created only when
     * `isInternalFreeEngs` is false and stay null otherwise.
     */
    private JCheckBox itsCrossDimerDg3EndChkBox;
    private JCheckBox itsCrossDimerDgIntrChkBox;
    private JCheckBox itsCrossDimerBonds3EndChkBox;
    private JCheckBox itsCrossDimerBondsIntrChkBox;
    private JCheckBox itsAmpliconChkBox;

    /**
     * Set once in the constructor. When true, the six 3'-end checkboxes are never created, so
     * every read of them elsewhere is guarded by a check of this flag.
     */
    private boolean isInternalFreeEngs;
    /**
     * Parameters that seed the initial checkbox states and receive the user's choices in
     * `setValues`; the same object is returned by `getPrimerExpParams`.
     */
    private PrimerExpParameters itsPPairExpProps;

    /**
     * Maps logical keys such as "SENSETM" or "PAIRRATING" to database column names, plus a
     * "TABLENAME" entry used to qualify each column.
     */
    protected HashMap itsColNamesHashMap;

    /**
     * The free-energy flag picks the checkbox labels and mnemonics and decides which 3'-end
     * options appear on both tabs.
     */
    public PPlexPrimerPairExpPanel(PrimerExpParameters aPPlexPrimerExpProps,
            boolean _isFreeEnergyMethod, HashMap aColNamesHashMap)
    {
        super();

        // These fields must be set before `initializeComponents`, because it reads the parameters
        // and the free-energy flag.
        itsColNamesHashMap = aColNamesHashMap;
        itsPPairExpProps = aPPlexPrimerExpProps;
        isInternalFreeEngs = _isFreeEnergyMethod;

        // Checkboxes have to exist before the panel builders run, since the builders only add the
        // already-created fields.
        initializeComponents();

        // Primer tab first, product tab second; tab titles come from the resource bundle.
        add(MenuBundle.getValue("PRIMER_BORDER_TITLE"), primerPanel());
        add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"), productPanel());
    }

    /**
     * Lays out the primer-level checkboxes in three vertical columns side by side: general
     * properties, internal-structure checks, and 3'-end checks. In free-energy mode the third
     * column is added but left empty, because its checkboxes are null in that mode.
     */
    protected JPanel primerPanel()
    {
        JPanel primaryPanel = new JPanel();
        JPanel endPanel = new JPanel();
        JPanel internalPanel = new JPanel();

        primaryPanel.setLayout(new VerticalFlowLayout());
        endPanel.setLayout(new VerticalFlowLayout());
        internalPanel.setLayout(new VerticalFlowLayout());

        primaryPanel.add(itsPrimerRatingChkBox);
        primaryPanel.add(itsPrimerPosChkBox);
        primaryPanel.add(itsPrimerLenChkBox);
        primaryPanel.add(itsPrimerTmChkBox);
        primaryPanel.add(itsGCPercentChkBox);
        primaryPanel.add(itsMinGCClampChkBox);

        new JPanel().setLayout(new VerticalFlowLayout());

        // Run length and max 3'-end dG go into the internal column in both modes; the mode only
        // decides whether the 3'-end column gets its four self-dimer and hairpin boxes.
        if (!isInternalFreeEngs)
        {
            internalPanel.add(itsRunLenChkBox);
            internalPanel.add(itsMax3EndDGChkBox);

            endPanel.add(itsSelfDimer3EndDgChkBox);
            endPanel.add(itsSelf3EndDimerBondsChkBox);
            endPanel.add(itsHairpin3EndDgChkBox);
            endPanel.add(itsHairpin3EndBondsChkBox);
        } else
        {
            internalPanel.add(itsRunLenChkBox);
            internalPanel.add(itsMax3EndDGChkBox);
        }
        // The four self-dimer and hairpin boxes exist in both modes and only their labels differ,
        // so they are always added to the internal column.
        internalPanel.add(itsSelfDimerDgChkBox);
        internalPanel.add(itsSelfDimerBondsChkBox);
        internalPanel.add(itsHairpinDgChkBox);
        internalPanel.add(itsHairpinBondsChkBox);

        JPanel container = new JPanel();

        // An X_AXIS BoxLayout places the columns left to right in the order they are added.
        container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
        container.add(primaryPanel);
        container.add(internalPanel);
        container.add(endPanel);

        return container;
    }

    /**
     * Lays out the pair-level checkboxes in two columns: pair properties on the left, amplicon and
     * cross-dimer options on the right.
     */
    protected JPanel productPanel()
    {
        JPanel pairPanel = new JPanel();
        pairPanel.setLayout(new VerticalFlowLayout());
        pairPanel.add(itsStatusChkBox);
        pairPanel.add(itsPairRatingChkBox);
        pairPanel.add(itsProdLengthChkBox);
        pairPanel.add(itsProductTmChkBox);

        JPanel ampliconPanel = new JPanel();
        ampliconPanel.setLayout(new VerticalFlowLayout());
        ampliconPanel.add(itsAmpliconChkBox);
        ampliconPanel.add(itsCrossDimerDgIntrChkBox);
        ampliconPanel.add(itsCrossDimerBondsIntrChkBox);

        // The Ta-opt box moves between columns by mode: normally it sits with the pair properties
        // and the two 3'-end cross-dimer boxes join the amplicon column. In free-energy mode those
        // two boxes are null and Ta-opt goes to the amplicon column instead.
        if (!isInternalFreeEngs)
        {
            pairPanel.add(itsTaOptChkBox);
            ampliconPanel.add(itsCrossDimerDg3EndChkBox);
            ampliconPanel.add(itsCrossDimerBonds3EndChkBox);
        } else
        {
            ampliconPanel.add(itsTaOptChkBox);
        }
        JPanel container = new JPanel();

        container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
        container.add(pairPanel);
        container.add(ampliconPanel);

        return container;
    }

    /**
     * Creates every checkbox with a bundle label, pre-checked from the matching getter on the
     * export parameters. The six boxes used in both modes get mode-specific labels and mnemonics;
     * the six 3'-end boxes are built only in the non-free-energy branch.
     */
    private void initializeComponents()
    {
        // Each checkbox's initial state mirrors the stored parameter, so reopening the panel with
        // the same parameters shows the last saved choices.
        itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),
                itsPPairExpProps.isProdQuality());
        itsStatusChkBox.setMnemonic('Q');
        itsPrimerRatingChkBox = new JCheckBox(MenuBundle
                .getValue("RATING_CHKBOX"), itsPPairExpProps.isRating());
        itsPrimerRatingChkBox.setMnemonic('R');
        itsPrimerPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"),
                itsPPairExpProps.isPosition());
        itsPrimerPosChkBox.setMnemonic('N');
        itsPrimerLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),
                itsPPairExpProps.isLength());
        itsPrimerLenChkBox.setMnemonic('L');
        itsPrimerTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"),
                itsPPairExpProps.isTM());
        itsPrimerTmChkBox.setMnemonic('T');
        itsGCPercentChkBox = new JCheckBox(MenuBundle
                .getValue("GC_PER_CHKBOX"), itsPPairExpProps.isGCPer());
        itsGCPercentChkBox.setMnemonic('G');
        itsMinGCClampChkBox = new JCheckBox(MenuBundle
                .getValue("GC_CLAMP_CHKBOX"), itsPPairExpProps.isGCClamp());
        itsMinGCClampChkBox.setMnemonic('M');
        itsRunLenChkBox = new JCheckBox(MenuBundle
                .getValue("RUNREPEAT_CHKBOX"), itsPPairExpProps
                .isRunLength());
        itsRunLenChkBox.setMnemonic('U');
        itsMax3EndDGChkBox = new JCheckBox(MenuBundle
                .getValue("3END_MAX_CHKBOX"), itsPPairExpProps.is3EndMaxDg());
        itsMax3EndDGChkBox.setMnemonic('X');
        itsPairRatingChkBox = new JCheckBox(MenuBundle
                .getValue("PROD_RATING_CHKBOX"), itsPPairExpProps.isProdRating());
        itsPairRatingChkBox.setMnemonic('T');
        itsProdLengthChkBox = new JCheckBox(MenuBundle
                .getValue("PROD_LEN_CHKBOX"), itsPPairExpProps.isProdLength());
        itsProdLengthChkBox.setMnemonic('L');

        itsProductTmChkBox = new JCheckBox(MenuBundle
                .getValue("PRODUCTTM_CHKBOX"), itsPPairExpProps.isProdTm());
        itsProductTmChkBox.setMnemonic('M');
        itsTaOptChkBox = new JCheckBox(
                MenuBundle.getValue("PRODUCT_TA_CHKBOX"), itsPPairExpProps
                        .isProdTaOpt());
        itsTaOptChkBox.setMnemonic('O');

        itsAmpliconChkBox = new JCheckBox(MenuBundle
                .getValue("AMPLICON_CHKBOX"), itsPPairExpProps.isAmplicon());
        itsAmpliconChkBox.setMnemonic('P');

        // Free-energy mode uses the dG-style label keys for the internal hairpin, self-dimer and
        // cross-dimer boxes and creates no 3'-end boxes.
        if (isInternalFreeEngs)
        {
            itsHairpinDgChkBox = new JCheckBox(MenuBundle
                    .getValue("HAIRPIN_DG_CHKBOX"), itsPPairExpProps
                    .isInternalHairpinDg());
            itsHairpinBondsChkBox = new JCheckBox(MenuBundle
                    .getValue("HAIRPIN_BOND_DG_CHKBOX"), itsPPairExpProps
                    .isInternalHairpinBonds());
            itsSelfDimerDgChkBox = new JCheckBox(MenuBundle
                    .getValue("SELFDIMER_DG_CHKBOX"), itsPPairExpProps
                    .isInternalSelfDimerDg());
            itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle
                    .getValue("SELFDIMER_BOND_CHKBOX"), itsPPairExpProps
                    .isInternalSelfDimerBonds());
            itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle
                    .getValue("PRIMER_CROSSDIMER_DG_CHKBOX"),
                    itsPPairExpProps.isInternalCrossDimerDg());
            itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle
                    .getValue("CROSSDIMERS_BONDS_CHKBOX"),
                    itsPPairExpProps.isInternalCrossDimerBonds());

            itsHairpinDgChkBox.setMnemonic('P');
            itsHairpinBondsChkBox.setMnemonic('B');
            itsSelfDimerDgChkBox.setMnemonic('F');
            itsSelfDimerBondsChkBox.setMnemonic('E');
            itsCrossDimerDgIntrChkBox.setMnemonic('R');
            itsCrossDimerBondsIntrChkBox.setMnemonic('N');
        } else
        {
            // Non-free-energy mode uses the alternate label keys and then also builds the six
            // 3'-end boxes, which makes them non-null for all later guarded uses.
            itsHairpinDgChkBox = new JCheckBox(MenuBundle
                    .getValue("HAIRPIN_CHKBOX"), itsPPairExpProps
                    .isInternalHairpinDg());
            itsHairpinBondsChkBox = new JCheckBox(MenuBundle
                    .getValue("HAIRPIN_BOND_CHKBOX"), itsPPairExpProps
                    .isInternalHairpinBonds());
            itsSelfDimerDgChkBox = new JCheckBox(MenuBundle
                    .getValue("SELFDIMER_CHKBOX"), itsPPairExpProps
                    .isInternalSelfDimerDg());
            itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle
                    .getValue("MAX_SELFDIMER_CHKBOX"), itsPPairExpProps
                    .isInternalSelfDimerBonds());
            itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle
                    .getValue("INT_PRIMERCROSSDIMESR_DG_CHKBOX"),
                    itsPPairExpProps.isInternalCrossDimerDg());
            itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle
                    .getValue("INT_CROSSDIMER_BONDS_CHKBOX"),
                    itsPPairExpProps.isInternalCrossDimerBonds());

            itsHairpinDgChkBox.setMnemonic('I');
            itsHairpinBondsChkBox.setMnemonic('O');
            itsSelfDimerDgChkBox.setMnemonic('F');
            itsSelfDimerBondsChkBox.setMnemonic('D');
            itsCrossDimerDgIntrChkBox.setMnemonic('R');
            itsCrossDimerBondsIntrChkBox.setMnemonic('N');

            // The 3'-end boxes are pre-checked from the `is3End...` getters, so their saved state
            // is carried over only in this mode.
            itsCrossDimerBonds3EndChkBox = new JCheckBox(MenuBundle
                    .getValue("CROSSDIMER_BONDS_CHKBOX"),
                    itsPPairExpProps.is3EndCrossDimerBonds());
            itsCrossDimerDg3EndChkBox = new JCheckBox(MenuBundle
                    .getValue("PRIMERCROSSDIMESR_DG_CHKBOX"),
                    itsPPairExpProps.is3EndCrossDimerDg());
            itsSelfDimer3EndDgChkBox = new JCheckBox(MenuBundle
                    .getValue("3ENDDIMERDG_CHKBOX"),
                    itsPPairExpProps.is3EndSelfDimerDg());
            itsSelf3EndDimerBondsChkBox = new JCheckBox(MenuBundle
                    .getValue("3ENDDIMERBOND_CHKBOX"),
                    itsPPairExpProps.is3EndSelfDimerBonds());
            itsHairpin3EndDgChkBox = new JCheckBox(MenuBundle
                    .getValue("3ENDHPDG_CHKBOX"),
                    itsPPairExpProps.is3EndHairpinDg());
            itsHairpin3EndBondsChkBox = new JCheckBox(MenuBundle
                    .getValue("3ENDHPBOND_CHKBOX"), itsPPairExpProps
                    .is3EndHairpinBonds());

            itsCrossDimerBonds3EndChkBox.setMnemonic('E');
            itsCrossDimerDg3EndChkBox.setMnemonic('I');
            itsSelfDimer3EndDgChkBox.setMnemonic('3');
            itsSelf3EndDimerBondsChkBox.setMnemonic('E');
            itsHairpin3EndDgChkBox.setMnemonic('P');
            itsHairpin3EndBondsChkBox.setMnemonic('B');
        }

    }

    /**
     * Commits the dialog: refreshes the export column and header lists, then copies every checkbox
     * state into the shared parameters. Call it before `getPrimerDBColsList` or `getHeaderList`,
     * which return null until the lists have been built once.
     */
    public void setValues()
    {
        // The lists are rebuilt from the current selections before the parameters are updated;
        // neither step reads the other's output.
        addSelColumn();

        // Each setter takes the matching checkbox's state, so the parameters hold exactly what is
        // shown when this returns.
        itsPPairExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
        itsPPairExpProps.setIsRating(itsPrimerRatingChkBox.isSelected());
        itsPPairExpProps.setIsPosition(itsPrimerPosChkBox.isSelected());
        itsPPairExpProps.setIsLength(itsPrimerLenChkBox.isSelected());
        itsPPairExpProps.setIsTM(itsPrimerTmChkBox.isSelected());
        itsPPairExpProps.setIsGCPer(itsGCPercentChkBox.isSelected());
        itsPPairExpProps.setIsGCClamp(itsMinGCClampChkBox.isSelected());
        itsPPairExpProps.setIs3EndMaxDg(itsMax3EndDGChkBox.isSelected());

        itsPPairExpProps.setIsInternalHairpinDg(itsHairpinDgChkBox.isSelected());
        itsPPairExpProps.setIsInternalHairpinBonds(itsHairpinBondsChkBox
                .isSelected());
        itsPPairExpProps.setIsInternalSelfDimerDg(itsSelfDimerDgChkBox
                .isSelected());
        itsPPairExpProps.setIsInternalSelfDimerBonds(itsSelfDimerBondsChkBox
                .isSelected());
        itsPPairExpProps.setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox
                .isSelected());
        itsPPairExpProps
                .setIsInternalCrossDimerBonds(itsCrossDimerBondsIntrChkBox
                        .isSelected());
        itsPPairExpProps.setIsRunLength(itsRunLenChkBox.isSelected());
        itsPPairExpProps.setIsProdTm(itsProductTmChkBox.isSelected());
        itsPPairExpProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
        itsPPairExpProps.setIsProdRating(itsPairRatingChkBox.isSelected());
        itsPPairExpProps.setIsProdLength(itsProdLengthChkBox.isSelected());
        itsPPairExpProps.setIsAmplicon(itsAmpliconChkBox.isSelected());

        // The 3'-end setters run only when those boxes exist; in free-energy mode the stored
        // 3'-end values are left as they were.
        if (!isInternalFreeEngs)
        {
            itsPPairExpProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox
                    .isSelected());
            itsPPairExpProps.setIs3EndHairpinBonds(itsHairpin3EndBondsChkBox
                    .isSelected());
            itsPPairExpProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox
                    .isSelected());
            itsPPairExpProps.setIs3EndSelfDimerBonds(itsSelf3EndDimerBondsChkBox
                    .isSelected());
            itsPPairExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox
                    .isSelected());
            itsPPairExpProps
                    .setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox
                            .isSelected());
        }
    }

    /**
     * Sets all checkboxes on the primer tab to one state, including the four 3'-end boxes when
     * they exist. It does not touch the saved parameters until `setValues` runs.
     */
    public void selectAllPrimers(boolean isSelected)
    {
        itsPrimerRatingChkBox.setSelected(isSelected);
        itsPrimerPosChkBox.setSelected(isSelected);
        itsGCPercentChkBox.setSelected(isSelected);
        itsHairpinBondsChkBox.setSelected(isSelected);
        itsHairpinDgChkBox.setSelected(isSelected);
        itsMax3EndDGChkBox.setSelected(isSelected);
        itsMinGCClampChkBox.setSelected(isSelected);
        itsPrimerLenChkBox.setSelected(isSelected);
        itsPrimerTmChkBox.setSelected(isSelected);
        itsRunLenChkBox.setSelected(isSelected);
        itsSelfDimerBondsChkBox.setSelected(isSelected);
        itsSelfDimerDgChkBox.setSelected(isSelected);

        // Skipped in free-energy mode because these boxes are null there.
        if (!isInternalFreeEngs)
        {
            itsSelfDimer3EndDgChkBox.setSelected(isSelected);
            itsSelf3EndDimerBondsChkBox.setSelected(isSelected);
            itsHairpin3EndDgChkBox.setSelected(isSelected);
            itsHairpin3EndBondsChkBox.setSelected(isSelected);
        }
    }

    /**
     * Sets every checkbox on the product tab to one state, adding the two 3'-end cross-dimer boxes
     * only outside free-energy mode.
     */
    public void selectAllProduct(boolean isSelected)
    {
        itsStatusChkBox.setSelected(isSelected);
        itsPairRatingChkBox.setSelected(isSelected);
        itsProdLengthChkBox.setSelected(isSelected);
        itsCrossDimerBondsIntrChkBox.setSelected(isSelected);
        itsCrossDimerDgIntrChkBox.setSelected(isSelected);
        itsProductTmChkBox.setSelected(isSelected);
        itsTaOptChkBox.setSelected(isSelected);
        itsAmpliconChkBox.setSelected(isSelected);

        if (!isInternalFreeEngs)
        {
            itsCrossDimerBonds3EndChkBox.setSelected(isSelected);
            itsCrossDimerDg3EndChkBox.setSelected(isSelected);
        }
    }

    /**
     * Builds the export column list and header list from the current selections. Pair-level
     * columns go into one group and sense/antisense primer columns into two more, and each
     * selected box adds one column and one header to the matching lists. Example, with TABLENAME
     * "T" and only status and primer Tm checked, the columns are T.STATUS, T.SENSESEQBASE,
     * T.SENSETM, T.ANTISEQBASE, T.ANTITM, and the headers line up one for one.
     */
    protected void addSelColumn()
    {
        this.itsHeaderList = new ArrayList();
        List prSenseHeaderList = new ArrayList();
        List prAntiHeaderList = new ArrayList();
        List headerList = new ArrayList();

        List headerNameList = new ArrayList();
        List primerColsList = new ArrayList();
        List prSenseColumnsList = new ArrayList();
        List prAntiColumnsList = new ArrayList();

        // Both result lists are replaced, not appended to, so calling this again drops earlier
        // selections.
        itsPrimerDBColsList = new ArrayList();

        // Every map-based column gets this "table." prefix; a missing key is concatenated as the
        // text "null".
        String tableName = itsColNamesHashMap.get("TABLENAME") + ".";

        // The sense and antisense sequence columns are always exported, even with nothing checked,
        // so each primer group starts with its sequence.
        prSenseColumnsList.add(tableName
                + itsColNamesHashMap.get("SENSESEQBASE"));

        prAntiColumnsList.add(tableName
                + itsColNamesHashMap.get("ANTISEQBASE"));
        // Sense and antisense columns share header keys, so each primer property appears as two
        // same-named headers, one in the sense group and one in the antisense group.
        prSenseHeaderList.add(MenuBundle.getValue("EXPORT_SENSE_SEQ"));
        prAntiHeaderList.add(MenuBundle.getValue("EXPORT_ANTI_SENSE_SEQ"));

        // Each primer check below adds one sense column and one antisense column, so the two
        // primer groups always have equal length.
        if (this.itsPrimerRatingChkBox.isSelected())
        {
            {
                prSenseColumnsList.add(tableName
                        + itsColNamesHashMap.get("SENSERATING"));

                prAntiColumnsList.add(tableName
                        + itsColNamesHashMap.get("ANTIRATING"));

                prSenseHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
                prAntiHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));

            }
        }

        if (this.itsPrimerPosChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEPOS"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIPOS"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_POS"));

        }

        if (this.itsPrimerLenChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSELENGTH"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTILENGTH"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));

        }

        if (this.itsPrimerTmChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSETM"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTITM"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_TM"));

        }

        if (this.itsGCPercentChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEGCPER"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTISENSEGCPER"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));

        }

        if (this.itsMinGCClampChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEGCCLAMP"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIGCCLAMP"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));

        }

        if (this.itsRunLenChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSERUNLENGTH"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIRUNLENGTH"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));

        }

        if (itsMax3EndDGChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSE3ENDDG"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTI3ENDDG"));
            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));

        }

        if (this.itsSelfDimerDgChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEDIMERDGINTR"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIDIMERDGINTR"));

            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));

        }

        if (this.itsSelfDimerBondsChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEDIMERBONDINTR"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIDIMERBONDINTR"));

            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
        }

        if (this.itsHairpinDgChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEHPDGINTR"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIHPDGINTR"));

            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));

        }

        if (this.itsHairpinBondsChkBox.isSelected())
        {
            prSenseColumnsList.add(tableName
                    + itsColNamesHashMap.get("SENSEHPBONDINTR"));

            prAntiColumnsList.add(tableName
                    + itsColNamesHashMap.get("ANTIHPBONDINTR"));

            prSenseHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
            prAntiHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
        }

        // Pair-level columns go into `primerColsList` with their headers in `headerList`; these
        // become the leading group of the export.
        if (this.itsStatusChkBox.isSelected())
        {
            primerColsList.add("" + tableName
                    + itsColNamesHashMap.get("STATUS"));
            headerList.add(MenuBundle.getValue("EXPORT_PAIR_STATUS"));
        }

        if (itsPairRatingChkBox.isSelected())
        {
            primerColsList.add(tableName
                    + itsColNamesHashMap.get("PAIRRATING"));
            headerList.add(MenuBundle.getValue("EXPORT_PAIR_RATING"));
        }

        if (itsProdLengthChkBox.isSelected())
        {
            primerColsList.add(tableName
                    + itsColNamesHashMap.get("PRODLENGTH"));
            headerList.add(MenuBundle.getValue("EXPORT_PROD_LENGTH"));
        }

        if (this.itsProductTmChkBox.isSelected())
        {
            primerColsList.add(tableName + itsColNamesHashMap.get("PRODTM"));
            headerList.add(MenuBundle.getValue("EXPORT_PROD_TM"));
        }

        if (this.itsTaOptChkBox.isSelected())
        {
            primerColsList.add(tableName + itsColNamesHashMap.get("PRODTAOPT"));
            headerList.add(MenuBundle.getValue("EXPORT_PROD_TA"));
        }

        if (this.itsCrossDimerDgIntrChkBox.isSelected())
        {
            primerColsList.add(tableName
                    + itsColNamesHashMap.get("CROSSDIMERDGINTR"));
            headerList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
        }

        if (this.itsCrossDimerBondsIntrChkBox.isSelected())
        {
            primerColsList.add(tableName
                    + itsColNamesHashMap.get("CROSSDIMERBONDSINTR"));
            headerList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_BOND"));
        }

        // The 3'-end columns are considered only when their checkboxes exist. Their sense and
        // antisense entries land after the internal ones within each primer group, and the
        // cross-dimer entries land after the pair-level ones.
        if (!isInternalFreeEngs)
        {
            if (itsSelfDimer3EndDgChkBox.isSelected())
            {
                prSenseColumnsList.add(tableName
                        + itsColNamesHashMap.get("SENSEDIMERDG3END"));

                prAntiColumnsList.add(tableName
                        + itsColNamesHashMap.get("ANTIDIMERDG3END"));
                prSenseHeaderList
                        .add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
                prAntiHeaderList
                        .add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));

            }

            if (itsSelf3EndDimerBondsChkBox.isSelected())
            {
                prSenseColumnsList.add(tableName
                        + itsColNamesHashMap.get("SENSEDIMERBOND3END"));

                prAntiColumnsList.add(tableName
                        + itsColNamesHashMap.get("ANTIDIMERBOND3END"));

                prSenseHeaderList
                        .add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
                prAntiHeaderList
                        .add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));

            }

            if (itsHairpin3EndDgChkBox.isSelected())
            {
                prSenseColumnsList.add(tableName
                        + itsColNamesHashMap.get("SENSEHPDG3END"));

                prAntiColumnsList.add(tableName
                        + itsColNamesHashMap.get("ANTIHPDG3END"));

                prSenseHeaderList
                        .add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
                prAntiHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));

            }

            if (itsHairpin3EndBondsChkBox.isSelected())
            {
                prSenseColumnsList.add(tableName
                        + itsColNamesHashMap.get("SENSEHPBOND3END"));

                prAntiColumnsList.add(tableName
                        + itsColNamesHashMap.get("ANTIHPBOND3END"));

                prSenseHeaderList.add(MenuBundle
                        .getValue("EXPORT_HP_BOND_3END"));
                prAntiHeaderList
                        .add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
            }

            if (this.itsCrossDimerDg3EndChkBox.isSelected())
            {
                primerColsList.add(tableName + itsColNamesHashMap.get("CROSSDIMERDG3END"));
                headerList
                        .add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"));
            }

            if (itsCrossDimerBonds3EndChkBox.isSelected())
            {
                primerColsList.add(tableName + itsColNamesHashMap.get("CROSSDIMERBONDS3END"));
                headerList.add(MenuBundle
                        .getValue("EXPORT_CROSS_DIMER_3END_BOND"));
            }
        }

        // The amplicon column uses a fixed table-qualified name instead of the TABLENAME prefix
        // from the map.
        if (this.itsAmpliconChkBox.isSelected())
        {
            primerColsList.add("PPLEXAMPLICONRESULT.AMPLICON");
            headerList.add(MenuBundle.getValue("EXPORT_AMPLICON_BASES"));
        }

        // Product columns first, then sense primer columns, then antisense primer columns
        itsPrimerDBColsList.addAll(primerColsList);
        itsPrimerDBColsList.addAll(prSenseColumnsList);
        itsPrimerDBColsList.addAll(prAntiColumnsList);

        // Headers are joined in the same group order as the columns, keeping the two lists
        // index-aligned.
        itsHeaderList.addAll(headerList);
        itsHeaderList.addAll(prSenseHeaderList);
        itsHeaderList.addAll(prAntiHeaderList);

    }

    /**
     * Returns the list built by the most recent `addSelColumn` call, or null if it has never run.
     */
    public List getPrimerDBColsList()
    {
        return itsPrimerDBColsList;
    }

    /**
     * Header labels parallel to `getPrimerDBColsList`, with the same null-before-`setValues` rule.
     */
    public List getHeaderList()
    {
        return itsHeaderList;
    }

    /**
     * The parameters passed to the constructor, holding the user's choices once `setValues` has
     * run.
     */
    public PrimerExpParameters getPrimerExpParams()
    {
        return itsPPairExpProps;
    }
}
