package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.multiplexing.control.MultiplexSetController;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Top-level frame that adds a multiplexed-set tab, its popup menu, and the rules for enabling the
 * blast and result actions according to the selected tab and rows.
 */
public class ALTopFrame extends TopFrame {

  protected Action itsCrossHomologyAction;

  protected Action itsPPairBlastAction;

  protected Action itsAmpliconBlastAction;

  protected Action itsBlastDetailSequence;

  protected Action itsPPlexPrimerSearchAction;

  protected Action itsCaptureProbeSearchAction;

  protected Action itsASPESearchAction;

  protected Action itsAltPPMuxSetAction;

  protected Action itsMuxExportAction;

  protected Action itsDeletePPlexSetAction;

  protected Action itsASPEBlastAction;

  protected Action itsAmpPrimerBlastAction;

  protected Action itsCaptureProbeAmpBlastAction;

  protected Action itsCaptureProbeBlastAction;

  protected Action itsAlternateResultAction;

  protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;

  /**
   * Enables the blast actions for the current tab. The multiplexed tab is found by its bundle
   * title and the aligned tab by a literal title, so renaming either tab breaks the match.
   */
  final void updatePPlexBlastAction() {
    if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
      int mismatch = -1;
      List PPlexSetSequence = null;
      if (getSelectedPPlexSetInfo().isEmpty()) {
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsASPEBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else {
        // Only the first selected set's mismatch value picks the branch below, even when several
        // sets are selected.
        mismatch = ((ProbeRegion) getSelectedPPlexSetInfo().get(0)).getMismatches();
        PPlexSetSequence = getPPlexSetSeqInfo();
      }
      // With an empty selection, mismatch stays -1 and no branch matches. The actions keep the
      // disabled state set above, and getSeqsWithResults is never called with the null list.
      if (mismatch == 7 || mismatch == 8) {
        // Each branch sets every blast action: it enables some from the result check and disables
        // the rest. A mismatch value outside 1 to 8 matches no branch and leaves all actions as
        // they were.
        List seq = getSeqsWithResults(PPlexSetSequence, 102);
        if (!seq.isEmpty()) {
          itsPPairBlastAction.setEnabled(true);
          itsAmpliconBlastAction.setEnabled(true);
        } else {
          itsPPairBlastAction.setEnabled(false);
          itsAmpliconBlastAction.setEnabled(false);
        }
        itsASPEBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else if (mismatch == 3 || mismatch == 5) {
        List seq = getSeqsWithResults(PPlexSetSequence, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
          itsAmpPrimerBlastAction.setEnabled(true);
          itsCaptureProbeAmpBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
          itsAmpPrimerBlastAction.setEnabled(false);
          itsCaptureProbeAmpBlastAction.setEnabled(false);
        }
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsASPEBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
      } else if (mismatch == 4 || mismatch == 6) {
        List seq = getSeqsWithResults(PPlexSetSequence, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
        }
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsASPEBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else if (mismatch == 1) {
        List seq = getSeqsWithResults(PPlexSetSequence, 115);
        if (!seq.isEmpty()) {
          itsASPEBlastAction.setEnabled(true);
        } else {
          itsASPEBlastAction.setEnabled(false);
        }
        seq = getSeqsWithResults(PPlexSetSequence, 102);
        if (!seq.isEmpty()) {
          itsPPairBlastAction.setEnabled(true);
          itsAmpliconBlastAction.setEnabled(true);
        } else {
          itsPPairBlastAction.setEnabled(false);
          itsAmpliconBlastAction.setEnabled(false);
        }
        itsAdvanceBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else if (mismatch == 2) {
        List seq = getSeqsWithResults(PPlexSetSequence, 115);
        if (!seq.isEmpty()) {
          itsASPEBlastAction.setEnabled(true);
        } else {
          itsASPEBlastAction.setEnabled(false);
        }
        itsAdvanceBlastAction.setEnabled(false);
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      }
    } else if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
      // On the aligned tab the amplicon, pair and ASPE blasts are always off.
      itsAmpliconBlastAction.setEnabled(false);
      itsPPairBlastAction.setEnabled(false);
      itsASPEBlastAction.setEnabled(false);
      // With nothing selected, the capture-probe and amp-primer actions keep their previous state.
      if (getSelectedSeqInfoNew().size() > 0) {
        // All sequences sharing the first selected sequence's alignment id are checked, not only
        // the selected rows.
        List list = getSelectedALNSeqInfoList(((SeqInfo) getSelectedSeqInfoNew().get(0)).getAlignmentId());
        List seq = getSeqsWithResults(list, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
        }
        seq = getSeqsWithResults(list, 116);
        if (!seq.isEmpty()) {
          itsAmpPrimerBlastAction.setEnabled(true);
          itsCaptureProbeAmpBlastAction.setEnabled(true);
        } else {
          itsAmpPrimerBlastAction.setEnabled(false);
          itsCaptureProbeAmpBlastAction.setEnabled(false);
        }
      }
    } else {
      itsASPEBlastAction.setEnabled(false);
      List seqInfoList = getSelectedSeqInfoWithMutantInfo();
      // An empty list leaves every action except ASPE in its previous state.
      if (!seqInfoList.isEmpty()) {
        itsAdvanceBlastAction.setEnabled(true);
        int rowNum = itsSearchStatusTbl.getSelectedRow();
        List seq = getSeqsWithResults(seqInfoList, 102);
        if (!seq.isEmpty()) {
          itsPPairBlastAction.setEnabled(true);
          itsAmpliconBlastAction.setEnabled(true);
        } else {
          itsPPairBlastAction.setEnabled(false);
          itsAmpliconBlastAction.setEnabled(false);
        }

        seq = getSeqsWithResults(seqInfoList, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
        }

        seq = getSeqsWithResults(seqInfoList, 116);
        if (!seq.isEmpty()) {
          itsAmpPrimerBlastAction.setEnabled(true);
          itsCaptureProbeAmpBlastAction.setEnabled(true);
        } else {
          itsAmpPrimerBlastAction.setEnabled(false);
          itsCaptureProbeAmpBlastAction.setEnabled(false);
        }
      }
    }
  }

  /**
   * indexOfTab returns -1 when the title is absent, so repeated calls add the tab only once.
   */
  protected void addPPlexMultiplexedAssaysTab() {
    int tab = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
    if (tab < 0) {
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("MULTIPLEXED_TAB"), itsMultiplexSearchStatusPanel);
    }
  }

  /**
   * Safe to call when the tab is not present; it does nothing then.
   */
  protected void removePPlexMultiplexedAssaysTab() {
    int tab = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
    if (tab >= 0) {
      itsSeqInfoTabPane.removeTabAt(tab);
    }
  }

  /**
   * Six headers: "#" followed by five empty titles.
   */
  public Vector getMultiplexSetSeqColNames() {
    Vector sequenceTableHeader = new Vector();
    sequenceTableHeader.add("#");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    return sequenceTableHeader;
  }

  /**
   * An empty set selection clears the result views instead of loading them.
   */
  public void showResultsPerSet() {
    if (!getSelectedPPlexSetInfo().isEmpty()) {
      showSelectedSetResults();
    } else {
      clearResultsForSets();
    }
  }

  private void showSelectedSetResults() {
    loadSelectedTabResults();

    updatePPlexActionState();
  }

  public PrimerPlexOligoPanel getPrimerPlexOligoPanel() {
    return itsPrimerPlexOligoPanel;
  }
  protected JTable itsMultiplexSearchStatusTable;

  MultiplexSetController itsMultiplexManager;

  protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;

  protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;

  protected PPMuxOligoPanel itsPPMuxOligoPanel;

  public JTable getMultiplexSetTable() {
    return itsMultiplexSearchStatusTable;
  }

  public MultiplexSetController getMultiplexManager() {
    return itsMultiplexManager;
  }

  public SearchStatusPanel getMultiplexSearchStatusPanel() {
    return itsMultiplexSearchStatusPanel;
  }

  public ViewPanel getMultiplexSetSeqPanel() {
    return itsMultiplexSetSeqPanel;
  }

  public PPMuxOligoPanel getPPMuxOligoPanel() {
    return itsPPMuxOligoPanel;
  }

  /**
   * The popup is emptied first so that repeated calls rebuild it instead of appending duplicate
   * items. Accelerators follow a pattern: Ctrl for searches, Ctrl+Alt for blasts, Ctrl+Shift for
   * export.
   */
  public void createPPlexSetPopupMenu() {
    ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    JPopupMenu popup = itsMultiplexSearchStatusPanel.getPopupenu();
    popup.removeAll();
    PMenuItem selectAllMenuItem = new PMenuItem(itsSelectAllAction);
    selectAllMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
    popup.add(selectAllMenuItem);
    PMenuItem deleteRowMenuItem = new PMenuItem(itsDeletePPlexSetAction);
    deleteRowMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    popup.add(deleteRowMenuItem);
    popup.addSeparator();
    PMenuItem punchMenuItem = new PMenuItem(itsPPlexPrimerSearchAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
    popup.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsASPESearchAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
    popup.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsCaptureProbeSearchAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
    popup.add(punchMenuItem);

    PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
    blastMenu.setIcon(icon);
    punchMenuItem = new PMenuItem(itsPPairBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    // The amplicon blast item is built but not shown in this menu
    punchMenuItem = new PMenuItem(itsAmpliconBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.addSeparator();
    punchMenuItem = new PMenuItem(itsASPEBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    blastMenu.addSeparator();
    punchMenuItem = new PMenuItem(itsCaptureProbeBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsAmpPrimerBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsCaptureProbeAmpBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    popup.add(blastMenu);

    popup.addSeparator();
    PMenu menu = new PMenu(ALMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
    menu.setIcon(icon);
    punchMenuItem = new PMenuItem(itsMuxExportAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    menu.add(punchMenuItem);

    popup.add(menu);
  }

  /**
   * Sets the result-related actions for the selected tab. Every branch ends by refreshing the
   * blast actions or the primer, probe and blast states.
   */
  final void updatePPlexActionState() {
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
      if (getSelectedPPlexSetInfo().size() > 0) {
        JTable seqTable = itsMultiplexSetSeqPanel.getTable();
        int rowNum = seqTable.getSelectedRow();
        // Reads column 8 of the first selected row of the set sequence table. The cell must hold a
        // non-null String, or the cast or equals call fails.
        String primer8 = (String) seqTable.getModel().getValueAt(rowNum, 8);
        if (primer8.equals(GeneralConstants.RESULT_STATUS[0])) {
          itsBlastDetailSequence.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        } else {
          itsBlastDetailSequence.setEnabled(true);
          // Cross homology needs exactly one selected row and a status other than
          // RESULT_STATUS[3].
          if (seqTable.getSelectedRowCount() == 1 && !primer8.equals(GeneralConstants.RESULT_STATUS[3])) {
            itsCrossHomologyAction.setEnabled(true);
          } else {
            itsCrossHomologyAction.setEnabled(false);
          }
        }

        rowNum = itsMultiplexSearchStatusTable.getSelectedRow();
        // Column 2 of the set table must hold a Float. Unboxing a null cell throws, and a zero
        // value disables both alternate actions.
        float primer3 = (Float) itsMultiplexSearchStatusTable.getModel().getValueAt(rowNum, 2);
        if (primer3 == 0) {
          itsAltPPMuxSetAction.setEnabled(false);
          itsAlternateResultAction.setEnabled(false);
        } else {
          itsAltPPMuxSetAction.setEnabled(true);
          itsAlternateResultAction.setEnabled(true);
        }
      } else {
        itsAltPPMuxSetAction.setEnabled(false);
        itsAlternateResultAction.setEnabled(false);
        itsCrossHomologyAction.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
      }
      // Blast actions are recomputed after the result actions on both the multiplexed and aligned
      // tabs.
      updatePPlexBlastAction();
    } else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
      updatePPlexBlastAction();
    } else {
      // getSelectedRow gives the lowest selected index, so a multi-row selection is judged by its
      // first row. A row must be selected for the reads below.
      int rowNum = itsSearchStatusTbl.getSelectedRow();
      String hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PRIMER_RESULT_COL);
      // Status 0 or 3 counts as having no result, for both the primer and probe columns.
      if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
        setPrimerCopyAction(false);
      } else {
        setPrimerCopyAction(true);
      }

      hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PROBE_RESULT_COL);
      if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
        setPPlexProbeActions(false);
      } else {
        setPPlexProbeActions(true);
      }

      // The alternate-result action follows the inner tab. The primer tab reads the primer column,
      // the capture-probe tab reads the probe column, and any other tab turns it off.
      if (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB"))) {
        hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PRIMER_RESULT_COL);
        if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
          itsAlternateResultAction.setEnabled(false);
        } else {
          itsAlternateResultAction.setEnabled(true);
        }
      } else if (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))) {
        hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PROBE_RESULT_COL);
        if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
          itsAlternateResultAction.setEnabled(false);
        } else {
          itsAlternateResultAction.setEnabled(true);
        }
      } else {
        itsAlternateResultAction.setEnabled(false);
      }

      // Status 0 disables both blast result and cross homology. Cross homology also needs a single
      // selected row and a status other than 3, as on the multiplexed tab.
      hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.BLAST_RESULT_COL);
      if (hasResult.equals(GeneralConstants.RESULT_STATUS[0])) {
        itsBlastResultAction.setEnabled(false);
        itsCrossHomologyAction.setEnabled(false);
      } else {
        itsBlastResultAction.setEnabled(true);
        if (itsSearchStatusTbl.getSelectedRowCount() == 1 && !hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
          itsCrossHomologyAction.setEnabled(true);
        } else {
          itsCrossHomologyAction.setEnabled(false);
        }
      }
      hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.BLAST_RESULT_COL);
      // The detail action depends on text length, not on the status table. A blast cell of one
      // character or less keeps it disabled.
      if (hasResult.length() > 1) {
        itsBlastDetailSequence.setEnabled(true);
      } else {
        itsBlastDetailSequence.setEnabled(false);
      }
      // An empty table overrides the per-row settings above, so this check must stay after them.
      // disableMutation runs last on every call through this branch.
      if (itsSearchStatusTbl.getRowCount() == 0) {
        disableCommonActions();
      }
      disableMutation();
    }
  }
}
