/*
 * Keeps the mutation tab in step with the database and the sequence status table for the selected
 * sequences. refreshMutationTables reads snp and mutant rows through the mutation DAO, numbers
 * them and loads them into the table models. addMutations saves what the user enters in a dialog
 * and then marks the row's statuses, while deleteSelectedMutations first checks whether stored
 * results still use the chosen mutations. Only when none do does it call resetMutationStatuses to
 * remove the data and restore the statuses. The public deleteAll flag carries the chosen delete
 * scope from deleteSelectedMutations into resetMutationStatuses and updateStatuses.
 */
package com.braderen.pp.mutation.search;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.mutation.gui.PPlexMutationDlg;
import com.braderen.pp.mutation.gui.RSMutationDeletePanel;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Holds the three table models of the mutation tab: the inherited tableModel for snps, mutantModel
 * and mutantSearchStatusModel. The other methods fill, clear and update them.
 */
public class MutationManager extends TagActionsBase
  {
  /**
   * When true, resetMutationStatuses removes every Snp, MNP, DIP and Mixed feature of a sequence
   * rather than only its selected mutations. deleteSelectedMutations sets it, and
   * resetMutationStatuses clears it when it finishes.
   */
  public boolean deleteAll = false;
  /**
   * Search status table taken from the frame at construction.
   */
  private JTable searchStatusTable;
  /**
   * Model for the mutant table, with the same five header columns as the snp model built in
   * initTables.
   */
  protected PDefaultTableModel mutantModel;
  /**
   * Model for the mutant search status table, whose column names come from the frame.
   */
  protected PDefaultTableModel mutantSearchStatusModel;

  /**
   * The frame must be an ALTopFrame, because initTables and most methods cast topFrame to it; any
   * other TopFrame causes a ClassCastException.
   */
  public MutationManager( TopFrame topFrame )
    {
    super( topFrame );
    searchStatusTable = topFrame.getSearchStatusTable();
    // The models are built once here, so later calls only replace or clear their rows and never
    // create new models.
    initTables();
    }

  /**
   * When change sequence selection clear mutation tables
   */
  public void clearMutationPanels()
    {
    (( PDefaultTableModel ) tableModel).deleteAllRows();
    // Empties all three models and leaves their column headers as they were.
    mutantModel.deleteAllRows();
    mutantSearchStatusModel.deleteAllRows();

    // Component 0 of the mutation panel is a JSplitPane whose bottom component is the mutant panel
    // and whose left (or top) component is the snp panel.
    PPlexMutantPanel mutantPanel = ( PPlexMutantPanel )(( JSplitPane )(( ALTopFrame )topFrame).getPPlexMutationPanel().getComponent( 0 )).getBottomComponent();
    PPlexSnpPanel snpPanel = ( PPlexSnpPanel )(( JSplitPane )(( ALTopFrame )topFrame).getPPlexMutationPanel().getComponent( 0 )).getLeftComponent();

    // Blanks the four text fields so that values from the previously chosen sequence are not shown
    // for the new one.
    mutantPanel.setMutantBaseTxtFieldStr("");
    mutantPanel.setMutantPosTxtFieldStr("");
    snpPanel.setMutantBaseTxtFieldStr("");
    snpPanel.setSnpPositionTxtFieldStr("");
    }

  /**
   * Activation and deactivation need no work here; the tables are filled on demand by
   * refreshMutationTables.
   */
  public void onActivate()
    {
    }

  public void onDeactivate()
    {
    }

  /**
   * Fills the snp and mutant tables for the selected sequence
   */
  public void refreshMutationTables()
    {
    // Holds the snp rows first and is then reused for the mutant rows. findMutantRow below
    // searches the mutant rows.
    Vector vList = null;

    PPlexMutantPanel mutantPanel = ( PPlexMutantPanel )(( JSplitPane )(( ALTopFrame )topFrame).getPPlexMutationPanel().getComponent( 0 )).getBottomComponent();
    PPlexSnpPanel snpPanel = ( PPlexSnpPanel )(( JSplitPane )(( ALTopFrame )topFrame).getPPlexMutationPanel().getComponent( 0 )).getLeftComponent();

    mutantPanel.setMutantBaseTxtFieldStr("");
    mutantPanel.setMutantPosTxtFieldStr("");
    snpPanel.setMutantBaseTxtFieldStr("");
    snpPanel.setSnpPositionTxtFieldStr("");

    List al;
    // The sequence is taken from the multiplexed set when that tab is showing, and from the plain
    // selection otherwise. Either list must hold at least one entry, or get(0) throws.
    if ( topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue( "MULTIPLEXED_TAB" ) ) )
      al = (( ALTopFrame )topFrame).getSelectedPPlexSetSeqInfo();
    else
      al = topFrame.getSelectedSeqInfo();
    SeqInfo seqInfo = ( SeqInfo )al.get( 0 );
    // Both panels need the sequence number so that their own actions affect this sequence.
    snpPanel.setSeqNo( seqInfo.getSeqNo() );
    mutantPanel.setSeqNo( seqInfo.getSeqNo() );

    MutationDao DA = AppData.getMutationDao();
    // numberRows runs before setModel because each row needs its serial number in column 0 to
    // match the first header.
    vList = DA.getSnpTableRows( seqInfo.getSeqNo() );
    numberRows( vList );
    (( PDefaultTableModel )tableModel ).setModel( vList );

    vList = DA.getMutantTableRows( seqInfo.getSeqNo() );
    numberRows( vList );
    mutantModel.setModel( vList );

    // Finds the mutant row of the last selected feature; lastFeatureRow stays -1 when no feature
    // is stored or no row matches.
    MutationFeature svFeature = DA.getLastSelectedFeature( seqInfo.getSeqNo() );
    int lastFeatureRow = -1;
    if ( svFeature != null )
      lastFeatureRow= findMutantRow( svFeature, vList );

    // if the last selected feature exists show its position
    if ( seqInfo.getRsMutationStatus().equals( "Selected" ) && lastFeatureRow > -1 )
      showSnpPosition( lastFeatureRow );

    // Runs last so that buttons and enabled states reflect the rows just loaded.
    mutantPanel.updateRowBtnSelection();
    mutantPanel.setEnabled();
    snpPanel.setEnabled();
    }

  /**
   * Changes each row in place by inserting a one-based serial string at index 0, giving " 1", " 2"
   * and so on, which moves every other cell one column to the right. Rows from the DAO must be
   * Vectors.
   */
  public void numberRows( Vector v )
    {
    int i = 0;
    for ( Iterator it = v.iterator(); it.hasNext(); )
      {
      Vector cv = ( Vector )it.next();
      // Pre-increment makes the first row " 1" rather than " 0".
      cv.add( 0, " " + (++i) );
      }
    }

  /**
   * Returns the index of the row whose column 6 holds the feature number of svFeature, or -1. It
   * expects rows that numberRows has already shifted.
   */
  public int findMutantRow( SeqFeature svFeature, Vector vList )
    {
    // The try encloses the whole loop, so an unparsable cell stops the search and the method
    // returns -1 even when a later row would match.
    try
      {
      for ( int i = 0; i < vList.size(); i++ )
        {
        Vector v = ( Vector )vList.get( i );
        // Reads the cell through toString, so it accepts either an Integer or a numeric string.
        int featureNo = Integer.parseInt( v.get( 6 ).toString() );
        if ( svFeature.getFeatureNo() == featureNo )
          return i;
        }
      }
    catch ( Exception e )
      {
      e.printStackTrace();
      }
    return -1;
    }

  /**
   * Pop up add mutation dialog
   */
  public void addMutations()
    {
    // The selected rows are saved before the tab switches and restored after saving, so the user
    // keeps the same selection.
    JTable probeStatusTb = topFrame.getSearchStatusTable();
    int[] rowSelections = probeStatusTb.getSelectedRows();
    topFrame.setSelectedResultTab(TableColumns.MUTATION_RESULT_TAB);
    // Uses the first plain selected sequence. The selection must not be empty.
    topFrame.setSelectedSeqTab( 1 );
    SeqInfo seqInfo = ( SeqInfo )topFrame.getSelectedSeqInfo().get( 0 );

    String seqIdentifier = seqInfo.getSeqIdentifier();
    int seqNo = seqInfo.getSeqNo();
    PPlexMutationDlg mutdlg = new PPlexMutationDlg( topFrame, seqIdentifier, seqInfo,
       FileBundle.getValue( "ADD_MUTANT_HELP_INDEX") + ".htm" );
    // Nothing is saved unless the dialog closes with OK.
    int result = mutdlg.showDlg();
    if ( result == JOptionPane.OK_OPTION )
      {
      // Runs before getMutationList so that entries already stored for this sequence are dropped
      // from the dialog's table and are not saved twice.
      removeDuplicateSnps( mutdlg, seqNo );
      List<SeqFeature> snpList = mutdlg.getMutationList();
      try
        {
        if ( !snpList.isEmpty() )
          {
          MutationDao DA = AppData.getMutationDao();
          // Saves the list, then sets status 6 on each feature number. The status is read from the
          // features after saving.
          DA.saveMutations( seqNo, snpList );
          // update status table
          for (int i = 0; i < snpList.size(); i++ )
            {
            SeqFeature svFeature = ( SeqFeature )snpList.get( i );
            int featureNo = svFeature.getFeatureNo();
            DA.updateFeatureStatus( seqInfo.getSeqNo(), featureNo, 6 );
            }
          // The status column and the stored RSMUTATIONSTATUS are set together, to "Selected" when
          // the sequence now has any selected mutation and to "Not selected" otherwise.
          if ( DA.hasSelectedMutations( seqNo ) )
            {
            probeStatusTb.getModel().setValueAt( "Selected", seqInfo.getRow(), TableColumns.RS_MUTATION_STATUS_COL );
            AppContext.itsSeqModule.updateSeqColumn( seqInfo.getSeqNo(), "RSMUTATIONSTATUS", "Selected" );
            }
          else
            {
            probeStatusTb.getModel().setValueAt( "Not selected", seqInfo.getRow(), TableColumns.RS_MUTATION_STATUS_COL );
            AppContext.itsSeqModule.updateSeqColumn( seqInfo.getSeqNo(), "RSMUTATIONSTATUS", "Not selected" );
            }

          // Adding mutations moves a primer or probe status that is already set to
          // SEARCH_STATUSES[13]. A status still equal to the trimmed SEARCH_STATUSES[0], or
          // already equal to [13], is left unchanged. The table cell and the stored column get the
          // same value.
          String notProcessedValue = GeneralConstants.SEARCH_STATUSES[0].trim();
          String ppStatus = AppContext.itsSeqModule.getSeqColumn( seqNo, "PPLEXPRIMERSEARCHSTATUS" );
          ppStatus = ppStatus.trim();
          if ( !ppStatus.equals( GeneralConstants.SEARCH_STATUSES[13] ) && !ppStatus.equals( notProcessedValue ))
            {
            probeStatusTb.getModel().setValueAt( GeneralConstants.SEARCH_STATUSES[13], seqInfo.getRow(), TableColumns.PRIMER_SEARCH_STATUS_COL );
            AppContext.itsSeqModule.updateSeqColumn( seqNo, "PPLEXPRIMERSEARCHSTATUS", GeneralConstants.SEARCH_STATUSES[13] );
            }
          // Applies the same rule to the capture probe status. getSeqColumn must return non-null,
          // because trim is called on its result.
          String probeStatus = AppContext.itsSeqModule.getSeqColumn( seqNo, "CAPTUREPROBESEARCHSTATUS" );
          probeStatus = probeStatus.trim();
          if ( !probeStatus.equals( GeneralConstants.SEARCH_STATUSES[13] ) && !probeStatus.equals( notProcessedValue ))
            {
            probeStatusTb.getModel().setValueAt( GeneralConstants.SEARCH_STATUSES[13], seqInfo.getRow(), TableColumns.CAPTURE_PROBE_STATUS_COL );
            AppContext.itsSeqModule.updateSeqColumn( seqNo, "CAPTUREPROBESEARCHSTATUS", GeneralConstants.SEARCH_STATUSES[13] );
            }
          }
        // Runs even when the list was empty. Any exception is printed and stops the remaining
        // steps, which leaves earlier saves in place.
        topFrame.setSelectedRows(rowSelections);
        (( ALTopFrame )topFrame).disableMutation();
        topFrame.showResultsPerSeq();
        }
      catch ( Exception e )
        {
        e.printStackTrace();
        }
      }
    }

  /**
   * Compares each Snp, MNP, DIP or Mixed feature stored for seqNo with the dialog's snp rows and
   * removes the row that the dialog reports as a duplicate. Each stored feature removes at most
   * one row.
   */
  public void removeDuplicateSnps(PPlexMutationDlg mutdlg, int seqNo)
    {
    JTable snpTable = mutdlg.getSNPTable();
    DefaultTableModel snpModel = (DefaultTableModel) snpTable.getModel();

    MutationDao DA = AppData.getMutationDao();
    // search saved features for duplicates
    List features = DA.getFeaturesByTypes(seqNo, new String[]{"Snp", "MNP", "DIP", "Mixed"});
    for (int i = 0; i < features.size(); i++)
      {
      // Reset for each feature so that a match from an earlier feature is never deleted again.
      int rowToDelete = -1;
      SeqFeature feature = (SeqFeature) features.get(i);
      String position = feature.getPosition() + "";
      String length = feature.getLength() + "";
      String base = feature.getBases();
      // Keeps the text after the first slash, so "A/G" becomes "G". With no slash, indexOf gives
      // -1 and the whole string is kept.
      base = base.substring(base.indexOf("/") + 1);
      String featureType = feature.getFeatureType();
      String functionalType = feature.getFunctionalType();
      rowToDelete = mutdlg.isDuplicate(snpModel, position, length, base, functionalType, featureType);
      // removeRow changes the indexes of later rows. Each isDuplicate call scans the current
      // model, so the next index is valid.
      if (rowToDelete != -1)
        snpModel.removeRow(rowToDelete);
      }
    // Fired once after all removals so that the dialog's table redraws a single time.
    snpModel.fireTableDataChanged();
    }

  /**
   * Returns the snps whose stored bases differ from the given features
   */
  public List findChangedSnps(List features, int seqNo)
    {
    // For each feature, looks up the stored Snp at the same position and collects those whose
    // bases differ from the part after the slash in the feature's bases.
    List<SeqFeature> changedSnps = new ArrayList();

    int i = -1;
    String restPrimer = "";
    String fwdPrimer = "";
    String featureType = "Snp";
    for (i = 0; i < features.size(); i++)
      {
      SeqFeature svMutationFeature = (SeqFeature) features.get(i);
      int snpLocation = svMutationFeature.getPosition();
      String bases = svMutationFeature.getBases();
      // "A/G" is compared as "G", the same reduction that removeDuplicateSnps uses.
      bases = bases.substring(bases.indexOf("/") + 1);
      // Stays "" when no row matches, so a feature with no stored Snp at its position counts as
      // changed unless its own reduced bases are empty.
      String dbbase = "";
      // The try sits inside the loop, so a failed query skips only that feature and the loop goes
      // on.
      try
        {
          String selectSql = Database.getQueryManager().getQuery("FEATUREINFO", "GET_RS_FEATUREINFO_QUERY");
          HashMap parameters = new HashMap();
          // The named placeholders in the stored query text are replaced by fillQuery with these
          // string values.
          parameters.put("#SEQNO#", seqNo + "");
          parameters.put("#SNP_LOCATION#", snpLocation + "");
          parameters.put("#FEATURETYPE#", featureType);
          selectSql = Database.getQueryManager().fillQuery(selectSql, parameters);
          ResultSet rs = Database.getDbAccess().executeQuery(selectSql);
          if (rs.next())
            dbbase = rs.getString("BASES");
          rs.close();

          if (!dbbase.equals(bases))   // changed
            {
            // Each result is a new feature that carries only seqNo, position, feature number, the
            // new bases and type "Snp".
            int featureNo = svMutationFeature.getFeatureNo();
            SeqFeature svFeature = new SeqFeature();
            svFeature.setBases(bases);
            svFeature.setPosition(snpLocation);
            svFeature.setSeqNo(seqNo);
            svFeature.setFeatureNo(featureNo);
            svFeature.setFeatureType("Snp");
            changedSnps.add(svFeature);
            }
        }
      catch (Exception e)
        {
        e.printStackTrace();
        }
      }
    return changedSnps;
    }

  /**
   * Returns the features that have usage records
   */
  public List findUsedFeatures(List features)
    {
    // Returns the full stored mutation for each feature that has at least one row in the feature
    // usage query.
    List foundFeatures = new ArrayList();
    String selectSql = null;
    // The try wraps the loop, so an exception ends it early and returns the features found up to
    // that point.
    try
      {
      for (Iterator iterator = features.iterator(); iterator.hasNext();)
        {
        SeqFeature feature = (SeqFeature) iterator.next();
        selectSql = Database.getQueryManager().getQuery("SEQUENCE", "GET_RESULTSET_FROM_FEATUREUSEDINFO");
        HashMap parameters = new HashMap();
        parameters.put("#SEQNO#", feature.getSeqNo() + "");
        parameters.put("#FEATURENO#", feature.getFeatureNo() + "");
        selectSql = Database.getQueryManager().fillQuery(selectSql, parameters);
        ResultSet rs = Database.getDbAccess().executeQuery(selectSql);
        if (rs.next())
          {
          // Loads the mutation from the DAO rather than returning the input object, so the caller
          // gets the stored fields.
          SeqFeature foundFeature = AppData.getMutationDao().loadMutation(feature.getSeqNo(), feature.getFeatureNo());
          foundFeatures.add(foundFeature);
          }
        rs.close();
        }
      }
    catch (Exception e)
      {
      e.printStackTrace();
      }
    return foundFeatures;
    }

  /**
   * Show snp position and bases in the mutant panel
   */
  public void showSnpPosition( int index )
    {
    // Chooses the sequence in the same way as refreshMutationTables, from the multiplexed set when
    // that tab is showing and from the plain selection otherwise.
    int seqNo;
    if ( topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue( "MULTIPLEXED_TAB" ) ) )
      seqNo = (( SeqInfo )(( ALTopFrame )topFrame).getSelectedPPlexSetSeqInfo().get( 0 )).getSeqNo();
    else
      seqNo = (( SeqInfo )topFrame.getSelectedSeqInfo().get( 0 )).getSeqNo();

    // Only the first selected mutation is shown. index selects the mutant row that the panel
    // updates with that mutation's bases and position.
    List snpList = AppData.getMutationDao().getSelectedMutations( seqNo );
    if ( !snpList.isEmpty() )
      {
      SeqFeature svMutationFeature = ( SeqFeature )snpList.get( 0 );
      PPlexMutantPanel mutantPanel = ( PPlexMutantPanel )((( JSplitPane )(( ALTopFrame )topFrame ).getPPlexMutationPanel().getComponent( 0 )).
          getBottomComponent() );
      mutantPanel.setSnpPosAndBase( index, svMutationFeature.getBases(), svMutationFeature.getPosition() );
      }
    }

  /**
   * This method returns the model of mutant table
   *
   * @return table model of mutant table
   */

  public PDefaultTableModel getMutantModel()
    {
    // Same model that refreshMutationTables fills.
    return mutantModel;
    }

  /**
   * This method returns the model of search status table
   *
   * @return table model of search status table
   */

  public PDefaultTableModel getMutantSearchStatusModel()
    {
    // Same object that getMutantSeqModel returns.
    return mutantSearchStatusModel;
    }

  /**
   * This method sets the model of mutation/search status table
   */

  public void setMutantSearchStatusModel( Vector vList )
    {
    // Replaces the rows of the search status model; the column names set in initTables stay.
    mutantSearchStatusModel.setModel( vList );
    }

  /**
   * Initialize all 3 tables in mutation tab
   */
  private void initTables()
    {
    // The snp and mutant models are built from separate Vectors with the same five localized
    // headers. The leading spaces on the serial header set its displayed width only.
    Vector columnNames = new Vector();

    columnNames.add( "   " + MenuBundle.getValue( "SERIAL_NUM_COLUMN" ) );
    columnNames.add( MenuBundle.getValue( "MUTATION_SELECTION_LBL" ) );
    columnNames.add( MenuBundle.getValue( "MUTATION_TYPE_LBL" ) );
    columnNames.add( MenuBundle.getValue( "MUTANT_BASE_COLUMN" ) );
    columnNames.add( MenuBundle.getValue( "MUTANT_POS_COLUMN" ) );

    Vector data = new Vector();
    // Assigns the inherited tableModel, which the other methods cast to PDefaultTableModel to use
    // as the snp model.
    tableModel = new PDefaultTableModel( data, columnNames );

    // mutant table model
    Vector columnNamesM = new Vector();
    columnNamesM.add( "   " + MenuBundle.getValue( "SERIAL_NUM_COLUMN" ) );
    columnNamesM.add( MenuBundle.getValue( "MUTATION_SELECTION_LBL" ) );
    columnNamesM.add( MenuBundle.getValue( "MUTATION_TYPE_LBL" ) );
    columnNamesM.add( MenuBundle.getValue( "MUTANT_BASE_COLUMN" ) );
    columnNamesM.add( MenuBundle.getValue( "MUTANT_POS_COLUMN" ) );

    Vector v = new Vector();
    mutantModel = new PDefaultTableModel( v, columnNamesM );

    Vector data1 = new Vector();
    // The status model takes its column names from the frame, so the frame must be an ALTopFrame.
    mutantSearchStatusModel = new PDefaultTableModel( data1, (( ALTopFrame )topFrame).getMutantSearchStatusPanelColNames() );
    }

  public String getMutationDescription(int seqNo)
    {
    // Returns the DAO's status text for the sequence without changes.
    return AppData.getMutationDao().getMutationStatus(seqNo);
    }

  /**
   * Returns a list of highlight objects representing selected snps for display
   * in sequence view.
   *
   * @return list of highlight objects
   */
  public List getMutationMarkers()
    {
    // Builds one highlight for each selected mutation of the first plain selected sequence. It
    // returns an empty list when the multiplexed tab is showing, when nothing is selected or when
    // CellValues rejects the sequence.
    List al = new ArrayList();
    if ( topFrame.getSeqInfoTabPane().getSelectedIndex() !=  topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue( "MULTIPLEXED_TAB" ) ) )
      try
        {
        List seqInfoList = topFrame.getSelectedSeqInfo();
        if ( !seqInfoList.isEmpty() )
          {
          SeqInfo seqInfo = ( SeqInfo )seqInfoList.get( 0 );
          int seqNo = seqInfo.getSeqNo();
          if (CellValues.isValid( seqInfo ) )
            {
            // The tooltip depends on the feature type: Snp, MNP, DIP and Mixed each have a bundle
            // text, and any other type gets "".
            List selectedSnps = AppData.getMutationDao().getSelectedMutations( seqNo );
            for ( int i = 0; i < selectedSnps.size(); i++ )
              {
              String tip = "";
              SeqFeature svFeature = ( SeqFeature )selectedSnps.get( i );
              if ( svFeature.getFeatureType().equals( "Snp" ) )
                tip = MenuBundle.getValue( "TOOLTIP_SNP" );
              else if ( svFeature.getFeatureType().equals( "MNP" ) )
                tip = MenuBundle.getValue( "TOOLTIP_MNP" );
              else if ( svFeature.getFeatureType().equals( "DIP" ) )
                tip = MenuBundle.getValue( "TOOLTIP_DIP" );
              else if ( svFeature.getFeatureType().equals( "Mixed" ) )
                tip = MenuBundle.getValue( "TOOLTIP_MIXED" );

              // The highlight starts at the feature position and is as long as its functional type
              // text, so a two-character functional type marks two bases. The same text becomes
              // the highlight's bases.
              SeqHighlight snpHighlight = new SeqHighlight( svFeature.getPosition(), svFeature.getFunctionalType().length(), true,
                  5, tip );
              snpHighlight.setBases( svFeature.getFunctionalType() );
              al.add( snpHighlight );
              }
            return al;
            }
          }
        }
      catch ( Exception e )
        {
        e.printStackTrace();
        }
    // After an exception the markers added before it are still returned.
    return al;
    }

  public void deleteSelectedMutations()
    {
    // Switches to tab 1 and the mutation results before reading the selection.
    topFrame.getSeqInfoTabPane().setSelectedIndex( 1 );
    topFrame.setSelectedResultTab( TableColumns.MUTATION_RESULT_TAB );
    List seqInfoList = topFrame.getSelectedSeqInfo();
    if ( seqInfoList.isEmpty() )
      return;

    // Counts the status cells of the selected rows. An empty status counts only as not processed;
    // "Selected" and any other text count toward countOfAll.
    int countOfSelectedOnly = 0;
    int countOfNotSelectedOnly = 0;
    int countOfNotProcessedOnly = 0;
    int countOfAll = 0;
    MutationDao DA = AppData.getMutationDao();
    String[] featureTypes = {"Snp", "MNP", "DIP", "Mixed"};
    for ( Iterator it = seqInfoList.iterator(); it.hasNext(); )
      {
      SeqInfo seqInfo = ( SeqInfo )it.next();
      int row = seqInfo.getRow();
      String rsMutationStatusVal = (( String )topFrame.getSearchStatusTable().getModel().getValueAt( row, TableColumns.RS_MUTATION_STATUS_COL )).trim();
      if ( rsMutationStatusVal.equals( "" ))
        ++countOfNotProcessedOnly;
      else if ( rsMutationStatusVal.equals( "Selected" ))
        {
        ++countOfSelectedOnly;
        ++countOfAll;
        }
      else
        {
        ++countOfNotSelectedOnly;
        ++countOfAll;
        }
      }
    boolean isSnp = true;
    // The dialog gets isSnp false only when no selected row is "Selected". For example, statuses
    // "" and "Not selected" give countOfAll 1 and countOfNotSelectedOnly 1, so isSnp is false.
    // All-empty statuses give 0 and 0, which is also false.
    if ( countOfAll == countOfNotSelectedOnly )   //all not selected
      isSnp = false;
    RSMutationDeletePanel mdp = new RSMutationDeletePanel( isSnp, false );
    // JOptionPane uses 0 for both YES_OPTION and OK_OPTION, so the comparison below is true when
    // the user chooses Yes.
    int result = JOptionPane.showConfirmDialog( topFrame, mdp, MenuBundle.getValue( "DELETE_MUTATION_TITLE" ), JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE );
    String message = "";
    if ( result == JOptionPane.OK_OPTION )
      {
      Iterator iter = seqInfoList.iterator();
      String topMessage1 = MSGBundle.getValue( "DELETE_MUTATIONS_WITH_MUX_RESULT_1" ) + "\n";
      String bottomMessage = MSGBundle.getValue( "DELETE_MUTATIONS_WITH_MUX_RESULT_2" );

      String topMessage2 = MSGBundle.getValue( "DELETE_MUTATIONS_WITH_ASSAY_RESULT_1" ) + "\n" + "\n";
      String bottomMessage2 = MSGBundle.getValue( "DELETE_MUTATIONS_WITH_ASSAY_RESULT_2" );
      String topMessage3 = MSGBundle.getValue( "DELETE_MUTATIONS_WITH_ASSAY_RESULT_3" );
      boolean primerPlexResultExists = false;
      boolean designResultExists = false;

      String primerPlexMessage = "";
      String designMessage = "";
      // Collects, per sequence, the mutations chosen for deletion that stored results still use,
      // before anything is deleted.
      while ( iter.hasNext() )
        {
        SeqInfo seqInfo = ( SeqInfo )iter.next();
        List selectedSnpsList = new ArrayList();
        int seqNo = seqInfo.getSeqNo();
        // In the delete-selected mode, a sequence whose status is not "Selected" keeps an empty
        // list. In the other mode, all four feature types are taken and deleteAll is set for
        // resetMutationStatuses.
        if ( mdp.isDeletSelectedSNP() )
          {
          int row = seqInfo.getRow();
          String rsMutationStatusVal = (( String )topFrame.getSearchStatusTable().getModel().getValueAt( row, TableColumns.RS_MUTATION_STATUS_COL )).trim();
          if ( rsMutationStatusVal.equals( "Selected" ) )
            selectedSnpsList = DA.getMutationList( seqNo );
          }
        else
          {
          selectedSnpsList = DA.getFeaturesByTypes( seqNo, featureTypes );
          deleteAll = true;
          }

        // Runs two separate usage queries on the same candidates, with different query keys. Each
        // returns sorted, distinct feature numbers.
        Object[] onsetOneFeatureNos = getOnsetFeatureNos( seqNo, selectedSnpsList );
        Object[] designOnsetOneFeatureNos = getOnsetOneFeatureNos( seqNo, selectedSnpsList );
        // Adds a line such as "SEQ1: m1,m2" for each sequence with matches. The loop always leaves
        // a trailing comma, which the substring removes.
        if ( onsetOneFeatureNos.length > 0 )
          {
          primerPlexResultExists = true;
          primerPlexMessage += seqInfo.getSeqIdentifier() + ": ";
          for ( int i = 0; i < onsetOneFeatureNos.length; i++ )
            {
            int featureNo = (( Integer )onsetOneFeatureNos[i] ).intValue();
            MutationFeature mutation = AppData.getMutationDao().loadMutation( seqNo, featureNo );
            primerPlexMessage += mutation.getMutationName() + ",";
            }
          primerPlexMessage = primerPlexMessage.substring( 0, primerPlexMessage.length() - 1 );
          primerPlexMessage += "\n";
          }
        if ( designOnsetOneFeatureNos.length > 0 )
          {
          designResultExists = true;
          designMessage += seqInfo.getSeqIdentifier() + ": ";
          for ( int i = 0; i < designOnsetOneFeatureNos.length; i++ )
            {
            int featureNo = (( Integer )designOnsetOneFeatureNos[i] ).intValue();
            MutationFeature mutation = AppData.getMutationDao().loadMutation( seqNo, featureNo );
            designMessage += mutation.getMutationName() + ",";
            }
          designMessage = designMessage.substring( 0, designMessage.length() - 1 );
          designMessage += "\n";
          }
        }
      // When any matches come from the first query, the user sees a message, deleteAll is cleared
      // and nothing is deleted. Only OK and Cancel texts are offered.
      if ( primerPlexResultExists )
        {
        deleteAll = false;
        message = "";
        if (primerPlexMessage.trim().length() > 1)
          message += topMessage1 + primerPlexMessage + "\n" + bottomMessage;
        AppContext.itsMessageDoc.clear();
        AppContext.itsMessageDoc.insertNormalMsg( message );
        ViewLog dlg = new ViewLog( topFrame );
        dlg.setTitle("PrimerPlex" );
        dlg.pack( 400, 320, false );
        dlg.setOkCancelBtnTxt( "OK", "Cancel" );
        dlg.setMessageOptions( "Continue?" );
        dlg.showLog( false );
        topFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
        // Returns here without reaching resetMutationStatuses or showResultsPerSeq.
        return;
        }
      else if ( designResultExists )
        {
        // When only the second query has matches, the log dialog's button area at content-pane
        // index 1 is replaced by a panel with Yes and No buttons. Those buttons are wired to the
        // listeners with this manager and the dialog. deleteAll keeps its value on this path.
        message = "";
        if (designMessage.trim().length() > 1)
          message += topMessage2 + designMessage + "\n" + bottomMessage2;
        AppContext.itsMessageDoc.clear();
        AppContext.itsMessageDoc.insertNormalMsg( message );
        final ViewLog dlg = new ViewLog( topFrame );
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel infoPanel = new JPanel();
        infoPanel.add( new JLabel(topMessage3));
        JPanel btnPanel = new JPanel();
        JButton yesBtn = new JButton( "Yes" );
        JButton noBtn = new JButton( "No" );
        yesBtn.addActionListener( new DeleteConfirmListener( this, dlg ) );
        noBtn.addActionListener( new DeleteCancelListener( this, dlg ) );
        btnPanel.add( yesBtn ); btnPanel.add( noBtn );
        panel.add( infoPanel ); panel.add( btnPanel );
        dlg.getContentPane().remove( 1 ); dlg.getContentPane().add( panel, BorderLayout.SOUTH );
        dlg.setTitle( "PrimerPlex" );
        dlg.pack( 400, 320, false );
        dlg.setOkCancelBtnTxt( "Close", "Cancel" );
        dlg.setMessageOptions( "Continue?" );
        dlg.showLog( false );
        topFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
        return;
        }
      // Reached only when no stored result uses any candidate. Here the data is removed and the
      // statuses are reset.
      resetMutationStatuses();
      }
    // Also runs when the confirmation was declined, which refreshes the results view without
    // changes.
    topFrame.showResultsPerSeq();
    }

  /**
   * Joins the feature numbers into a comma list such as "12,15,20". It runs the
   * FEATUREUSEDINFO_ONSET query with set number -1 and returns the feature numbers the query
   * reports.
   */
  private Object[] getOnsetFeatureNos( int seqNo, List selectedSnpsList )
    {
    // get the used feature numbers for the selected mutations
    String featureNoList = "";
    for ( int i = 0; i < selectedSnpsList.size(); i++ )
      {
      SeqFeature svMutationFeature = (( SeqFeature )selectedSnpsList.get( i ) );
      featureNoList += svMutationFeature.getFeatureNo() + ",";
      }
    // An empty input list leaves "" to replace #FEATURENO# in the query.
    if ( !featureNoList.equals( "" ))
      featureNoList = featureNoList.substring( 0, featureNoList.length() - 1 );

    String selectSql;
    // A TreeSet sorts the numbers and drops repeats, so callers get each feature number once in
    // ascending order.
    SortedSet oligoFeatureNos = new TreeSet();
    try
      {
      selectSql = Database.getQueryManager().getQuery( "SEQUENCE", "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONSET" );
      HashMap parameters = new HashMap();
      parameters.put( "#SEQNO#", seqNo + "" );
      parameters.put( "#FEATURENO#", featureNoList );
      parameters.put( "#MSETNO#", "-1" );
      selectSql = Database.getQueryManager().fillQuery( selectSql, parameters );
      ResultSet rs = Database.getDbAccess().executeQuery( selectSql );
      while( rs.next() )
        oligoFeatureNos.add( new Integer( rs.getInt( "FEATURENO" )));
      rs.close();
      }
    catch ( Exception e )
      {
      e.printStackTrace();
      }
    return oligoFeatureNos.toArray();
    }

  /**
   * Same as getOnsetFeatureNos except that it uses the query key ending in ONSET_ONE.
   */
  private Object[] getOnsetOneFeatureNos( int seqNo, List selectedSnpsList )
    {
    // get the used feature numbers for the selected mutations
    String featureNoList = "";
    for ( int i = 0; i < selectedSnpsList.size(); i++ )
      {
      SeqFeature svMutationFeature = (( SeqFeature )selectedSnpsList.get( i ) );
      featureNoList += svMutationFeature.getFeatureNo() + ",";
      }
    if ( !featureNoList.equals( "" ))
      featureNoList = featureNoList.substring( 0, featureNoList.length() - 1 );

    String selectSql;
    SortedSet oligoFeatureNos = new TreeSet();
    try
      {
      selectSql = Database.getQueryManager().getQuery( "SEQUENCE", "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONSET_ONE" );
      HashMap parameters = new HashMap();
      parameters.put( "#SEQNO#", seqNo + "" );
      parameters.put( "#FEATURENO#", featureNoList );
      parameters.put( "#MSETNO#", "-1" );
      selectSql = Database.getQueryManager().fillQuery( selectSql, parameters );
      ResultSet rs = Database.getDbAccess().executeQuery( selectSql );
      while( rs.next() )
        oligoFeatureNos.add( new Integer( rs.getInt( "FEATURENO" )));
      rs.close();
      }
    catch ( Exception e )
      {
      e.printStackTrace();
      }
    return oligoFeatureNos.toArray();
    }

  /**
   * Remove mutation data of the selected sequences, then update their statuses
   */
  final void resetMutationStatuses()
    {
    // Works on every plain selected sequence. It reads deleteAll to choose between all Snp, MNP,
    // Mixed and DIP features and the DAO's mutation list.
    List seqInfoList = topFrame.getSelectedSeqInfo();
    MutationDao DA = AppData.getMutationDao();
    String[] features = {"Snp","MNP","Mixed","DIP"};
    for ( int i = 0; i < seqInfoList.size(); i++ )
      {
      SeqInfo seqInfo = ( SeqInfo )seqInfoList.get( i );
      int seqNo = seqInfo.getSeqNo();
      List selectedSnpsList = new ArrayList();
      if ( deleteAll )
        selectedSnpsList = DA.getFeaturesByTypes( seqNo, features );
      else
        selectedSnpsList = DA.getMutationList( seqNo );

      // remove mutation data for the selected mutations
      clearMutationData( seqNo, selectedSnpsList );
      // check and update status table
      if ( deleteAll )
        {
        // After deleting everything, the primer, probe and mutation statuses are restored through
        // updateStatuses and the status cell is blanked.
        updateStatuses( seqInfo, deleteAll );
        topFrame.getSearchStatusTable().getModel().setValueAt( "", seqInfo.getRow(), TableColumns.RS_MUTATION_STATUS_COL );
        }
      else
        {
        // After a partial delete, the remaining features decide the status: none left means a full
        // reset, and some left means "Not selected".
        List<SeqFeature> snpList = AppData.getMutationDao().getFeaturesByTypes(seqNo, features );
        if (snpList.isEmpty())
          {
          topFrame.getSearchStatusTable().getModel().setValueAt( "", seqInfo.getRow(), TableColumns.RS_MUTATION_STATUS_COL );
          // deleteAll is set only for this call so that updateStatuses performs the full reset. It
          // is then set back so the next sequences still use partial mode.
          deleteAll = true;
          updateStatuses( seqInfo, deleteAll );
          deleteAll = false;
          }
        else
          {
          topFrame.getSearchStatusTable().getModel().setValueAt( "Not selected", seqInfo.getRow(), TableColumns.RS_MUTATION_STATUS_COL );
          updateStatuses(seqInfo, deleteAll);
          }
        }
      // Refreshes the results view once for each sequence handled.
      topFrame.showResultsPerSeq();
      }
    // The flag is cleared once every sequence has been handled.
    deleteAll = false;
    }

  /**
   * Deletes, for each feature number, the oligo feature, its usage, the probe feature, the snp
   * record, the assay feature, the mutation properties and the usage row, in that order. The
   * sequence module must be a SequenceDbAccess for the cast.
   */
  private void clearMutationData( int seqNo, List selectedSnpsList )
    {
    int inputSeqNo = seqNo;
    int inputMSetNo = -1;
    for ( int i = 0; i < selectedSnpsList.size(); i++ )
      {
      SeqFeature feature = (( SeqFeature )selectedSnpsList.get( i ));
      int featureNo = feature.getFeatureNo();
      AppData.getOligoFeatureDao().deleteOligoFeature( inputSeqNo, featureNo );
      AppData.getOligoFeatureDao().deleteOligoFeatureUsage( inputSeqNo, featureNo );
      AppData.getProbeFeatureDao().deleteProbeFeature( inputSeqNo, featureNo );
      ((SequenceDbAccess) AppContext.itsSeqModule).deleteSnpForFeature( inputSeqNo, featureNo );
      AppData.getAssayFeatureDao().deleteAssayFeature( inputSeqNo, featureNo );
      AppData.getMutationDao().deleteProps( inputSeqNo, featureNo );
      AppData.getMutationDao().deleteUsageBySeqFeature(inputSeqNo, featureNo);

      }
    }

  /** Reset primer search, probe search and rs mutation statuses */
  public void updateStatuses( SeqInfo seqInfo, boolean deleteAll )
    {
    // The deleteAll parameter hides the field, so the caller's value decides the branch.
    int seqNo = seqInfo.getSeqNo();
    String selectSql = null;
    try
      {
      selectSql = Database.getQueryManager().getQuery( "SEQUENCE", "GET_RESULTSET_FOR_FEATURENO" );
      HashMap parameters = new HashMap();
      parameters.put( "#SEQNO#", seqNo + "" );
      // Feature number -1 selects the stored row whose statuses this method copies back.
      parameters.put( "#FEATURENO#", -1 + "" );
      selectSql = Database.getQueryManager().fillQuery( selectSql, parameters );
      ResultSet rs = Database.getDbAccess().executeQuery( selectSql );
      // Used when no such row exists. Both primer and probe statuses then fall back to
      // SEARCH_STATUSES[0].
      String primerStatus = GeneralConstants.SEARCH_STATUSES[0];
      String primerSearchStatus = GeneralConstants.SEARCH_STATUSES[0];
      if ( deleteAll )
        {
        if ( rs.next() )
          {
          // The primer and probe statuses are copied from that row, and the mutation status is
          // blanked.
          String desPCStatus = rs.getString( "PRIMERSEARCHSTATUS" );
          String desCPStatus = rs.getString( "PROBESEARCHSTATUS" );
          setPrimerSearchStatus( seqInfo, desPCStatus );
          setProbeSearchStatus( seqInfo, desCPStatus );
          setRsMutationStatus( seqInfo, "" );
          }
        else
          {
          setPrimerSearchStatus( seqInfo, primerStatus );
          setProbeSearchStatus( seqInfo, primerSearchStatus );
          setRsMutationStatus( seqInfo, "" );
          }
        }
      else
        {
        // A partial delete only sets the mutation status to "Not selected" and leaves primer and
        // probe statuses as they were.
        setRsMutationStatus( seqInfo, "Not selected" );
        }
      rs.close();
      }
    catch( Exception e )
      {
      e.printStackTrace();
      }
    }

  /**
   * Update primer search status
   */
  public void setPrimerSearchStatus( SeqInfo seqInfo, String status )
    {
    // Writes the stored column and the table cell with the same value so that the view matches the
    // database.
    int seqNo = seqInfo.getSeqNo();
    AppContext.itsSeqModule.updateSeqColumn( seqNo, "PPLEXPRIMERSEARCHSTATUS", status );
    topFrame.getSearchStatusTable().getModel().setValueAt( status, seqInfo.getRow(), TableColumns.PRIMER_SEARCH_STATUS_COL );
    }

  /**
   * Update probe search status
   */
  public void setProbeSearchStatus( SeqInfo seqInfo, String status )
    {
    // Writes CAPTUREPROBESEARCHSTATUS and the PROBE_SEARCH_STATUS_COL cell.
    int seqNo = seqInfo.getSeqNo();
    AppContext.itsSeqModule.updateSeqColumn( seqNo, "CAPTUREPROBESEARCHSTATUS", status );
    topFrame.getSearchStatusTable().getModel().setValueAt( status, seqInfo.getRow(), TableColumns.PROBE_SEARCH_STATUS_COL );
    }

  /**
   * Update rs mutation selection status
   */
  public void setRsMutationStatus( SeqInfo seqInfo, String status )
    {
    // Writes RSMUTATIONSTATUS and its table cell with the same value.
    int seqNo = seqInfo.getSeqNo();
    AppContext.itsSeqModule.updateSeqColumn( seqNo, "RSMUTATIONSTATUS", status );
    topFrame.getSearchStatusTable().getModel().setValueAt( status, seqInfo.getRow(), TableColumns.RS_MUTATION_STATUS_COL );
    }

  
  /** Model of the mutant search status table of the selected sequence. */
  public PDefaultTableModel getMutantSeqModel()
    {
    // Returns the same model as getMutantSearchStatusModel.
    return mutantSearchStatusModel;
    }

  /**
   * Replaces the search status rows through setMutantSearchStatusModel.
   */
  public void setMutationData( Vector vList )
    {
    setMutantSearchStatusModel( vList );
    }

  /** Definition line of the sequence. */
  public String getDefLine( int seqNo )
    {
    // Reads the DEFINITION column of the sequence from the sequence module.
    return AppContext.itsSeqModule.getSeqColumn( seqNo, "DEFINITION" );
    }

  /**
   * Reloads both tables for the selected sequence.
   */
  public void loadMutations()
    {
    refreshMutationTables();
    }

  /**
   * clearMutations and reset both empty the tables and panel fields through clearMutationPanels.
   */
  public void clearMutations()
    {
    clearMutationPanels();
    }

  public void reset()
    {
    clearMutationPanels();
    }

  /**
   * Returns the sequence-view highlights built by getMutationMarkers.
   */
  public List getMutationOligos()
    {
    return getMutationMarkers();
    }

  /**
   * Opens the add dialog and saves its entries through addMutations.
   */
  public void addMutation()
    {
    addMutations();
    }

  /**
   * Starts the checked delete flow in deleteSelectedMutations.
   */
  public void deleteMutation()
    {
    deleteSelectedMutations();
    }
}
