/*
 * Builds the output part of an export: a file field with a browse button, plus two radio buttons
 * for the best oligo of each sequence (type 1) or all oligos (type 3). The oligo choice is written
 * into the output info at once. The file only reaches the info through setValues(), which
 * checkPath() calls after the folder is found, so callers should run checkPath() before reading
 * the info. A null info is replaced by a new one, which getExportOutputInfo() returns.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.xml.ALMenuBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/*
 * Output file of an export: the file field with a browse button; setValues() puts the file into the output info. The
 * choice of the oligos exported (the best of each sequence: type 1, or all: type 3) goes into the output info at once.
 */
public class OutputOptPanel extends JPanel
{
    private final ExportOutputInfo itsInfo;
    private final Component itsParent;
    private final JTextField itsFileFld;

    public OutputOptPanel(ExportOutputInfo anInfo, Component aParent)
    {
        this(anInfo, aParent, 25);
    }

    public OutputOptPanel(ExportOutputInfo anInfo, Component aParent, int aColumns)
    {
        super(new BorderLayout(4, 4));
        // The fallback has output index 0, a tab separator, extension txt and an empty file.
        itsInfo = anInfo == null ? new ExportOutputInfo(0, "\t", "txt", "") : anInfo;
        itsParent = aParent;
        itsFileFld = new JTextField(itsInfo.getExportFile() == null ? "" : itsInfo.getExportFile(), aColumns);
        JButton browse = new JButton("Browse...");
        browse.addActionListener(e -> browse());
        setBorder(BorderFactory.createTitledBorder("Output"));
        add(new JLabel("File:"), BorderLayout.WEST);
        add(itsFileFld, BorderLayout.CENTER);
        add(browse, BorderLayout.EAST);
        JPanel oligos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup group = new ButtonGroup();
        // Any stored type other than 3 is shown as "best".
        boolean all = itsInfo.getExportOligoType() == 3;
        for (int type : new int[] {1, 3})
        {
            JRadioButton btn = new JRadioButton(ALMenuBundle.getValue(type == 1 ? "EXPOER_BEST_OLIGO" : "EXPOER_ALL_OLIGO"), all == (type == 3));
            btn.addActionListener(e -> setOligoType(type));
            group.add(btn);
            oligos.add(btn);
        }
        // Writes the shown choice back at once, so a stored type such as 2 becomes 1 and the best
        // flag agrees with the type.
        setOligoType(all ? 3 : 1);
        add(oligos, BorderLayout.SOUTH);
    }

    private void setOligoType(int aType)
    {
        itsInfo.setExportOligoType(aType);
        itsInfo.setExportBestOligo(aType == 1);
    }

    private void browse()
    {
        // For an empty field, the File has no parent and the chooser opens at its default folder.
        File current = new File(itsFileFld.getText().trim());
        JFileChooser chooser = new JFileChooser(current.getParentFile());
        chooser.setSelectedFile(current);
        if (chooser.showSaveDialog(itsParent) == JFileChooser.APPROVE_OPTION)
            itsFileFld.setText(chooser.getSelectedFile().getPath());
    }

    public JTextField getOutputFileTextFld()
    {
        return itsFileFld;
    }

    /** Puts the file (with the extension of the chosen format) into the output info. */
    public void setValues()
    {
        String file = itsFileFld.getText().trim();
        String ext = itsInfo.getExtension();
        // The extension is added only when the file name itself has no dot, so "out" with csv
        // becomes "out.csv". "out.v2" is kept, and an empty field stays empty.
        if (file.length() > 0 && ext != null && ext.length() > 0 && new File(file).getName().indexOf('.') == -1)
            file = file + "." + ext;
        itsInfo.setExportFile(file);
        // The field shows the completed name.
        itsFileFld.setText(file);
    }

    public ExportOutputInfo getExportOutputInfo()
    {
        return itsInfo;
    }

    /** true when a file is named and its folder exists; otherwise tells the user. */
    public boolean checkPath()
    {
        String file = itsFileFld.getText().trim();
        // The absolute form gives a bare name like "out" a parent, namely the working folder.
        File parent = new File(file).getAbsoluteFile().getParentFile();
        // The length check is needed because an empty name still resolves to the working folder.
        if (file.length() == 0 || parent == null || !parent.isDirectory())
        {
            JOptionPane.showMessageDialog(itsParent, "Enter a file in an existing folder.", "Export", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // The file goes into the info only when the check passes.
        setValues();
        return true;
    }
}
