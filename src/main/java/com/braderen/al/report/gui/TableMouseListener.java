/*
 * Routes mouse events on the result tables of one ALTopFrame to the frame's managers and panels. A
 * click is compared against each panel's table in turn. Where the clicked cell reads as a link, it
 * opens BLAST results, exports set results, shows a template structure or opens the combined MSA
 * view. Link cells hold the underlined Complete marker or status text longer than one character.
 * The checks are separate if statements, so one click can pass through several of them. Mouse
 * moves apply similar cell tests to switch between hand and default cursors, and popup triggers go
 * to showPopupMenu.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/**
 * Keeps no state of its own besides the frame, so one instance can be shared by every table it is
 * added to.
 */
class TableMouseListener extends MouseInputAdapter {
	/**
	 * Every panel, table, manager and flag is read through this frame at event time, so each event
	 * sees whatever panels the frame holds at that moment.
	 */
	final ALTopFrame topFrame;

	TableMouseListener(ALTopFrame topFrame) {
		this.topFrame = topFrame;
	}

	/**
	 * Hit-tests the clicked cell against every table the frame owns and runs each action whose
	 * table, column and cell text match.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// Any exception from a cast, a parse or a lookup ends the remaining checks for this click
		// and is only printed.
		try {
			// if the right mouse button is clicked, e.isPopUpTrigger() will return
			// true
			if (e.isPopupTrigger()) {
				showPopupMenu(e);
				return;
			}
			JTable table = (JTable) e.getSource();
			Point p = e.getPoint();
			// columnAtPoint and rowAtPoint give view indices, or -1 outside the cells. Calls
			// through getModel() below reuse these indices as model indices, so they line up only
			// while the view is neither sorted nor has moved columns.
			int col = (int) table.columnAtPoint(p);
			int row = (int) table.rowAtPoint(p);

			String value = "";
			// Defaults that the matching branches overwrite before passing them to the BLAST
			// manager.
			int type = 101;
			int probeNo = -1;
			SeqInfo seqInfo;
			if (table.equals(topFrame.itsProbePanel.getTable())) {
				value = (String) table.getValueAt(row, col);
				// The probe panel's link cells hold this exact HTML text; plain text such as a
				// status without the marker does nothing here.
				if (value.equals("<HTML><U>Complete</U></HTML>")) {
					seqInfo = (SeqInfo) (topFrame.getSelectedSeqInfo().get(0));
					type = 107;
					// The probe number sits beside the clicked column, further right when the
					// manager shows extra columns. For example, a click in view column 5 reads
					// model column 8 with extra columns, or 6 without.
					if (topFrame.itsProbeManager.hasExtraColumns()) {
						probeNo = Integer.parseInt(table.getModel().getValueAt(row, col + 3)
								.toString());
					} else {
						probeNo = Integer.parseInt(table.getModel().getValueAt(row, col + 1)
								.toString());
					}
					topFrame.itsBlastManager.showProbeBlastResults(type, probeNo);
				}
			}

			// Only column 1 of the aligned sequence table is a link, and both the HTML and the
			// plain Complete text are accepted.
			if (table.equals(topFrame.itsAlignedSeqPanel.getTable()) && col == 1) {
				value = (String) table.getValueAt(row, col);
				if (value.equals("<HTML><U>Complete</U></HTML>")
						|| value.equals("Complete")) {
					// The sequence document is prepared for the current app mode before the dialog
					// is built from it. The dialog gets two new empty lists.
					topFrame.itsSeqDocument.prepareForMode(topFrame.getApp()
							.getAppMode());

					new MSACombinedViewDlg(topFrame, topFrame.itsSeqDocument, new ArrayList(),
							new ArrayList(), MsaMessages.bundle.getString("MSA_INPUT_PRAM_HELP_INDEX"))
							.show();
				}
			}
			// Runs on every click, whatever table was clicked. It copies the accession number in
			// column 0 of the selected aligned sub-sequence row into the oligo panel and, if
			// present, the BLAST panel, or an empty string when no row is selected.
			if (topFrame.isAligedSeqSelected()) {
				String accessionNo = "";
				int selRow = topFrame.itsAlignedSubSeqPanel.getTable()
						.getSelectedRow();
				if (selRow > -1) {
					accessionNo = (String) topFrame.itsAlignedSubSeqPanel
							.getTable().getModel().getValueAt(selRow, 0);
					// show only relevant actions
					topFrame.setALNBLASTActions(selRow);
				}
				topFrame.itsOligoTblPanel.setAccessionNumber(accessionNo);
				if (topFrame.itsBlastPanel != null) {
					topFrame.itsBlastPanel.setAccessionNumber(accessionNo);
				}
			}

			// Column 3 of the BLAST panel is the link, and model column 4 of the same row holds
			// the numeric result type that the switch below dispatches on.
			if (table.equals(topFrame.itsBlastPanel.getTable()) && col == 3) {
				Object param = null;
				int blastType = Integer.parseInt(table.getModel()
						.getValueAt(row, 4).toString());
				int nSetNo = -1;
				// Model column 6 supplies the probe number except in app mode 108 or for type 100.
				// In those cases probeNo stays -1.
				if (topFrame.itsApp.getAppMode() != 108
						&& blastType != 100) {
					probeNo = Integer.parseInt(table.getModel()
							.getValueAt(row, 6).toString());
				}
				// In app mode 108 the results are looked up by the selected
				// feature or set number instead of the probe number.
				if (topFrame.itsApp.getAppMode() == 108) {
					// Outside the multiplexed tab, the set number comes from the feature selected
					// in the mutant search status panel. On that tab, it comes from model column 9
					// of the selected multiplex set row. If neither applies, nSetNo stays -1.
					if (topFrame.itsSeqInfoTabPane.getSelectedIndex() != topFrame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("MULTIPLEXED_TAB"))) {
						nSetNo = topFrame.itsMutantSeqSearchStatusPanel
								.getSelectedFeatureNo();
					} else if (topFrame.itsMultiplexSetSeqPanel != null
							&& topFrame.itsSeqInfoTabPane
									.getSelectedIndex() == topFrame
									.getSeqInfoTabPane().indexOfTab(
											MenuBundle.getValue("MULTIPLEXED_TAB"))) {
						int rowIndex = topFrame.itsMultiplexSetSeqPanel
								.getTable().getSelectedRow();
						nSetNo = ((Integer) topFrame.itsMultiplexSetSeqPanel
								.getTable().getModel().getValueAt(rowIndex, 9))
								.intValue();
					}
				}
				int nType = -1;
				// For example, model column 4 reading 102 and column 6 reading 17 outside mode 108
				// calls showProbeBlastResults(102, 17); in mode 108 it exports set nSetNo instead.
				// Types not listed here do nothing.
				switch (blastType) {
				case 100:
					topFrame.itsBlastManager
							.viewBlastResult(100, -1);
					break;
				case 101: {
					if (topFrame.itsApp.getAppMode() == 108) {
						((BlastManager) topFrame.itsBlastManager).exportSelectedResults(
								101, nSetNo,
								101, -1);
					} else {
						topFrame.itsBlastManager
								.showProbeBlastResults(101,
										probeNo);
					}
					break;
				}
				case 102: {
					if (topFrame.itsApp.getAppMode() == 108) {
						((BlastManager) topFrame.itsBlastManager).exportSelectedResults(
								102, nSetNo,
								102, -1);
					} else {
						topFrame.itsBlastManager.showProbeBlastResults(102, probeNo);
					}
					break;
				}
				case 103:
					topFrame.itsBlastManager
							.showProbeBlastResults(103, probeNo);
					break;
				case 104: {
					// Types 104 and 105 catch their own failures, so unlike the other cases the
					// later checks of this click still run.
					try {
						topFrame.itsBlastManager.showProbeBlastResults(
								104, probeNo);
					} catch (Exception labProbeBlastExp) {
						labProbeBlastExp.printStackTrace();
					}
					break;
				}
				case 105: {
					try {
						topFrame.itsBlastManager.showProbeBlastResults(
								105, probeNo);
					} catch (Exception dyeExp) {
						dyeExp.printStackTrace();
					}
					break;
				}
				case 106:
					seqInfo = (SeqInfo) (topFrame.getSelectedSeqInfo().get(0));
					topFrame.itsBlastManager.showProbeBlastResults(106, probeNo);
					break;
				case 107: {
					topFrame.itsBlastManager.showProbeBlastResults(
							107, probeNo);
					break;
				}
				case 108:
					topFrame.itsBlastManager.showProbeBlastResults(108, probeNo);
					break;
				case 109:
					topFrame.itsBlastManager.showProbeBlastResults(109, probeNo);
					break;
				case 110:
					topFrame.itsBlastManager.showProbeBlastResults(110, probeNo);
					break;
				case 111:
				case 115:
				case 116:
				case 117:
					((BlastManager) topFrame.itsBlastManager).exportSelectedResults(blastType, nSetNo, blastType, -1);
					break;
				}
			}
			
			// The BLAST status column index depends on the app mode. A one-character cell is never
			// a link.
			if (table.equals(topFrame.itsSearchStatusTbl)
					&& col == TableColumns.blastStatusCol(topFrame.itsApp.getAppMode()) && ((String) topFrame.itsSearchStatusTbl
					.getValueAt(row, col)).length() > 1
					&& !GeneralConstants.STATUS_VALUES[0].equals(topFrame.itsSearchStatusTbl.getValueAt(row, col))) { // not BLASTed: no report
				topFrame.itsBlastManager
						.viewBlastResult(100, -1);
			}

			// The status text is read from itsSearchStatusTbl at the clicked row. The probe number
			// is looked up for the first selected sequence with type 103.
			if (table.equals(topFrame.itsSearchStatusTbl) && col == TableColumns.PROBE_BLAST_COL) {
				// The same value serves as the lookup type for the probe number and as the result
				// type shown. The set number here is the id of the first selected sequence.
				int blastType = 103;
				int nSetNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getId();
				// The probe number is looked up only when the status text is longer than one
				// character.
				if (((String) topFrame.itsSearchStatusTbl.getValueAt(row, col))
						.length() > 1) {
					probeNo = topFrame.itsProbeManager.getProbeNo(nSetNo, blastType);
					topFrame.itsBlastManager.showProbeBlastResults(blastType, probeNo);
				}
			}

			if (table.equals(topFrame.itsSearchStatusTbl)
					&& col == TableColumns.templateStructCol(topFrame.itsApp.getAppMode()) && ((String) topFrame.itsSearchStatusTbl
					.getValueAt(row, col)).length() > 1
					&& !GeneralConstants.STATUS_VALUES[0].equals(topFrame.itsSearchStatusTbl.getValueAt(row, col))) { // not searched: no structure
				topFrame.itsTemplateStructManager.showSelectedStructure();
			}

			// Column 10 of the TaqMan panel is the link. Column 0 of the row names the probe kind
			// and selects which stored probe number to show.
			if (table.equals(topFrame.itsTaqManPanel.getTable()) && col == 10) {
				value = (String) table.getValueAt(row, col);
				if (value.equals("<HTML><U>Complete</U></HTML>")) {
					try {
						seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo()
								.get(0);
						// The list is indexed by position: entry 0 is taken for Wild and entry 1
						// for Mutant. Any other kind falls back to the single probe number from
						// getProbeNo.
						List tqProbes = AppData.getTaqmanDao().
								getProbeNumbers(seqInfo.getId(),
										105,
										topFrame.itsApp.getAppMode());
						String selTaqType = (String) table.getValueAt(row, 0);
						type = 103; // the query type the TaqMan probe BLAST stores its hits under
						Object[] probeNumbers = tqProbes.toArray();
						if (selTaqType.equals("Wild")) {
							topFrame.itsBlastManager.showProbeBlastResults(type,
									((Integer) probeNumbers[0]).intValue());
						} else if (selTaqType.equals("Mutant")) {
							topFrame.itsBlastManager.showProbeBlastResults(type,
									((Integer) probeNumbers[1]).intValue());
						} else {
							seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo()
									.get(0);
							probeNo = AppData.getTaqmanDao()
									.getProbeNo(seqInfo.getId(),
											105,
											topFrame.itsApp.getAppMode());
							topFrame.itsBlastManager.showProbeBlastResults(type, probeNo);
						}
					} catch (Exception selTaqEx) {
						selTaqEx.printStackTrace();
					}
				}
			}

			// Column 9 of the beacon panel is the link. The Wild, Mutant and fallback lookup
			// follows the same steps as the TaqMan table, but through the beacon DAO with type
			// 104.
			if (table.equals(topFrame.itsBeaconPanel.getTable()) && col == 9) {
				value = (String) table.getValueAt(row, col);
				if (value.equals("<HTML><U>Complete</U></HTML>")) {
					try {
						seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo()
								.get(0);
						List tqProbes = AppData.getBeaconDao().getProbeNumbers(seqInfo.getId(),
								104, topFrame.itsApp.getAppMode());
						String selTaqType = (String) table.getValueAt(row, 0);
						type = 103; // the query type the beacon probe BLAST stores its hits under
						Object[] probeNumbers = tqProbes.toArray();
						if (selTaqType.equals("Wild")) {
							topFrame.itsBlastManager.showProbeBlastResults(type,
									((Integer) probeNumbers[0]).intValue());
						} else if (selTaqType.equals("Mutant")) {
							topFrame.itsBlastManager.showProbeBlastResults(type,
									((Integer) probeNumbers[1]).intValue());
						} else {
							seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo()
									.get(0);
							probeNo = AppData.getBeaconDao()
									.getProbeNo(seqInfo.getId(),
											104,
											topFrame.itsApp.getAppMode());
							topFrame.itsBlastManager.showProbeBlastResults(type, probeNo);
						}
					} catch (Exception selTaqEx) {
						selTaqEx.printStackTrace();
					}
				}

			}

			// Column 10 of the FRET panel is the link. The localized label in column 0 picks the
			// FRET probe kind passed to the DAO.
			if (table.equals(topFrame.itsFRETPanel.getTable()) && col == 10) {
				value = (String) table.getValueAt(row, col);
				if (value.equals("<HTML><U>Complete</U></HTML>")) {
					try {
						seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo()
								.get(0);
						List list;
						String selFRETType = (String) table.getValueAt(row, 0);
						type = 103; // the query type the FRET probe BLAST stores its hits under
						// Labels map to 1 through 5, probe 1, probe 2, wild sensor, mutant sensor
						// and anchor, with 0 when none match. A row labelled with the WILD_SENSOR
						// text, for example, gives fretType 3.
						int fretType = 0;
						if (selFRETType.equals(FRETMenuBundle.getValue("PROBE1"))) {
							fretType = 1;
						}
						if (selFRETType.equals(FRETMenuBundle.getValue("PROBE2"))) {
							fretType = 2;
						}
						if (selFRETType.equals(FRETMenuBundle.getValue("WILD_SENSOR"))) {
							fretType = 3;
						}
						if (selFRETType.equals(FRETMenuBundle.getValue("MUTANT_SENSOR"))) {
							fretType = 4;
						}
						if (selFRETType.equals(FRETMenuBundle.getValue("ANCHOR"))) {
							fretType = 5;
						}
						list = AppData.getFretDao().getProbeNumbers(
								seqInfo.getId(), type,
								topFrame.itsApp.getAppMode(), fretType);
						// Only the first probe number returned for that kind is shown.
						int id = ((Integer) list.get(0)).intValue();
						topFrame.itsBlastManager.showProbeBlastResults(type, id);
					} catch (Exception fretEx) {
						fretEx.printStackTrace();
					}
				}
			}

			// A click on the probe panel also passed through the Complete check near the top. Each
			// check acts only when its own column and text tests hold.
			if (table.equals(topFrame.itsProbePanel.getTable())) {
				col = (int) table.columnAtPoint(p);
				row = (int) table.rowAtPoint(p);
				value = (String) table.getValueAt(row, col);
				// The probe-number column opens results only when it shows more than one
				// character. The number itself is parsed from the model cell at
				// ProbeManager.typeColumn.
				if (col == ProbeManager.probeNoColumn && value.length() > 1) {
					probeNo = Integer
							.parseInt((String) table.getModel().getValueAt(row, ProbeManager.typeColumn));
					topFrame.itsBlastManager.showProbeBlastResults(
							103, probeNo);
				}
			}

			// Recomputed on every click. The multiplex standard probe action is enabled only with
			// an aligned sequence selected, an ALN probe result present and exactly one aligned
			// row selected.
			if (topFrame.isAligedSeqSelected()
					&& topFrame.isALNProbeResultExists) {
				if (topFrame.itsAlignedSeqPanel.getTable()
						.getSelectedRowCount() == 1) {
					topFrame.itsMuxStdProbeAction.setEnabled(true);
				} else {
					topFrame.itsMuxStdProbeAction.setEnabled(false);
				}
			} else {
				topFrame.itsMuxStdProbeAction.setEnabled(false);
			}

			// Column 2 of the MLPA group table exports the set's results and column 3 shows the
			// structure for the mode. Both need cell text longer than one character.
			if (table.equals(topFrame.itsMLPAGroupSubSeqPanel.getTable())
					&& col == 2
					&& ((String) topFrame.itsMLPAGroupSubSeqPanel.getTable()
							.getValueAt(row, col)).length() > 1) {
				((BlastManager) topFrame.itsBlastManager).exportSetResults(100);
			}
			if (table.equals(topFrame.itsMLPAGroupSubSeqPanel.getTable())
					&& col == 3
					&& ((String) topFrame.itsMLPAGroupSubSeqPanel.getTable()
							.getValueAt(row, col)).length() > 1) {
				topFrame.itsTemplateStructManager.showStructureForMode();
			}

			if (table.equals(topFrame.itsMLPAProbePanel.getTable())
					&& col == MLPAManager.BLAST_COL) {
				// The id is read and cast from ID_COL before the link test, so a non-Integer there
				// fails even when the cell is no link.
				int id = ((Integer) topFrame.itsMLPAProbePanel.getTable()
						.getModel().getValueAt(row, MLPAManager.ID_COL))
						.intValue();
				if (((String) topFrame.itsMLPAProbePanel.getTable().getValueAt(
						row, col)).length() > 1) {
					topFrame.itsBlastManager.showProbeBlastResults(
							103, id); // the query type the MLPA probe BLAST stores its hits under
				}
			}

			// PAM ARRAY
			if (table.equals(topFrame.itsPamArrayGroupSubSeqPanel
					.getTable())
					&& col == 2
					&& ((String) topFrame.itsPamArrayGroupSubSeqPanel
							.getTable().getValueAt(row, col)).length() > 1) {
				((BlastManager) topFrame.itsBlastManager).exportSetResults(
						100);
			}
			// Column 3 of the PAM array group table shows the structure, the same as the MLPA
			// group table.
			if (table.equals(topFrame.itsPamArrayGroupSubSeqPanel
					.getTable())
					&& col == 3
					&& ((String) topFrame.itsPamArrayGroupSubSeqPanel
							.getTable().getValueAt(row, col)).length() > 1) {
				topFrame.itsTemplateStructManager.showStructureForMode();
			}
			// Both PAM array probe tables link at PAIR_NO_INDEX and take the probe id from
			// PROBE_TYPE_INDEX of the same model row.
			if (table.equals(topFrame.itsPamArrayProbePanel
					.getTable())
					&& col == PamArrayAlternateManager.PAIR_NO_INDEX) {
				int id = ((Integer) topFrame.itsPamArrayProbePanel.getTable()
						.getModel().getValueAt(row,
								PamArrayAlternateManager.PROBE_TYPE_INDEX)).intValue();
				if (((String) topFrame.itsPamArrayProbePanel.getTable()
						.getValueAt(row, col)).length() > 1) {
					topFrame.itsBlastManager.showProbeBlastResults(
							103, id); // the query type the PAM array probe BLAST stores its hits under
				}
			}
			// PAM ARRAY
			if (table.equals(topFrame.itsPamArrayPanel
					.getTable())
					&& col == PamArrayAlternateManager.PAIR_NO_INDEX) {
				int id = ((Integer) topFrame.itsPamArrayPanel.getTable()
						.getModel().getValueAt(row,
								PamArrayAlternateManager.PROBE_TYPE_INDEX)).intValue();
				if (((String) topFrame.itsPamArrayPanel.getTable()
						.getValueAt(row, col)).length() > 1) {
					topFrame.itsBlastManager.showProbeBlastResults(
							103, id); // the query type the PAM array probe BLAST stores its hits under
				}
			}

			// A click on the rating column shows the results stored under the set id from SET_COL.
			if (table.equals(topFrame.itsNEATProbePanel.getTable())
					&& col == NEATResultsPanel.RATING_COL) {
				int id = ((Integer) topFrame.itsNEATProbePanel.getTable()
						.getModel().getValueAt(row, NEATResultsPanel.SET_COL))
						.intValue();
				if (((String) topFrame.itsNEATProbePanel.getTable().getValueAt(
						row, col)).length() > 1) {
					topFrame.itsBlastManager.showProbeBlastResults(
							103, id); // the query type the NEAT probe BLAST stores its hits under
				}
			}

			// Column 2 views the general BLAST result and column 3 the structure for the mode,
			// when the cell text is longer than one character.
			if (table.equals(topFrame.itsNEATSetSeqStatusPanel.getTable())
					&& col == 2
					&& ((String) topFrame.itsNEATSetSeqStatusPanel.getTable()
							.getValueAt(row, col)).length() > 1) {
				topFrame.itsBlastManager
						.viewBlastResult(100, -1);
			}

			if (table.equals(topFrame.itsNEATSetSeqStatusPanel.getTable())
					&& col == 3
					&& ((String) topFrame.itsNEATSetSeqStatusPanel.getTable()
							.getValueAt(row, col)).length() > 1) {
				topFrame.itsTemplateStructManager.showStructureForMode();
			}

			if (table.equals(topFrame.itsMultiplexSetSeqPanel.getTable())) {
				String featureStatus = (String) table.getValueAt(row, col);
				// Column 4 is a link only as the Complete marker (a sequence not BLASTed reads Not
				// Searched), the same test that mouseMoved uses to show the hand on this table.
				if (col == 4 && featureStatus.equals("<HTML><U>Complete</U></HTML>")) {
					((BlastManager) topFrame.itsBlastManager).exportSetResults(100);
				}
			}

		} catch (Exception ex) {
			// Swallowing the exception keeps a failing lookup from propagating out of the event
			// dispatch.
			ex.printStackTrace();
		}

	}

	/**
	 * Which of press, release or click reports the popup trigger varies by platform, so all three
	 * handlers test it.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			showPopupMenu(e);
			return;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			showPopupMenu(e);
		}
	}

	/**
	 * Picks a popup menu from the selected tab and the source table, then shows it at the event
	 * point in the source component's coordinates. Each menu goes through
	 * CellValues.preparePopupMenu first.
	 */
	public void showPopupMenu(MouseEvent e) {
		// The Aligned Sequences tab is matched by its literal title rather than a bundle value,
		// and it shows the MSA menu whatever table fired the event.
		if (topFrame.itsSeqInfoTabPane.getSelectedIndex() == topFrame.itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			CellValues.preparePopupMenu(topFrame.itsMSAPopUpMenu);
			topFrame.itsMSAPopUpMenu.show(e.getComponent(), e.getX(), e.getY());
		} else if (topFrame.itsSeqInfoTabPane.getSelectedIndex() == topFrame.itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& e.getSource().equals(topFrame.itsMLPAGroupSeqPanel.getTable())) {
			// On the sequence group analysis tab, the menu depends on which set table was clicked.
			// Any other combination shows no menu.
			CellValues.preparePopupMenu(
					topFrame.itsMLPASetPopUpMenu);
			topFrame.itsMLPASetPopUpMenu.show(e.getComponent(), e.getX(), e.getY());
		} else if (topFrame.itsSeqInfoTabPane.getSelectedIndex() == topFrame.itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& e.getSource().equals(topFrame.itsPamArrayGroupSeqPanel
						.getTable())) {
			CellValues.preparePopupMenu(topFrame.itsPamArraySetPopUpMenu);
			topFrame.itsPamArraySetPopUpMenu.show(e.getComponent(), e.getX(),
					e.getY());
		} else if (topFrame.itsSeqInfoTabPane.getSelectedIndex() == topFrame.itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& e.getSource().equals(topFrame.itsNEATSetStatusPanel.getTable())) {
			CellValues.preparePopupMenu(topFrame.itsNEATSetPopUpMenu);
			topFrame.itsNEATSetPopUpMenu.show(e.getComponent(), e.getX(), e.getY());
		}

	}

	/**
	 * Sets the hand cursor over cells that a click would act on, and the default cursor elsewhere.
	 * The later table-specific blocks run after the generic step, so for their tables the last
	 * setCursor call wins.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int col = (int) table.columnAtPoint(e.getPoint());
		int row = (int) table.rowAtPoint(e.getPoint());
		// These flags mark the link cells of the first group. For them, the hand shows only when
		// the cell text is longer than one character.
		boolean alignmentSupported = false;
		boolean detailBlast = false;
		boolean taqSupported = false;
		boolean beaconSupported = false;
		boolean fretSupported = false;

		if (table.equals(topFrame.itsBlastPanel.getTable()) && col == 3) {
			alignmentSupported = true;
		}
		if (table.equals(topFrame.itsSearchStatusTbl)
				&& (col == TableColumns.blastStatusCol(topFrame.itsApp.getAppMode()) || col == TableColumns.templateStructCol(topFrame.itsApp.getAppMode()))) {
			detailBlast = true;
		}
		if (detailBlast && GeneralConstants.STATUS_VALUES[0].equals(table.getValueAt(row, col))) {
			detailBlast = false; // a BLAST or structure not searched is no link
		}

		// For example, a TaqMan cell in column 10 reading the Complete marker sets taqSupported.
		// Its text is longer than one character, so the cursor becomes a hand.
		if (table.equals(topFrame.itsTaqManPanel.getTable()) && col == 10
				&& ((String) table.getValueAt(row, col))
						.equals("<HTML><U>Complete</U></HTML>")) {
			taqSupported = true;
		}

		if (table.equals(topFrame.itsBeaconPanel.getTable()) && col == 9
				&& ((String) table.getValueAt(row, col))
						.equals("<HTML><U>Complete</U></HTML>")) {
			beaconSupported = true;
		}
		if (table.equals(topFrame.itsFRETPanel.getTable()) && col == 10
				&& ((String) table.getValueAt(row, col))
						.equals("<HTML><U>Complete</U></HTML>")) {
			fretSupported = true;
		}
		if (detailBlast || alignmentSupported || taqSupported
				|| beaconSupported || fretSupported) {
			if (((String) table.getValueAt(row, col)).length() > 1) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		} else {
			table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Only the frame's BLAST column of the aligned sub-sequence table is tested. Other columns
		// keep the cursor set above.
		if (table.equals(topFrame.itsAlignedSubSeqPanel.getTable())) {
			if (topFrame.ALN_SUBSEQ_BLAST_COL_INDEX == col) {
				if (((String) table.getValueAt(row, col))
						.equals("<HTML><U>Complete</U></HTML>")) {
					table.setCursor(new Cursor(Cursor.HAND_CURSOR));
				} else {
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
		// Any column of the probe panel that shows the Complete marker gets the hand, not just the
		// columns the click handler tests.
		if (table.equals(topFrame.itsProbePanel.getTable())) {
			col = (int) table.columnAtPoint(e.getPoint());
			row = (int) table.rowAtPoint(e.getPoint());
			String value = (String) table.getValueAt(row, col);
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		// For these group, probe and status tables, the hand follows only the Complete marker, in
		// any column. The click handler tests column numbers and text length instead.
		if (table.equals(topFrame.itsMLPAGroupSubSeqPanel.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		if (table.equals(topFrame.itsMLPAProbePanel.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		if (table.equals(topFrame.itsPamArrayGroupSubSeqPanel
				.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		if (table.equals(topFrame.itsPamArrayProbePanel.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		if (table.equals(topFrame.itsPamArrayPanel.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		if (table.equals(topFrame.itsNEATProbePanel.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		if (table.equals(topFrame.itsNEATSetSeqStatusPanel
				.getTable())) {
			if (((String) table.getValueAt(row, col))
					.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		// Matches the click test for this table: column 4 with the Complete marker.
		if (table.equals(topFrame.itsMultiplexSetSeqPanel.getTable())) {
			String value = (String) table.getValueAt(row, col);
			if (col == 4 && value.equals("<HTML><U>Complete</U></HTML>")) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

};
