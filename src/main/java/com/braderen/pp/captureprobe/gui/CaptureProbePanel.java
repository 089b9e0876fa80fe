package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.tags.data.TagMapStore;
import com.braderen.pp.tags.gui.ViewSecStructWithTagDlg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Panel which shows capture probes in a table and provides functionality to
 * see the secondary structure of capture probes. The class has a method which
 * is used to show a popup menu on the capture probe panel.
 */
public class CaptureProbePanel extends ViewPanel {

	/**
	 * A reference to the top level frame.
	 */
	TopFrame itsTopFrame;

	JMenuItem aDeleteFlexTagSetMenuItem;

	/**
	 * Constructs a new CaptureProbePanel for a table model consisting of the
	 * capture probe information.
	 * 
	 * @param desideredProbesTableModel
	 *            a PDefaultTableModel which used to create a Table.
	 */
	public CaptureProbePanel(final PDefaultTableModel desideredProbesTableModel) {
		super(desideredProbesTableModel);

		// Every cell paint goes through drawCell, so column 2 gets a newly built renderer on each
		// call rather than a shared one.
		itsTable = new JTable(super.itsTableModel) {
			@Override
			public TableCellRenderer getCellRenderer(int rowIndex,
					int vColIndex) {
				return drawCell(rowIndex, vColIndex);

			}
		};

		// The renderers test the view column index against fixed model positions such as 2, so
		// columns must stay in model order.
		itsTable.getTableHeader().setReorderingAllowed(false);
		init();
	}

	/**
	 * Constructs a new CaptureProbePanel for the specified top frame and a
	 * table model consisting of the capture probe information.
	 * 
	 * @param the_top_frame
	 *            a TopFrame which is topLevel frame.
	 * @param desiredProbesTableModel
	 *            a PDefaultTableModel which used to create a Table.
	 */
	public CaptureProbePanel(final TopFrame the_top_frame,
			final PDefaultTableModel desiredProbesTableModel) {
		this(desiredProbesTableModel);
		// itsTopFrame is still null while the delegated constructor runs, and it stays null with
		// the one-argument constructor. viewSecStructWithTag and the delete item need this
		// constructor.
		itsTopFrame = the_top_frame;
	}

	/**
	 * The method creates the capture probe panel which shows the capture
	 * probes.
	 */
	private void init() {
		itsTable.setRowSelectionAllowed(false);
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(new JScrollPane(super.itsTable));
		this.addProbePopupMenu();
		// A monospaced font keeps the bases of different rows lined up column by column.
		itsTable.setFont(new Font("Courier", Font.PLAIN, 12));
		itsTable.addMouseListener(new ProbeTableMouseListener(this));
		itsTable.addMouseMotionListener(new ProbeTableMouseMotionListener(
				this));

	}

	/**
	 * Method called to view secondary structure of probe.
	 * 
	 * @param rowIndex
	 *            a row number of probe.
	 * @param seqRowIndecies
	 *            the row index over which given probe binds.
	 */
	public void viewSecStructWithTag(final int rowIndex, final int[] seqRowIndecies) {
		// Column 2 holds the probe bases and column 11 the offset, which must be an Integer or the
		// cast fails.
		String probeBases = this.itsTable.getModel().getValueAt(
				rowIndex, 2).toString();
		String tagId = (String) itsTable.getModel().getValueAt(rowIndex,
				TableColumns.TAG_ID_COLUMN);
		int offset = ((Integer) itsTable.getModel().getValueAt(rowIndex, 11))
				.intValue();

		ReactionConditions reacCond = this.itsTopFrame.getApp()
				.getReactionConditions();

		// The top frame must be an ALTopFrame here.
		int currSelSeqRowIndex = ((ALTopFrame) this.itsTopFrame)
				.selectedSeqRowFeatureNo();
		String sequenceName = AppData.getInstance().getSequenceName(offset, currSelSeqRowIndex);

		// The tag id is put in front of the bases, and the same combined string is passed for both
		// strands.
		SecStructInput ssData = new SecStructInput(reacCond, sequenceName,
				tagId + probeBases, tagId + probeBases);
		ViewSecStructWithTagDlg viewSecStructDlg = null;

		// When element 0 is 0, the caller's array is written in place so that its element 1 is -1.
		if (seqRowIndecies[0] == 0) {
			seqRowIndecies[1] = -1;

			viewSecStructDlg = new ViewSecStructWithTagDlg(this.itsTopFrame,
					ssData, seqRowIndecies, 2,
					FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
					PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,
					tagId);
		} else {

			if (seqRowIndecies[1] != -1) {
				viewSecStructDlg = new ViewSecStructWithTagDlg(this.itsTopFrame,
						ssData, seqRowIndecies, 
						2,
						FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
						PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
						true, tagId);
			} else {
				viewSecStructDlg = new ViewSecStructWithTagDlg(this.itsTopFrame,
						ssData, seqRowIndecies, 
						2,
						FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
						PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
						false, tagId);
			}
		}
		viewSecStructDlg.setTagSelChkBox(true);
		// to set the selected name of tag.
		String tagName = getTagName(tagId);
		// getTagName returns "" for an unknown id, so the field keeps its default text in that
		// case.
		if (tagName != null && tagName.trim().length() != 0) {
			viewSecStructDlg.getTagNameTxtField().setText(tagName);
		}

		viewSecStructDlg.getTagStatusPanel().removeAll();

		viewSecStructDlg.showDlg();
	}

	/**
	 * This method will return the Tag name base on the Tag Id from the
	 * hashmap.
	 */
	public String getTagName(String tagiD) {
		// The first key in insertion order whose mapped value equals the id wins. A null id never
		// matches and gives "".
		String tagName = "";
		// to get the tag names in the map.
		TagMapStore TagmapStore = new TagMapStore();
		LinkedHashMap tagNames = TagmapStore.getTagMap();
		for (Iterator iterator = tagNames.keySet().iterator(); iterator
				.hasNext();) {
			tagName = (String) iterator.next();

			if (((String) tagNames.get(tagName)).equals(tagiD)) {

				return tagName;

			}

		}
		return "";

	}

	/**
	 * Checks whether any tag is added with the selected probe or not
	 * 
	 * @param dataVector
	 *            a vector which containes dataVector of record.
	 * @return a boolean value of whether <code>tag</code> or not.
	 */

	public boolean isTagAddedWithOligo(Vector dataVector) {

		// Rows too short to reach TAG_ID_COLUMN count as untagged. The scan stops at the first row
		// with a non-blank tag.
		boolean isTagAdded = false;
		for (int i = 0; i < dataVector.size(); i++) {
			Vector row = (Vector) dataVector.get(i);

			// To check whether any tag is added with selected probe or not
			if (row.size() > TableColumns.TAG_ID_COLUMN) {
				String TagID = (String) row.get(TableColumns.TAG_ID_COLUMN);
				if (TagID != null && TagID.trim().length() != 0) {
					isTagAdded = true;
					break;

				}

			}
		}
		return isTagAdded;

	}

	/**
	 * Called by JTable object to determine what type of renderer to use for a
	 * particular cell.
	 * 
	 * @param rowIndex
	 *            the row index of the table cell.
	 * @param vColIndex
	 *            the column index of the table cell.
	 * 
	 * @return the type of renderer to use for the particular cell.
	 */
	protected TableCellRenderer drawCell(final int rowIndex, final int vColIndex) {
		// The default renderer is asked for its component with a null value only so that it can be
		// coloured. The same renderer is then returned for the table to paint the real value.
		TableCellRenderer renderer = super.itsTable
				.getDefaultRenderer(super.itsTable.getColumnClass(vColIndex));
		Component cell = renderer.getTableCellRendererComponent(itsTable, null,
				false, false, rowIndex, vColIndex);

		// render the probe column together with its tag
		if (vColIndex == 2) {

			return new DefaultTableCellRenderer() {

				@Override
				public Component getTableCellRendererComponent(JTable table,

				Object value, boolean isSelected, boolean hasFocus, int row,
						int column) {

					JLabel cell = new JLabel();
					Color color = null;
					String fontString = "";

					// find the row type, weather wild probe or
					// mutant probe or sense probe.
					int conProbetyp = ((Integer) ((Vector) itsTableModel
							.getDataVector().get(row)).get(16)).intValue();

					// to check weather wild sense used or mutant sense probe
					// used and set specified color to it.
					// 1 is sence wild
					// 2 is sence mutant
					switch (conProbetyp) {
					case 0: {
						color = AppContext.getAppPreferences()
								.getSenseProbeRowColor();
						break;
					}
					case 1: {
						color = AppContext.getAppPreferences()
								.getSenseWildProbeRowColor();
						break;
					}
					case 2: {
						color = AppContext.getAppPreferences()
								.getSenseMutantProbeRowColor();
						break;
					}
					default: {
						color = Color.black;
						;
					}
					}
					String tagId = "";
					// The tag column exists only when the row vector is long enough, and its value
					// may still be null.
					if (((Vector) ((PDefaultTableModel) table.getModel())
							.getDataVector().get(row)).size() > TableColumns.TAG_ID_COLUMN) {

						tagId = (String) ((PDefaultTableModel) table.getModel())
								.getValueAt(row, TableColumns.TAG_ID_COLUMN);

						// Masking drops the alpha byte, and toHexString adds no leading zeros. For
						// example, pure blue has getRGB 0xff0000ff, which gives "ff".
						fontString = fontString + "<HTML><FONT Color = black <I>"
								+ tagId
								+ "</I></FONT><FONT Color ="
								+ Integer.toHexString(color.getRGB() & 0x00ffffff)
								+ " >" + value + "</FONT></HTML>";
						cell.setText(fontString);

					} else {
						fontString = fontString + "<HTML><FONT Color ="
								+ Integer.toHexString(color.getRGB() & 0x00ffffff)
								+ ">" + value + "</FONT></HTML>";
						cell.setText(fontString);

					}
					// The secondary-structure hint is added to the tooltip only for rows with a
					// non-blank tag.
					if (tagId == null || tagId.trim().length() == 0) {
						fontString = "<HTML><FONT Color ="
								+ Integer.toHexString(color.getRGB() & 0x00ffffff)
								+ " >" + value + "</FONT> </HTML>";
						cell.setToolTipText(fontString);

					} else {
						// on-hover tollTip
						fontString = "<HTML><FONT Color = black <I>"
								+ tagId
								+ "</I></FONT><FONT Color ="
								+ Integer.toHexString(color.getRGB() & 0x00ffffff)
								+ " >" + value
								+ "</FONT><BR><I>Click here to view Secondary Structure. </I></BR> </HTML>";
						cell.setToolTipText(fontString);
					}
					cell.setOpaque(true);
					cell.setBackground(Color.white);

					// When itsOS is 2, the label built above is dropped and the two-label panel is
					// returned instead. On that path value must not be null.
					if (AppContext.itsOS == 2) {
						return macOSTAGOligoRenderer(row, column, 
								value.toString(), isSelected);
					}
					return cell;
				}
			};
		}
		setBackgroundColor(cell, rowIndex, vColIndex);
		setForegroundColor(cell, rowIndex, vColIndex);
		return renderer;
	}

	/**
	 * Get renderer used to render a probe table cell with its tag on the
	 * MAC OS.
	 * 
	 * @param rowIndex
	 *            the row index of the table cell.
	 * @param column
	 *            the column index of the table cell.
	 * @param value
	 *            the probe bases shown in the cell.
	 * @param isSelected
	 *            is the cell selected or not.
	 * 
	 * @return the panel used to render the particular cell.
	 */
	final JPanel macOSTAGOligoRenderer(final int rowIndex, final int column, final String value,
			final boolean isSelected) {
		// The tag and the bases go in separate labels so that each can have its own foreground
		// colour.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		JLabel tagIdLabel = new JLabel();
		JLabel probeLabel = new JLabel();

		tagIdLabel.setOpaque(true);
		probeLabel.setOpaque(true);

		panel.add(tagIdLabel);
		panel.add(probeLabel);

		String tagId = "";

		Color color = null;

		// find the row type, weather wild probe or mutant probe
		// or sense probe.
		int conProbetyp = 
			((Integer) ((Vector) itsTableModel.getDataVector().get(
				rowIndex)).get(16)).intValue();

		JTextField textField = new JTextField();
		textField.getSelectionColor();

		// to check weather wild sense used or mutant sense probe used and
		// set specified color to it.
		// 1 is sence wild
		// 2 is sence mutant
		switch (conProbetyp) {
		case 0: {
			color = AppContext.getAppPreferences().getSenseProbeRowColor();
			break;
		}
		case 1: {
			color = AppContext.getAppPreferences().getSenseWildProbeRowColor();
			break;
		}
		case 2: {
			color = AppContext.getAppPreferences()
					.getSenseMutantProbeRowColor();
			break;
		}
		default: {
			color = Color.black;
			;
		}
		}

		// This uses the same length rule as the HTML renderer. Without a tag column only the probe
		// label gets text.
		if (((Vector) ((PDefaultTableModel) itsTable.getModel())
				.getDataVector().get(rowIndex)).size() > TableColumns.TAG_ID_COLUMN) {

			tagId = (String) ((PDefaultTableModel) itsTable.getModel())
					.getValueAt(rowIndex, TableColumns.TAG_ID_COLUMN);

			tagIdLabel.setText(tagId);
			probeLabel.setText(value);

			panel.setToolTipText("<HTML><FONT Color = black <I>" + tagId
					+ "</I></FONT><FONT Color ="
					+ Integer.toHexString(color.getRGB() & 0x00ffffff) + " >"
					+ value
					+ "</FONT><BR><I>Click here to view Secondary Structure. </I></BR> </HTML>");
			tagIdLabel.setForeground(Color.black);
			probeLabel.setForeground(color);

		} else {

			probeLabel.setText(value);

			panel.setToolTipText("<HTML><FONT Color ="
					+ Integer.toHexString(color.getRGB() & 0x00ffffff) + " >"
					+ value + "</FONT></HTML>");

			probeLabel.setForeground(color);

		}

		tagIdLabel.setBackground(Color.white);
		probeLabel.setBackground(Color.white);
		
		panel.setBackground(Color.white);
		
		return panel;
	}

	/**
	 * Called to specify the foreground colour of the table cell.
	 * 
	 * @param cell
	 *            the table cell.
	 * @param rowIndex
	 *            the row index of the table cell.
	 * @param vColIndex
	 *            the column index of the table cell.
	 */
	protected void setForegroundColor(final Component cell, final int rowIndex,
			final int vColIndex) {

		Vector aVector = (Vector) itsTableModel.getDataVector().get(rowIndex);
		int conProbetyp = ((Integer) aVector.get(16)).intValue();
		// Like the renderers, the tag column is read only when the row vector is long enough.
		String tagId = aVector.size() > TableColumns.TAG_ID_COLUMN
				? (String) aVector.get(TableColumns.TAG_ID_COLUMN) : "";

		// to check weather wild sense used or mutant sense probe used and
		// set specified color to it.
		// 1 is sence wild
		// 2 is sence mutant
		switch (conProbetyp) {
		case 0: {
			
			cell.setForeground(AppContext.getAppPreferences()
					.getSenseProbeRowColor());
			break;
		}
		case 1: {
			
			cell.setForeground(AppContext.getAppPreferences()
					.getSenseWildProbeRowColor());
			break;
		}
		case 2: {
			cell.setForeground(AppContext.getAppPreferences()
					.getSenseMutantProbeRowColor());
			break;
		}
		default: {
			cell.setForeground(Color.black);
		}
		}

	}

	/**
	 * Used to add a popup menu to the probe table with items to copy the
	 * probes and to delete the tag information.
	 */
	@Override
	public void addProbePopupMenu() {

		// The parent's items are added first, so copy and delete come after them.
		super.addProbePopupMenu();

		// Create a copy to clip board item which will copy the sense probe,
		// its corresponding TAG to clip board.
		JMenuItem copy = new JMenuItem(new AbstractAction(
				PPMenuBundle.getValue("POPUP_MENU_COPY_PROBE_SEQ")) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				Vector aDataVector = itsTableModel.getDataVector();
				// The table must not be empty. If row 0, column 0 contains "Wild", every row is
				// copied: row 0 as the wild probe and the rest as mutants. Otherwise only row 0 is
				// copied.
				String firstProbe = (String) itsTableModel.getValueAt(0, 0);
				if (firstProbe.indexOf("Wild") != -1) {
					StringBuffer copySelectedRow = new StringBuffer();
					String tagId = "";
					String mutantTagId = "";
					String probeBases = "";
					// to copy all the probes to the clip board
					itsTable.getSelectedRow();
					String wildProbeBases = (String) itsTableModel.getValueAt(
							0, 2);
					boolean isTagOn = isTagAddedWithOligo(aDataVector);
					if (((Vector) aDataVector.get(0)).size() > TableColumns.TAG_ID_COLUMN) {
						tagId = (String) ((Vector) aDataVector.get(0))
								.get(TableColumns.TAG_ID_COLUMN);
					}
					// A blank tag becomes three tabs. A null tag is appended as the text "null".
					if (tagId != null && tagId.trim().length() == 0) {
						tagId = "\t\t\t";
					}
					// Tag fields are written for every row once any row has a tag. For example,
					// one line reads "TAG:T1\tWild Probe: ACGT\n".
					if (isTagOn) {
						copySelectedRow.append("TAG:" + tagId + "\t");

						copySelectedRow.append("Wild Probe: " + wildProbeBases
								+ "\n");

					} else {
						copySelectedRow.append("Wild Probe: " + wildProbeBases
								+ "\n");
					}

					for (int i = 1; i < aDataVector.size(); i++) {
						Vector row = (Vector) aDataVector.get(i);
						probeBases = (String) row.get(2);

						// For a row too short to reach the tag column, mutantTagId keeps the value
						// from the previous row.
						if (row.size() > TableColumns.TAG_ID_COLUMN) {

							mutantTagId = (String) row.get(TableColumns.TAG_ID_COLUMN);
						}
						if (mutantTagId != null && mutantTagId.trim().length() == 0) {
							mutantTagId = "\t\t\t";
						}
						if (isTagOn) {
							copySelectedRow.append("TAG:" + mutantTagId + "\t");
							copySelectedRow.append("Mutant Probe: "
									+ probeBases + "\n");

						} else {

							copySelectedRow.append("Mutant Probe: "
									+ probeBases + "\n");
						}

					}

					CellValues.copyToClipboard(copySelectedRow.toString());
				} else {
					String probeBases = (String) itsTableModel.getValueAt(0, 2);
					String tagId = "";
					if (((Vector) aDataVector.get(0)).size() > TableColumns.TAG_ID_COLUMN) {
						tagId = (String) ((Vector) aDataVector.get(0))
								.get(TableColumns.TAG_ID_COLUMN);
					}

					// A null or blank tag copies only the bases, with no TAG field.
					if (tagId == null || tagId.trim().length() == 0) {
						CellValues.copyToClipboard("Probe Bases:" + probeBases);
					} else {
						CellValues.copyToClipboard("TAG:" + tagId + "\t Probe Bases:"
								+ probeBases);
					}
				}
			}

		});
		itsPopupMenu.add(copy);

		Vector aDataVector = itsTableModel.getDataVector();

		boolean isTagHere = isTagAddedWithOligo(aDataVector);

		// item which deletes the tag information
		aDeleteFlexTagSetMenuItem = new JMenuItem(new AbstractAction(
				PPMenuBundle.getValue("DELETE_TAG_INFO")) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				((ALTopFrame) itsTopFrame).deleteTagInfo();
			}

		});
		itsPopupMenu.add(aDeleteFlexTagSetMenuItem);

	}

	/**
	 * Called to specify the background colour of the table cell.
	 * 
	 * @param cell
	 *            the table cell.
	 * @param rowIndex
	 *            the row index of the table cell.
	 * @param vColIndex
	 *            the column index of the table cell.
	 */
	protected void setBackgroundColor(final Component cell, final int rowIndex,
			final int vColIndex) {
		// Non-probe cells always get a white background, whatever the row type.
		cell.setBackground(Color.white);

	}

	public void removePopUp() {

		// This does nothing until a popup menu has been built.
		if (itsPopupMenu != null) {
			itsPopupMenu.setVisible(false);
		}
	}


	/** Styled header cells; the header value is the column's ColumnInfo, its text the identifier. */
	public void initTableHeaderRenderer() {
		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			HeaderStyleRenderer renderer = new HeaderStyleRenderer();
			renderer.setStyle(TableColumns.TABLE_HEADER_STYLE);
			Object info = itsTableModel.getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(info);
			itsTable.getColumnModel().getColumn(i).setIdentifier(info.toString());
		}
	}
}
