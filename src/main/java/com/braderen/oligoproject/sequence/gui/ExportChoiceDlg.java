/*
 * Collects export settings: the file, the format, a best-oligo-only flag and one column-choice
 * panel per group, added through addGroup. OK requires a non-blank file name, then apply() turns
 * the chosen format row and the ticked columns of each group into a new ExportInfo, which
 * getExportInfo() answers.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.oligoproject.general.data.ExportInfo;
import java.awt.Component;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Export of search results: output file and format, whether only the best oligo per sequence is written, and the
 * columns of each group (sequence, oligos, primers); OK builds the ExportInfo the export task reads.
 */
public class ExportChoiceDlg extends ParamDialog
{
	/**
	 * Each row is a display name, a separator and a file extension; a combo index picks the row of
	 * the same index, e.g. 1 gives "CSV", "," and "csv".
	 */
	private static final String[][] FORMATS = { { "Text (tab separated)", "\t", "txt" }, { "CSV", ",", "csv" }, { "HTML", "", "html" }, { "Excel", "", "xls" } };
	private final JTextField itsFile = addText("File", new File(System.getProperty("user.dir"), "export.txt").getPath());
	private final JComboBox<String> itsFormat = new JComboBox<>(new String[] { FORMATS[0][0], FORMATS[1][0], FORMATS[2][0], FORMATS[3][0] });
	private final JCheckBox itsBestOnly = addCheck("Best oligo of each sequence only", true);
	private final Map<Integer, ColumnChoicePanel> itsGroups = new LinkedHashMap<>();
	private ExportInfo itsExportInfo;

	public ExportChoiceDlg(Component owner, String title, String help)
	{
		super(owner, title, help);
		// Field initializers run before this constructor body, so the rows come in the order file,
		// best-only, format, then any groups.
		addRow("Format", itsFormat);
	}

	/** Adds the column choice of one group under its group number. */
	protected void addGroup(int group, String title, Map columns)
	{
		ColumnChoicePanel p = new ColumnChoicePanel(title, columns);
		itsGroups.put(group, p);
		addRow("", p);
	}

	protected boolean validateInput()
	{
		if (!itsFile.getText().isBlank())
			return true;
		JOptionPane.showMessageDialog(this, "Please enter the export file.", getTitle(), JOptionPane.WARNING_MESSAGE);
		return false;
	}

	protected void apply()
	{
		super.apply();
		String[] f = FORMATS[itsFormat.getSelectedIndex()];
		ExportInfo info = new ExportInfo();
		ExportOutputInfo out = new ExportOutputInfo(itsFormat.getSelectedIndex(), f[1], f[2], itsFile.getText().trim());
		out.setExportBestOligo(itsBestOnly.isSelected());
		// The type is 1 when best only is ticked, otherwise 2.
		out.setExportOligoType(itsBestOnly.isSelected() ? 1 : 2);
		info.setOutputInfo(out);
		for (Map.Entry<Integer, ColumnChoicePanel> e : itsGroups.entrySet())
		{
			// setValues() fills the lists that the two getters copy, so it must run before them.
			e.getValue().setValues();
			info.setDbColumns(e.getKey(), e.getValue().getDBColsList());
			info.addHeaderList(e.getValue().getHeaderList());
		}
		info.getParameters().setExportBestOligo(itsBestOnly.isSelected());
		itsExportInfo = info;
	}

	/**
	 * Null until OK has applied the dialog.
	 */
	public ExportInfo getExportInfo() { return itsExportInfo; }
}
