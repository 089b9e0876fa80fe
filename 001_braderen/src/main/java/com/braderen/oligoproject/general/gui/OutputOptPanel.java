package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ExportOutputInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/* Output file of an export: the file field with a browse button; setValues() puts the file into the output info. */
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
        itsInfo = anInfo == null ? new ExportOutputInfo(0, "\t", "txt", "") : anInfo;
        itsParent = aParent;
        itsFileFld = new JTextField(itsInfo.getExportFile() == null ? "" : itsInfo.getExportFile(), aColumns);
        JButton browse = new JButton("Browse...");
        browse.addActionListener(e -> browse());
        setBorder(BorderFactory.createTitledBorder("Output"));
        add(new JLabel("File:"), BorderLayout.WEST);
        add(itsFileFld, BorderLayout.CENTER);
        add(browse, BorderLayout.EAST);
    }

    private void browse()
    {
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
        if (file.length() > 0 && ext != null && ext.length() > 0 && new File(file).getName().indexOf('.') == -1)
            file = file + "." + ext;
        itsInfo.setExportFile(file);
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
        File parent = new File(file).getAbsoluteFile().getParentFile();
        if (file.length() == 0 || parent == null || !parent.isDirectory())
        {
            JOptionPane.showMessageDialog(itsParent, "Enter a file in an existing folder.", "Export", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        setValues();
        return true;
    }
}
