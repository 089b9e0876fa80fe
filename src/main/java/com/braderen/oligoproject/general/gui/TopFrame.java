/*
 * Base of the main window that a product's frame extends. The constructor builds the shared
 * containers and the status bar, makes the common actions, and then calls init; createMenuToolBar
 * later places the actions into the menu bar and lays out the toolbar and status bar. The common
 * actions are FrameActions whose Runnables call methods of this frame, and several of those
 * methods work on the search status table or on selection lists that the product's frame supplies
 * through the abstract getters. Opening and closing projects goes through itsApp; projectOpened
 * and closeProject then show or hide the split pane. Private helpers turn selected rows of the
 * status, NEAT, MLPA and aligned tables into info objects, finding columns by name and falling
 * back to fixed indices.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.al.manager.BlastManager;
import com.braderen.al.report.gui.ALSearchStatusPanel;
import com.braderen.al.report.gui.PamArraySearchStatusPanel;
import com.braderen.al.report.gui.SYBRSearchStatusPanel;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.mlpa.gui.MLPAGroupSeqPanel;
import com.braderen.mlpa.gui.MLPAGroupSubSeqPanel;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.mlpa.gui.MLPASnpPanel;
import com.braderen.mlpa.gui.MutationPanel;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.mlpa.manager.MLPAMutationManager;
import com.braderen.neat.control.BindingController;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.gui.NEATSetSeqStatusPanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.general.project.DefaultProjectManager;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/*
 * Base of the main window: the application, the shared panels and managers of the design modes,
 * the status bar, the menu bar and toolbar, and the actions every product has (project, edit,
 * help). The product's frame builds its modes on top of it.
 */
public abstract class TopFrame extends javax.swing.JFrame
{
    /**
     * Application context used here to open and close projects, read the history list and the
     * application mode, get and set the reaction conditions, and check whether the copy is
     * activated.
     */
    public AppContext itsApp;
    /**
     * Class loader of the concrete frame class; the constructor looks up the window icon through
     * it under "images/".
     */
    public ClassLoader itsImageLoader;
    protected String itsHelpFile;

    /**
     * Sequence tabs. setSelectedSeqTab indexes into this pane, and setSelectedResultTab indexes
     * into itsTabbedPane below.
     */
    public JTabbedPane itsSeqInfoTabPane;
    public JTabbedPane itsTabbedPane;
    /**
     * Table that select all, find, scrolling, row selection and fragment lookup all act on.
     * setTableProperties takes it from itsSearchStatusPanel while it is still null.
     */
    public JTable itsSearchStatusTbl;
    public SearchStatusPanel itsSearchStatusPanel;
    public ALSearchStatusPanel itsAllSearchStatusPanel;
    public ALSearchStatusPanel itsPrimerPlexSearchStatusPanel;
    public SYBRSearchStatusPanel itsSYBRSearchStatusPanel;
    public MLPASearchStatusPanel itsMLPASearchStatusPanel;
    public NEATSearchStatusPanel itsNEATSearchStatusPanel;
    public PamArraySearchStatusPanel itsPamArraySearchStatusPanel;

    public SequenceManager itsSeqManager;
    public SequenceManager itsAllSeqManager;
    public SequenceManager itsSYBRSeqManager;
    public SequenceManager itsPrimerPlexSeqManager;
    public SequenceViewPanel itsSeqViewPanel;
    public SequenceViewPanel itsAllSeqViewPanel;
    public SequenceViewPanel itsSYBRSeqViewPanel;
    public SequenceViewPanel itsMLPASeqViewPanel;
    public SequenceViewPanel itsNEATSeqViewPanel;
    public SequenceViewPanel itsPamArraySeqViewPanel;
    public SequenceViewPanel itsPrimerPlexSeqViewPanel;
    public AlignedSeqPanel itsAlignedSeqPanel;
    public AlignedSubSeqPanel itsAlignedSubSeqPanel;
    public JPanel itsAlignedSequencesView;
    public SequenceDocument itsSeqDocument;

    public FeatureManager itsFeatureManager;
    public FeaturePanel itsFeaturePanel;
    public BlastManager itsBlastManager;
    public BindingController itsBindingManager;
    public MLPAManager itsMLPAManager;
    public MLPAMutationManager itsMLPAMutationManager;
    public MLPAProbePanel itsMLPAProbePanel;
    public MLPAGroupSeqPanel itsMLPAGroupSeqPanel;
    public MLPAGroupSubSeqPanel itsMLPAGroupSubSeqPanel;
    public MLPASnpPanel itsMLPASnpPanel;
    public MutationPanel itsMutationPanel;
    public NEATProbePanel itsNEATProbePanel;
    public NEATSetSeqStatusPanel itsNEATSetSeqStatusPanel;
    public NEATSetStatusPanel itsNEATSetStatusPanel;
    public PrimerManager itsPrimerManager;
    public DefaultProjectManager itsProjectManager;
    public SnpManager itsSnpManager;
    public SnpPanel itsSnpPanel;
    public ExonProbeView itsExonProbeViewPanel;

    /**
     * Sits at the bottom of the content pane; the Status Bar action toggles whether it is visible.
     */
    public StatusBar itsStatusBar;
    /**
     * Hover listener shared by the toolbar buttons and by every menu item passed to
     * setMenuItemProps. It paints a button's border and copies the button's tool tip into the
     * status bar.
     */
    public MouseListener itsStatusBarListener;
    public JToolBar itsToolBar;
    public JMenuBar itsMenuBar;
    public PMenu itsFileMenu;
    public JMenuItem itsStatusBarChkBox;
    public JSplitPane itsSplitPane;
    public JSplitPane itsTopSplitPane;
    public int itsSplitPanePosition;
    public JPanel itsTempSearchPanel;
    public JPanel itsTempSeqViewPanel;
    public ListSelectionModel itsListSelectionModel;
    public InternetSettingMng itsISettingManager;
    /**
     * Holds the list built by the last call to getSelectedSeqInfoList; each call replaces it
     * rather than adding to it.
     */
    public List itsSelectedSeqInfoList = new ArrayList();
    public Vector itsALNVector = new Vector();
    public JLabel itsAccnNumLabel;
    public boolean isAligedSeqSelected = false;
    /** column of the sequence number in the aligned sub sequence rows, set per mode */
    public int SEQNO_INDEX_ALN_SUB_SEQ = 4;
    /** column of the BLAST status in the aligned sub sequence table, set per mode */
    public int ALN_SUBSEQ_BLAST_COL_INDEX = 3;
    /** index of the aligned sequences tab of the sequence tabs */
    public final int ALIGN_SEQ_TAB = 2;
    /** number of the history items at the end of the file menu */
    private final List itsHistoryItems = new ArrayList();

    public AbstractAction itsNewProjectAction;
    public AbstractAction itsOpenProjectAction;
    public AbstractAction itsCloseProjectAction;
    public AbstractAction itsSaveAsPrjAction;
    public AbstractAction itsAddTxSeqAction;
    public AbstractAction itsLoadLocalSeqAction;
    public AbstractAction itsLoadGBSeqAction;
    public AbstractAction itsDBSnpAction;
    public AbstractAction itsBatchEntrezAction;
    public AbstractAction itsSelectAllAction;
    public AbstractAction itsFindAction;
    public AbstractAction itsCopySense;
    public AbstractAction itsCopyAntisense;
    public AbstractAction itsStatusBarAction;
    public AbstractAction itsHelpAction;
    public AbstractAction itsInternetSettingAction;
    public AbstractAction itsReactionConditionAction;
    public AbstractAction itsViewSeqAction;
    public AbstractAction itsPrimerSearchAction;
    public AbstractAction itsPrimerSecStructAction;
    public AbstractAction itsAddExonAction;
    public AbstractAction itsAddExonCombinationAction;
    public AbstractAction itsRemoveExonAction;
    public AbstractAction itsViewExonCombinationAction;
    public AbstractAction itsAddSNPAction;
    public AbstractAction itsDeleteSNPAction;
    public AbstractAction itsBasesUtilityAction;
    public AbstractAction itsView_Delete_Stuffer_TagsAction;
    // actions the product's frame makes
    public AbstractAction itsAdvanceBlastAction;
    public AbstractAction itsAltPrimerAction;
    public AbstractAction itsAlternateMinSetAction;
    public AbstractAction itsAmbiguousAction;
    public AbstractAction itsBlastResultAction;
    public AbstractAction itsConsensusViewAction;
    public AbstractAction itsDeleteSequenceAction;
    public AbstractAction itsLoadLocalALNAction;
    public AbstractAction itsMakeDupSeqAction;
    public AbstractAction itsMultiplexingAction;
    public AbstractAction itsPerformAlignmentAction;
    public AbstractAction itsTempSecStructLoadAction;
    public AbstractAction itsTempSecStructSearchAction;

    /** An action that runs the given work. */
    protected static class FrameAction extends AbstractAction
    {
        /**
         * Run on every action event; the event itself is not looked at.
         */
        private final Runnable itsWork;

        /**
         * The name becomes the action's text, which menu items built from the action display.
         */
        public FrameAction(String aName, Runnable aWork)
        {
            super(aName);
            itsWork = aWork;
        }

        public void actionPerformed(ActionEvent e)
        {
            itsWork.run();
        }
    }

    /**
     * init is called last, so a product override finds the containers, the status bar and the
     * common actions already made. Because it is called from this constructor, the override also
     * runs before the product class's own field initializers.
     */
    public TopFrame(AppContext anApp, String anIconFile, String aHelpFile)
    {
        super(AppContext.APP_TITLE);
        itsApp = anApp;
        itsHelpFile = aHelpFile;
        itsImageLoader = getClass().getClassLoader();
        // getResource returns null for a missing icon, and in that case the platform's default
        // icon stays.
        URL icon = itsImageLoader.getResource("images/" + anIconFile);
        if (icon != null)
            setIconImage(new ImageIcon(icon).getImage());
        // Closing the window does nothing by itself. The listener below sends it through
        // exitApplication, which closes the project and ends the process.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                exitApplication();
            }
        });
        itsStatusBar = new StatusBar();
        itsStatusBarListener = new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                mouseEnteredOnToolbarButton(e);
            }

            public void mouseExited(MouseEvent e)
            {
                mouseExitedFromToolbarButton(e);
            }
        };
        itsSeqInfoTabPane = new JTabbedPane();
        itsTabbedPane = new JTabbedPane();
        itsToolBar = new JToolBar();
        itsMenuBar = new JMenuBar();
        // Replaced later by createMenuToolBar, which makes a new File menu labelled from
        // MenuBundle.
        itsFileMenu = new PMenu("File");
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        itsTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        itsTempSearchPanel = new JPanel(new BorderLayout());
        itsTempSeqViewPanel = new JPanel(new BorderLayout());
        itsAccnNumLabel = new JLabel();
        // the size of the screen, for a desktop that does not maximize the frame itself
        setSize(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
        instantiateActionObjects();
        init();
    }

    /** Builds the panels and managers of the product; the base has nothing to build before. */
    protected void init()
    {
        // The Internet Settings action uses this manager. initProjectMng, implemented by the
        // product, runs after it.
        itsISettingManager = InternetSettingMng.getISettingMgr();
        initProjectMng();
    }

    /** Makes the actions every product has. */
    protected void instantiateActionObjects()
    {
        // Each action wraps a lambda, so fields such as itsSeqManager, itsPrimerManager and
        // itsFeatureManager are read when the action fires, not now. They may still be null at
        // this point and only need to be set by the time the user triggers the action.
        itsNewProjectAction = new FrameAction("New Project", () -> newProject());
        itsOpenProjectAction = new FrameAction("Open Project", () -> openProject());
        itsCloseProjectAction = new FrameAction("Close Project", () -> closeProject());
        itsSaveAsPrjAction = new FrameAction("Save Project As", () -> saveProjectAs());
        // Loading requires itsApp.isActivated(); an unactivated copy shows displayDemoMessage
        // instead. The same check guards text sequences, GenBank, dbSNP and Batch Entrez below.
        itsLoadLocalSeqAction = new FrameAction("Load Sequences", () -> {
            if (itsApp.isActivated()) itsSeqManager.loadSequences(true);
            else displayDemoMessage();
        });
        itsAddTxSeqAction = new FrameAction("Add Text Sequence", () -> {
            if (itsApp.isActivated()) addTextSequence();
            else displayDemoMessage();
        });
        itsLoadGBSeqAction = new FrameAction("Load from GenBank", () -> {
            if (itsApp.isActivated()) itsSeqManager.loadOnline("Load from GenBank", false);
            else displayDemoMessage();
        });
        // Of the three online loads, only dbSNP passes true as the second argument of loadOnline.
        itsDBSnpAction = new FrameAction("Load from dbSNP", () -> {
            if (itsApp.isActivated()) itsSeqManager.loadOnline("Load from dbSNP", true);
            else displayDemoMessage();
        });
        itsBatchEntrezAction = new FrameAction("Batch Entrez", () -> {
            if (itsApp.isActivated()) itsSeqManager.loadOnline("Batch Entrez", false);
            else displayDemoMessage();
        });
        itsSelectAllAction = new FrameAction("Select All", () -> selectAllRows());
        itsFindAction = new FrameAction("Find", () -> findInTable());
        // Both copy actions read the same primer pair: false picks the sense primer and true the
        // antisense primer.
        itsCopySense = new FrameAction("Copy Sense", () -> copyPrimer(false));
        itsCopyAntisense = new FrameAction("Copy Antisense", () -> copyPrimer(true));
        itsStatusBarAction = new FrameAction("Status Bar", () -> itsStatusBar.setVisible(!itsStatusBar.isVisible()));
        itsHelpAction = new FrameAction("Help", () -> new HelpDialog(this, itsHelpFile).showHelp());
        itsInternetSettingAction = new FrameAction("Internet Settings", () -> itsISettingManager.showSettings(this));
        itsReactionConditionAction = new FrameAction("Reaction Conditions", () -> showReactionConditions());
        itsViewSeqAction = new FrameAction("View Sequence", () -> itsSeqManager.viewSequences(getSelectedSeqInfo()));
        itsPrimerSearchAction = new FrameAction("Search Primers", () -> itsPrimerManager.searchPrimers());
        itsPrimerSecStructAction = new FrameAction("Secondary Structures", () -> itsPrimerManager.showPrimerSecStructure());
        itsAddExonAction = new FrameAction("Add Exon", () -> itsFeatureManager.addExon());
        itsAddExonCombinationAction = new FrameAction("Exon Combinations", () -> itsFeatureManager.showExonCombinations(true));
        itsViewExonCombinationAction = new FrameAction("View Exon Combinations", () -> itsFeatureManager.showExonCombinations(false));
        itsRemoveExonAction = new FrameAction("Remove Exon", () -> itsFeatureManager.deleteFeature());
        itsAddSNPAction = new FrameAction("Add SNP", () -> itsFeatureManager.addSnp());
        itsDeleteSNPAction = new FrameAction("Delete SNP", () -> itsFeatureManager.deleteSnp());
        // Bases copies the first selected sequence's bases as they are, because copySequence is
        // called with false.
        itsBasesUtilityAction = new FrameAction("Bases", () -> copySequence(false));
        itsView_Delete_Stuffer_TagsAction = new FrameAction("Stuffer Tags", () -> viewStufferTags());
    }

    /**
     * Menu bar and main toolbar of the frame, with the status bar below. The bar starts with the menus every product
     * has (File, Edit, View, Analyze, Tools, Online, Help) and the product's mode menu; the product rebuilds its own
     * menus when it switches to a mode.
     */
    protected void createMenuToolBar()
    {
        // Rebuilds the File menu, so the history items added below always go on this menu
        // instance.
        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu[] menus = {itsFileMenu, new PMenu(MenuBundle.getValue("EDIT_MENU")), new PMenu(MenuBundle.getValue("VIEW_MENU")),
            new PMenu(MenuBundle.getValue("ANALYZE_MENU")), new PMenu(MenuBundle.getValue("TOOL_MENU")),
            new PMenu(MenuBundle.getValue("ONLINE_MENU")), new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true)};
        // Row i of this array fills menus[i], so the two arrays must stay the same length and in
        // the same order. The last row is empty, so the help menu gets no actions here; createHelp
        // adds its entry instead.
        AbstractAction[][] items = {{itsNewProjectAction, itsOpenProjectAction, itsCloseProjectAction, itsSaveAsPrjAction},
            {itsCopySense, itsCopyAntisense, itsSelectAllAction, itsFindAction}, {itsViewSeqAction},
            {itsPrimerSearchAction, itsPrimerSecStructAction}, {itsReactionConditionAction, itsInternetSettingAction},
            {itsLoadGBSeqAction, itsDBSnpAction, itsBatchEntrezAction}, {}};
        for (int i = 0; i < menus.length; i++)
        {
            for (AbstractAction a : items[i])
                menus[i].add(new PMenuItem(a));
            itsMenuBar.add(menus[i]);
        }
        // The cast depends on the HelpMenu being at index 6 of the menus array.
        createHelp((HelpMenu) menus[6]);
        // Runs after the File actions are added, so the history separator and items come last in
        // that menu.
        updateHistoryMenuItems();
        setJMenuBar(itsMenuBar);
        // The product's mode menu is added only once the seven common menus are on the bar.
        createModeMenu();
        itsToolBar.setFloatable(false);
        // Toolbar goes to the north and status bar to the south, leaving the center for the
        // product's panes.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(itsToolBar, BorderLayout.NORTH);
        getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
        itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
    }

    /** Selection and header settings of the search status table. */
    protected void setTableProperties()
    {
        // Falls back to the panel's table only while no table is set, so a table set earlier is
        // kept.
        if (itsSearchStatusTbl == null && itsSearchStatusPanel != null)
            itsSearchStatusTbl = itsSearchStatusPanel.getTable();
        if (itsSearchStatusTbl != null)
        {
            itsSearchStatusTbl.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            // With header dragging off, view column indices stay equal to model column indices.
            // findInTable reads by view column while the helpers below read the model.
            itsSearchStatusTbl.getTableHeader().setReorderingAllowed(false);
            itsListSelectionModel = itsSearchStatusTbl.getSelectionModel();
        }
    }

    public void setMenuItemProps(PMenuItem anItem, int aMnemonic, KeyStroke anAccelerator)
    {
        // The mnemonic is skipped when AppContext.itsOS is 2. The accelerator is set only when it
        // is not null.
        if (AppContext.itsOS != 2)
            anItem.setMnemonic(aMnemonic);
        if (anAccelerator != null)
            anItem.setAccelerator(anAccelerator);
        // Every item set up here also shows its tool tip in the status bar on hover.
        anItem.addMouseListener(itsStatusBarListener);
    }

    public void setMenuItemProps(PMenuItem anItem, char aMnemonic, KeyStroke anAccelerator)
    {
        // Upper-cases the letter first, so 'h' and 'H' both give key code 72.
        setMenuItemProps(anItem, (int) Character.toUpperCase(aMnemonic), anAccelerator);
    }

    /** Adds the help page and about entries to the help menu. */
    protected void createHelp(HelpMenu aHelpMenu)
    {
        // A null menu is ignored.
        if (aHelpMenu == null) return;
        PMenuItem item = new PMenuItem(itsHelpAction);
        // F1 opens help, and H is the mnemonic.
        setMenuItemProps(item, 'H', KeyStroke.getKeyStroke("F1"));
        aHelpMenu.add(item);
    }

    /** Puts the projects of the history file at the end of the file menu. */
    protected void updateHistoryMenuItems()
    {
        // Removes what the previous call added (the separator and the numbered items), so repeated
        // calls replace the history instead of stacking copies.
        for (Object item : itsHistoryItems)
            itsFileMenu.getPopupMenu().remove((java.awt.Component) item);
        itsHistoryItems.clear();
        List history = itsApp.getHistoryList();
        if (!history.isEmpty())
        {
            itsFileMenu.addSeparator();
            // The separator just added is the File menu's last component, so it is recorded here
            // for removal on the next call.
            itsHistoryItems.add(itsFileMenu.getMenuComponent(itsFileMenu.getMenuComponentCount() - 1));
        }
        for (int i = 0; i < history.size(); i++)
        {
            final String path = (String) history.get(i);
            // Labels are numbered from 1 in history order; for example, the first path p shows as
            // "1 p".
            JMenuItem item = new JMenuItem((i + 1) + " " + path);
            // Each item captures its own path. A path that no longer exists on disk is reported by
            // openProject(String) instead of being opened.
            item.addActionListener(e -> openProject(path));
            itsFileMenu.add(item);
            itsHistoryItems.add(item);
        }
    }

    protected void mouseEnteredOnToolbarButton(MouseEvent anEvent)
    {
        // Only buttons react here. Any other source still gets the status text cleared on exit.
        if (anEvent.getSource() instanceof AbstractButton)
        {
            AbstractButton btn = (AbstractButton) anEvent.getSource();
            btn.setBorderPainted(true);
            // A button without a tool tip leaves the status text as it is.
            if (btn.getToolTipText() != null)
                itsStatusBar.setStatusBarLbl(btn.getToolTipText());
        }
    }

    protected void mouseExitedFromToolbarButton(MouseEvent anEvent)
    {
        if (anEvent.getSource() instanceof AbstractButton)
            ((AbstractButton) anEvent.getSource()).setBorderPainted(false);
        // Resets to a single space, the same blank value StatusBar uses.
        itsStatusBar.setStatusBarLbl(" ");
    }

    /** Scrolls the search status table to its selected row. */
    public void scrollRectVisible()
    {
        JTable table = getSearchStatusTable();
        // Does nothing when there is no status table or no selected row. Otherwise the first cell
        // of the lowest selected row is scrolled into view.
        if (table == null) return;
        int row = table.getSelectedRow();
        if (row >= 0)
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }

    /** Enables or disables the actions that need a sequence. */
    public void setActionStatus(boolean aStatus)
    {
        // Nine actions that need a sequence; null entries are skipped. Remove Exon, Delete SNP and
        // the project actions are not changed here.
        AbstractAction[] actions = {itsCopySense, itsCopyAntisense, itsViewSeqAction, itsPrimerSearchAction,
            itsPrimerSecStructAction, itsAddExonAction, itsAddExonCombinationAction, itsAddSNPAction, itsBasesUtilityAction};
        for (AbstractAction a : actions)
            if (a != null) a.setEnabled(aStatus);
    }

    public void disableSnp()
    {
        // Either action may be null, and a null one is skipped.
        if (itsAddSNPAction != null) itsAddSNPAction.setEnabled(false);
        if (itsDeleteSNPAction != null) itsDeleteSNPAction.setEnabled(false);
    }

    public void displayDemoMessage()
    {
        JOptionPane.showMessageDialog(this, "This feature is not available in the demo version of " + AppContext.APP_NAME
            + ".\nActivate your copy to use it.", AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Adds a sequence the user types (name and bases) to the project. */
    protected void addTextSequence()
    {
        javax.swing.JTextField name = new javax.swing.JTextField(20);
        javax.swing.JTextArea bases = new javax.swing.JTextArea(8, 40);
        bases.setLineWrap(true);
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        panel.add(name, BorderLayout.NORTH);
        panel.add(new javax.swing.JScrollPane(bases), BorderLayout.CENTER);
        name.setBorder(javax.swing.BorderFactory.createTitledBorder("Name"));
        if (JOptionPane.showConfirmDialog(this, panel, "Add Text Sequence", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return;
        // Drops everything but letters and upper-cases the rest; for example, "acg t\n1g" becomes
        // "ACGTG".
        String seq = bases.getText().replaceAll("[^A-Za-z]", "").toUpperCase();
        // A blank name or text with no letters gives a warning and adds nothing.
        if (name.getText().trim().length() == 0 || seq.length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Enter a name and the bases.", AppContext.APP_TITLE, JOptionPane.WARNING_MESSAGE);
            return;
        }
        SequenceRecord rec = new SequenceRecord();
        // The trimmed name serves as both the accession and the definition.
        rec.setAccNo(name.getText().trim());
        rec.setDefinition(name.getText().trim());
        rec.setSequence(seq);
        AppContext.itsSeqModule.addSequence(rec);
        // Refreshes so the new record appears in the sequence manager's views.
        itsSeqManager.refresh();
    }

    /**
     * Stuffer Tags: the imported MLPA stuffer tags (MlpaTagStore) by instrument, with their selection for analysis,
     * which the user may change; the rows chosen are deleted from the store.
     */
    protected void viewStufferTags()
    {
        // Holds one {instrument, tag} pair per table row, in row order, so a row index later finds
        // its tag. The table has no sorter, so view rows match model rows.
        List tags = new ArrayList();
        javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(
            new Object[] {"Instrument", "Part Number", "Tag Sequence", "Select for Analysis"}, 0)
        {
            // Only column 3 is editable, and it shows as a check box, so the user can toggle
            // selection but cannot change the tag data.
            public Class getColumnClass(int aColumn) { return aColumn == 3 ? Boolean.class : String.class; }
            public boolean isCellEditable(int aRow, int aColumn) { return aColumn == 3; }
        };
        for (Object instrument : MlpaTagStore.stufferTags.keySet())
            for (Object o : (java.util.Set) MlpaTagStore.stufferTags.get(instrument))
            {
                MLPAStufferTagData tag = (MLPAStufferTagData) o;
                tags.add(new Object[] {instrument, tag});
                model.addRow(new Object[] {instrument, tag.getPartNumber(), tag.getAntiComplimentaryTagSeq(), tag.isSelectForAnalysis()});
            }
        // When the store is empty, a message is shown instead of the table.
        if (tags.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "No stuffer tags are imported.", MLPAMenuBundle.getValue("STUFFER_TAGS_MENU"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        JTable table = new JTable(model);
        Object[] options = {"Delete", "OK", "Cancel"};
        // The choices are 0 for Delete, 1 for OK and 2 for Cancel; closing the dialog returns -1.
        int choice = JOptionPane.showOptionDialog(this, new javax.swing.JScrollPane(table), MLPAMenuBundle.getValue("STUFFER_TAGS_MENU"),
            JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]);
        // Cancel or closing the dialog leaves every tag as it was.
        if (choice != 0 && choice != 1)
            return;
        for (int row = 0; row < tags.size(); row++)
        {
            Object[] entry = (Object[]) tags.get(row);
            java.util.Set set = (java.util.Set) MlpaTagStore.stufferTags.get(entry[0]);
            ((MLPAStufferTagData) entry[1]).setSelectForAnalysis(Boolean.TRUE.equals(model.getValueAt(row, 3)));
            // Only with Delete are the rows selected in the table removed from their instrument's
            // set.
            if (choice == 0 && table.isRowSelected(row))
                set.remove(entry[1]);
            // An instrument's rows are consecutive, so its set empties only at its last removed
            // row, and the instrument is then dropped from the store.
            if (set.isEmpty())
                MlpaTagStore.stufferTags.remove(entry[0]);
        }
    }

    protected void exitApplication()
    {
        // Closes the project before the window is disposed and the process exits with status 0.
        itsApp.closeProject();
        dispose();
        System.exit(0);
    }

    // ---- project ----

    protected void newProject()
    {
        // A cancelled chooser returns null, and then nothing happens.
        File file = chooseFile(1001, true);
        if (file != null)
        {
            // Adds the extension when it is missing; for example, "assay" becomes "assay."
            // followed by AppContext.APP_EXTN.
            if (!file.getName().endsWith("." + AppContext.APP_EXTN))
                file = new File(file.getPath() + "." + AppContext.APP_EXTN);
            // Deletes any existing project file and its database file so the new project starts
            // empty. File.delete reports failure only through its result, which is not checked.
            file.delete();
            AppContext.getDatabaseFile(file).delete();
            reloadProject(file.getPath());
        }
    }

    protected void openProject()
    {
        File file = chooseFile(1002, false);
        if (file != null)
            reloadProject(file.getPath());
    }

    public void openProject(String aPath)
    {
        // A history entry whose file is gone gives an error message instead of being opened.
        if (new File(aPath).exists())
            reloadProject(aPath);
        else
            JOptionPane.showMessageDialog(this, aPath + " does not exist.", AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
    }

    protected void reloadProject(String aPath)
    {
        itsApp.openProject(aPath);
    }

    /**
     * After a project opened: the frame switches to the application's mode (its menus, panels and the project's
     * sequences) and shows its panes.
     */
    public void projectOpened()
    {
        // Switches to the mode first, so the product's menus and panels are in place before the
        // split pane shows; validate then lays out the content again.
        switchToMode(itsApp.getAppMode());
        itsSplitPane.setVisible(true);
        validate();
    }

    protected void closeProject()
    {
        itsApp.closeProject();
        // Resets the sequence manager only when it is set.
        if (itsSeqManager != null)
            itsSeqManager.reset();
        // Hides the panes but leaves the toolbar and status bar. setAction lets the product update
        // its actions, and the title returns to the bare application title.
        itsSplitPane.setVisible(false);
        setAction();
        setTitle(AppContext.APP_TITLE);
    }

    protected void saveProjectAs()
    {
        // Without an open project there is nothing to copy.
        if (AppContext.PROJECT_PATH == null) return;
        File file = chooseFile(1001, true);
        if (file == null) return;
        if (!file.getName().endsWith("." + AppContext.APP_EXTN))
            file = new File(file.getPath() + "." + AppContext.APP_EXTN);
        File source = new File(AppContext.PROJECT_PATH).getAbsoluteFile();
        // Every file in the project's folder whose name starts with this database file name is
        // copied with the new prefix.
        String oldDb = AppContext.getDatabaseFile(source).getName();
        String newDb = AppContext.getProjectTitle(file) + ".jds";
        try
        {
            // Closes the project first, so the files are copied from a closed project. On any
            // failure, the catch reports it and reopens AppContext.PROJECT_PATH.
            itsApp.closeProject();
            File[] parts = source.getParentFile().listFiles();
            // A null listing counts as an empty folder. Each matching file keeps its suffix; for
            // example, a file named oldDb + ".log" is copied as newDb + ".log" into the target's
            // folder.
            for (File part : parts == null ? new File[0] : parts)
                if (part.getName().startsWith(oldDb))
                    Files.copy(part.toPath(), new File(file.getAbsoluteFile().getParentFile(), newDb + part.getName().substring(oldDb.length())).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            // Existing targets are overwritten. The project file is copied last, and the copy is
            // then opened in place of the original.
            Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            reloadProject(file.getPath());
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(this, "Cannot save the project: " + e.getMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            reloadProject(AppContext.PROJECT_PATH);
        }
    }

    private File chooseFile(int anOption, boolean aSave)
    {
        // The product makes the chooser, passing anOption through and starting in the project path
        // from the application preferences.
        PFileChooser chooser = createFileChooser(anOption, AppContext.getAppPreferences().getProjectPath());
        int result = aSave ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        // Only an approved dialog returns a file; cancel or an error gives null.
        return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    // ---- edit ----

    protected void selectAllRows()
    {
        JTable table = getSearchStatusTable();
        // A table with no rows is left alone.
        if (table != null && table.getRowCount() > 0)
            table.selectAll();
    }

    /** Selects the next row of the search status table holding the text the user enters. */
    protected void findInTable()
    {
        JTable table = getSearchStatusTable();
        if (table == null) return;
        // Cancelling (null) or entering nothing ends without a search.
        String text = JOptionPane.showInputDialog(this, "Find:", "Find", JOptionPane.QUESTION_MESSAGE);
        if (text == null || text.length() == 0) return;
        // The match ignores case, because both the text and the cell strings are lower-cased.
        text = text.toLowerCase();
        // The search starts below the lowest selected row. With no selection, getSelectedRow is
        // -1, so it starts at row 0.
        int start = table.getSelectedRow() + 1;
        for (int n = 0; n < table.getRowCount(); n++)
        {
            // Wraps around the table; for example, with 5 rows and row 3 selected, rows 4, 0, 1, 2
            // and 3 are checked in that order. With no rows the loop never runs and "Not found."
            // is shown.
            int row = (start + n) % table.getRowCount();
            for (int col = 0; col < table.getColumnCount(); col++)
            {
                Object value = table.getValueAt(row, col);
                // Any cell whose toString contains the text is a match; null cells are skipped.
                if (value != null && value.toString().toLowerCase().indexOf(text) != -1)
                {
                    // The matching row becomes the only selected row and is scrolled into view.
                    table.setRowSelectionInterval(row, row);
                    table.scrollRectToVisible(table.getCellRect(row, 0, true));
                    return;
                }
            }
        }
        JOptionPane.showMessageDialog(this, "Not found.", "Find", JOptionPane.INFORMATION_MESSAGE);
    }

    /** Copies the bases of the first selected sequence, or their reverse complement, to the clipboard. */
    protected void copySequence(boolean anAntisense)
    {
        // Only the first selected sequence is copied; with none selected, nothing happens.
        List infos = getSelectedSeqInfo();
        if (infos == null || infos.isEmpty()) return;
        try
        {
            // Looks up the bases by the SeqInfo's sequence number.
            String bases = AppContext.itsSeqModule.getSeqBases(((SeqInfo) infos.get(0)).getSeqNo());
            if (anAntisense)
                bases = reverseComplement(bases);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(bases), null);
        }
        catch (Exception e)
        {
            // A failure is printed and shown, and the clipboard is not set.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Cannot copy the bases: " + e.getMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Copy Sense / Copy Antisense: the sense or antisense primer of the selected, else the checked pair of the mode's primer table. */
    protected void copyPrimer(boolean anAntisense)
    {
        // With no primer manager or no pair (null), the clipboard is left as it is.
        String[] pair = itsPrimerManager == null ? null : itsPrimerManager.getPairBases();
        if (pair != null)
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(pair[anAntisense ? 1 : 0]), null);
    }

    /**
     * Reverses the bases and swaps A with T and G with C, keeping each base's case; any other
     * character is kept as it is. For example, "ATGc" becomes "gCAT" and "AN" becomes "NT".
     */
    public static String reverseComplement(String aBases)
    {
        StringBuilder out = new StringBuilder(aBases.length());
        for (int i = aBases.length() - 1; i >= 0; i--)
        {
            char c = aBases.charAt(i);
            switch (Character.toUpperCase(c))
            {
                case 'A': c = Character.isLowerCase(c) ? 't' : 'T'; break;
                case 'T': c = Character.isLowerCase(c) ? 'a' : 'A'; break;
                case 'G': c = Character.isLowerCase(c) ? 'c' : 'C'; break;
                case 'C': c = Character.isLowerCase(c) ? 'g' : 'G'; break;
                default: break;
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Tool > Reaction Conditions: the current mode's conditions in labelled fields, prefilled with those in force; OK
     * makes them the mode's conditions for the searches that follow (a field that is not a number is refused), Cancel
     * changes nothing.
     */
    protected void showReactionConditions()
    {
        // Works on a clone, so Cancel or closing the dialog leaves the conditions in force
        // untouched.
        ReactionConditions rc = (ReactionConditions) itsApp.getReactionConditions().clone();
        String[] headers = rc.getRCHeaders();
        String[] values = rc.getRCValues();
        String[] units = rc.getRCUnits();
        // Each row holds three cells: header label, editable value, unit label.
        JPanel panel = new JPanel(new java.awt.GridLayout(0, 3, 6, 4));
        javax.swing.JTextField[] fields = new javax.swing.JTextField[headers.length];
        for (int i = 0; i < headers.length; i++)
        {
            panel.add(new JLabel(headers[i]));
            panel.add(fields[i] = new javax.swing.JTextField(values[i], 8));
            panel.add(new JLabel(units[i]));
        }
        float[] v = new float[headers.length];
        // After a bad field, the dialog reopens on the same panel and keeps what the user typed.
        // It ends on OK with valid numbers, or on Cancel or close.
        while (JOptionPane.showConfirmDialog(this, panel, "Reaction Conditions", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
        {
            int bad = -1;
            // Stops at the first bad field, and the message names that field.
            for (int i = 0; i < fields.length && bad < 0; i++)
                try
                {
                    v[i] = Float.parseFloat(fields[i].getText().trim());
                    // parseFloat accepts "NaN" and "Infinity"; isFinite rejects them too, so
                    // "Infinity" in any field is refused.
                    bad = Float.isFinite(v[i]) ? -1 : i;
                }
                catch (NumberFormatException e)
                {
                    bad = i;
                }
            if (bad >= 0)
            {
                JOptionPane.showMessageDialog(this, headers[bad] + " is not a number: " + fields[bad].getText(), "Reaction Conditions", JOptionPane.ERROR_MESSAGE);
                continue;
            }
            // The first six fields map in order onto these six setters, so getRCHeaders must list
            // at least six entries in that order.
            rc.setMonoConc(v[0]);
            rc.setMgConc(v[1]);
            rc.setDNTPConc(v[2]);
            rc.setOligoConc(v[3]);
            rc.setProbeConc(v[4]);
            rc.setTemperature(v[5]);
            // Only at this point does the edited clone become the application's conditions.
            itsApp.setReactionConditions(rc);
            return;
        }
    }

    /** The Edit menu's Delete: removes the selected sequences and all their results from the project, once confirmed. */
    public void deleteProfileActionPerformed(ActionEvent anEvent)
    {
        // Returns before asking when nothing is selected; a No answer deletes nothing.
        List infos = getSelectedSeqInfo();
        if (infos.isEmpty() || JOptionPane.showConfirmDialog(this, "Delete the " + infos.size() + " selected sequence(s) and their results?",
                AppContext.APP_TITLE, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // Deletes each selected sequence by its number, then refreshes the manager once for all of
        // them.
        for (Object info : infos)
            AppContext.itsSeqModule.delete(((SeqInfo) info).getSeqNo());
        itsSeqManager.refresh();
    }

    // ---- access ----

    public AppContext getApp()
    {
        return itsApp;
    }

    public StatusBar getStatusBar()
    {
        return itsStatusBar;
    }

    public JTabbedPane getSeqInfoTabPane()
    {
        return itsSeqInfoTabPane;
    }

    public JTabbedPane getTabbedPane()
    {
        return itsTabbedPane;
    }

    public JTable getSearchStatusTable()
    {
        return itsSearchStatusTbl;
    }

    /** 0 the search status table, 1 the sequence view table, 2 the aligned sub sequence table */
    public JTable getTable(int anIndex)
    {
        // Any index other than 1 or 2 gives the status table, including 0 and negative values.
        switch (anIndex)
        {
            // Indices 1 and 2 need itsSeqViewPanel and itsAlignedSubSeqPanel to be set.
            case 1: return itsSeqViewPanel.getTable();
            case 2: return itsAlignedSubSeqPanel.getTable();
            default: return itsSearchStatusTbl;
        }
    }

    public SequenceManager getSeqManager()
    {
        return itsSeqManager;
    }

    public MLPAManager getMLPAManager()
    {
        return itsMLPAManager;
    }

    public MLPAProbePanel getMLPAProbePanel()
    {
        return itsMLPAProbePanel;
    }

    public NEATProbePanel getNEATProbePanel()
    {
        return itsNEATProbePanel;
    }

    public NEATSetStatusPanel getNEATSetStatusPanel()
    {
        return itsNEATSetStatusPanel;
    }

    public NEATSetSeqStatusPanel getNEATSetSeqStatusPanel()
    {
        return itsNEATSetSeqStatusPanel;
    }

    public AlignedSubSeqPanel getAlignedSubSeqPanel()
    {
        return itsAlignedSubSeqPanel;
    }

    /** The panel of the aligned sequences of the selected alignment (their rows and search states). */
    public AlignedSeqPanel getAlignedSeqInfoPanel()
    {
        // Returns the aligned sub sequence panel under its AlignedSeqPanel type, not
        // itsAlignedSeqPanel.
        return itsAlignedSubSeqPanel;
    }

    public AlignedSeqPanel getAlignedSeqPanel()
    {
        return itsAlignedSeqPanel;
    }

    public AbstractAction getBlastResultAction()
    {
        return itsBlastResultAction;
    }

    public DefaultProjectManager getProjectManager()
    {
        return itsProjectManager;
    }

    /** SeqInfo of the aligned sequences selected in the aligned sub sequence table. */
    public List getSelectedALNSeqs()
    {
        // Delegates using the mode's SEQNO_INDEX_ALN_SUB_SEQ. The result also replaces
        // itsSelectedSeqInfoList.
        return getSelectedSeqInfoList(SEQNO_INDEX_ALN_SUB_SEQ);
    }

    /**
     * SeqInfo of the fragments of the first selected sequence: the other rows of the status table
     * whose sequence has it as master (MASTERSEQNO).
     */
    public List getSelectedFragInfo()
    {
        List frags = new ArrayList();
        List selected = getSelectedSeqInfo();
        JTable table = getSearchStatusTable();
        // No selection or no table gives an empty list.
        if (selected == null || selected.isEmpty() || table == null) return frags;
        // Only the first selected sequence is used as the parent.
        int parent = ((SeqInfo) selected.get(0)).getSeqNo();
        TableModel model = table.getModel();
        for (int row = 0; row < model.getRowCount(); row++)
        {
            // Finds the SEQNO column by name, else uses TableColumns.SEQ_NO_COL.
            int seqNo = intAt(model, row, col(model, "SEQNO", TableColumns.SEQ_NO_COL));
            if (seqNo == parent) continue;
            String master = AppContext.itsSeqModule.getSeqProperty(seqNo, "MASTERSEQNO");
            // MASTERSEQNO is compared as trimmed text; for example, parent 7 matches a stored " 7"
            // but not "07".
            if (master != null && master.trim().equals(String.valueOf(parent)))
                frags.add(new SeqInfo(Integer.valueOf(seqNo), strAt(model, row, TableColumns.ACC_NO_COL), row));
        }
        return frags;
    }

    public Vector getALNVector()
    {
        return itsALNVector;
    }

    public boolean isAligedSeqSelected()
    {
        return isAligedSeqSelected;
    }

    public void setSelectedSeqTab(int anIndex)
    {
        // An index outside the pane's tabs is ignored.
        if (anIndex >= 0 && anIndex < itsSeqInfoTabPane.getTabCount())
            itsSeqInfoTabPane.setSelectedIndex(anIndex);
    }

    public void setSelectedResultTab(int anIndex)
    {
        // An index outside the pane's tabs is ignored.
        if (anIndex >= 0 && anIndex < itsTabbedPane.getTabCount())
            itsTabbedPane.setSelectedIndex(anIndex);
    }

    /** Selects the given rows of the search status table, those that exist. */
    public void setSelectedRows(int[] aRows)
    {
        JTable table = getSearchStatusTable();
        if (table == null) return;
        // Clears the earlier selection first. Rows out of range are skipped, and an empty array
        // leaves nothing selected.
        table.clearSelection();
        for (int row : aRows)
            if (row >= 0 && row < table.getRowCount())
                table.addRowSelectionInterval(row, row);
    }

    /**
     * Reads a cell as an int: a Number through intValue, text through a trimmed parse, and null or
     * non-numeric text as 0. For example, " 12 " gives 12 and "n/a" gives 0.
     */
    private static int intAt(TableModel aModel, int aRow, int aCol)
    {
        // a DefaultTableModel row keeps its hidden values past the shown columns (the sub sequence's number)
        if (aCol >= aModel.getColumnCount() && !(aModel instanceof javax.swing.table.DefaultTableModel)) return 0;
        Object v = aModel.getValueAt(aRow, aCol);
        if (v instanceof Number) return ((Number) v).intValue();
        try
        {
            return v == null ? 0 : Integer.parseInt(v.toString().trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * Reads a cell as text; a column beyond the model's count, or a null value, gives "".
     */
    private static String strAt(TableModel aModel, int aRow, int aCol)
    {
        Object v = aCol < aModel.getColumnCount() ? aModel.getValueAt(aRow, aCol) : null;
        return v == null ? "" : v.toString();
    }

    /** Column of the model with the given name, else the default index. */
    private static int col(TableModel aModel, String aName, int aDefault)
    {
        // The first column whose name equals aName, ignoring case, wins. With none, aDefault is
        // returned even when it is beyond the model's columns, and intAt and strAt handle that
        // case.
        for (int i = 0; i < aModel.getColumnCount(); i++)
            if (aName.equalsIgnoreCase(String.valueOf(aModel.getColumnName(i))))
                return i;
        return aDefault;
    }

    /**
     * Returns row indices as Integers in table order: every row when anAll is set, else only the
     * selected rows. A null table gives an empty list.
     */
    private static List selectedRows(JTable aTable, boolean anAll)
    {
        List rows = new ArrayList();
        if (aTable == null) return rows;
        for (int i = 0; i < aTable.getRowCount(); i++)
            if (anAll || aTable.isRowSelected(i))
                rows.add(Integer.valueOf(i));
        return rows;
    }

    /**
     * SeqInfo of the rows of a set sequence table: accession in TableColumns.ACC_NO_COL, sequence
     * number in the SEQNO column (column 4 when the table names none).
     */
    private List setSeqInfo(JTable aTable, boolean anAll)
    {
        List list = new ArrayList();
        for (Object o : selectedRows(aTable, anAll))
        {
            int row = ((Integer) o).intValue();
            TableModel model = aTable.getModel();
            // The accession always comes from TableColumns.ACC_NO_COL; only the sequence number
            // column is looked up by name.
            list.add(new SeqInfo(Integer.valueOf(intAt(model, row, col(model, "SEQNO", 4))), strAt(model, row, TableColumns.ACC_NO_COL), row));
        }
        return list;
    }

    /**
     * Sets selected in the NEAT set table: name in column 0, the numbers in the columns named
     * SETID, SETNO, MSETNO, GROUPID, REFSEQID, else as NeatQueries.getSets fills a row: master set
     * number in column 3 (also the group and the errors' reference), set number in column 4 (also the set id).
     */
    public List getSelectedNEATSetInfo()
    {
        List list = new ArrayList();
        // Without the NEAT set panel the list is empty.
        if (itsNEATSetStatusPanel == null) return list;
        JTable table = itsNEATSetStatusPanel.getTable();
        for (Object o : selectedRows(table, false))
        {
            int row = ((Integer) o).intValue();
            TableModel m = table.getModel();
            list.add(new NEATSetInfo(intAt(m, row, col(m, "MSETNO", 3)), intAt(m, row, col(m, "SETNO", 4)), strAt(m, row, 0),
                intAt(m, row, col(m, "SETID", 4)), intAt(m, row, col(m, "GROUPID", 3)), intAt(m, row, col(m, "REFSEQID", 3)), row));
        }
        return list;
    }

    public List getNEATSetSeqInfo()
    {
        // Takes every row of the NEAT set sequence table (anAll true); the next method takes only
        // the selected rows.
        return itsNEATSetSeqStatusPanel == null ? new ArrayList() : setSeqInfo(itsNEATSetSeqStatusPanel.getTable(), true);
    }

    public List getSelectedNEATSetSeqInfo()
    {
        return itsNEATSetSeqStatusPanel == null ? new ArrayList() : setSeqInfo(itsNEATSetSeqStatusPanel.getTable(), false);
    }

    /**
     * Groups selected in the MLPA group table: name in column 0, the numbers in the columns named
     * SETID, SETNO, MSETNO, GROUPID (else columns 3 to 6).
     */
    public List getSelectedMLPASetInfo()
    {
        List list = new ArrayList();
        // Without the MLPA group panel the list is empty.
        if (itsMLPAGroupSeqPanel == null) return list;
        JTable table = itsMLPAGroupSeqPanel.getTable();
        for (Object o : selectedRows(table, false))
        {
            int row = ((Integer) o).intValue();
            TableModel m = table.getModel();
            list.add(new MLPASetInfo(intAt(m, row, col(m, "MSETNO", 5)), intAt(m, row, col(m, "SETNO", 4)), strAt(m, row, 0),
                intAt(m, row, col(m, "SETID", 3)), intAt(m, row, col(m, "GROUPID", 6)), row));
        }
        return list;
    }

    public List getSelectedSetSeqInfo()
    {
        // Selected rows of the MLPA group sub sequence table; getSetSeqInfo below takes all of its
        // rows.
        return itsMLPAGroupSubSeqPanel == null ? new ArrayList() : setSeqInfo(itsMLPAGroupSubSeqPanel.getTable(), false);
    }

    public List getSetSeqInfo()
    {
        return itsMLPAGroupSubSeqPanel == null ? new ArrayList() : setSeqInfo(itsMLPAGroupSubSeqPanel.getTable(), true);
    }

    /**
     * SeqInfo of the rows selected in the aligned sub sequence table of the alignment shown (the callers give its
     * sequence number), each with its sub sequence's number (column SEQNO_INDEX_ALN_SUB_SEQ).
     */
    public List getSelectedSeqInfoList(int anAlignSeqNo)
    {
        List list = new ArrayList();
        // Without the aligned sub sequence panel, an empty list is returned and
        // itsSelectedSeqInfoList is left unchanged.
        if (itsAlignedSubSeqPanel == null) return list;
        JTable table = itsAlignedSubSeqPanel.getTable();
        for (Object o : selectedRows(table, false))
        {
            int row = ((Integer) o).intValue();
            // Takes the sequence number from column SEQNO_INDEX_ALN_SUB_SEQ and the name from
            // column 0, along with the view row.
            list.add(new SeqInfo(Integer.valueOf(intAt(table.getModel(), row, SEQNO_INDEX_ALN_SUB_SEQ)), strAt(table.getModel(), row, 0), row));
        }
        // The returned list is also stored, replacing the previous one.
        itsSelectedSeqInfoList = list;
        return list;
    }

    // ---- implemented by the product's frame ----

    public abstract void setAction();

    /** Enables the junction searches while the one selected sequence has two or more exons. */
    public abstract void setJunctionPrimerSearchAction();

    /** Enables the Select/Unselect SNP toggle and shows its state from the SNP status of the selected sequences. */
    public abstract void updateOverLookSnpActionState();

    /** Switches the menus, panels and managers of the frame to an application mode. */
    public abstract void switchToMode(int aMode);

    /** Adds the product's mode menu before the help menu of the menu bar. */
    protected abstract void createModeMenu();

    /** Makes the manager of the project open in the frame. */
    protected abstract void initProjectMng();

    public abstract void showResultsPerSeq();

    public abstract void setPathogenSearchAction(boolean aState);

    /**
     * chooseFile calls this with 1001 for New and Save As and 1002 for Open, together with the
     * preferred project path.
     */
    public abstract PFileChooser createFileChooser(int anOption, String aPath);

    public abstract List getMuxSelectedGroupInfo();

    public abstract void updateSelectedSeqInfo();

    public abstract int getALNSelectedSeqNo();

    /**
     * View Sequence, copySequence, getSelectedFragInfo and deleteProfileActionPerformed all call
     * this. The last one calls isEmpty on the result without a null check, so an empty list must
     * be returned rather than null.
     */
    public abstract List getSelectedSeqInfo();

    public abstract List getSelectedSeqInfoNew();

    public abstract void launchMSAViewResults();

    public abstract SequenceDocument getSeqDocument();

    public abstract List getSelectedALNSeqInfoList(int aSelectedColumn);

    public abstract int getSelAlignSubSeq(int aSelectedColumn);

    public abstract List getPPairNoList(int anIndexX, int anIndexY);

    public abstract List getSelectedPamArraySetInfo();

    public abstract List getPamArraySetSeqInfo();

    public abstract List getSelectedSeqInfo_ForSelectedMutantsOnly();
}
