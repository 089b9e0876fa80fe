/*
 * Lays out an assay view: accession and status labels in a top row, the primer and probe result
 * panels in a vertical split, and three buttons at the bottom right. The buttons get no text or
 * listeners here; callers set them up through the getters. setAccessionNumber() shows the
 * accession and also hands it to both result panels.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/*
 * Assay view of a design mode: the primer table above the probe table, with the accession and
 * status line on top and the buttons for the alternate primers, probes and assays below.
 */
public class AssayPanel extends JPanel
{
    protected final ResultTablePanel itsPrimerPanel;
    protected final ResultTablePanel itsProbePanel;
    protected final JLabel itsAccessionLbl = new JLabel(" ");
    protected final JLabel itsStatusLbl = new JLabel(" ");
    protected final JButton itsAltPrimerBtn = new JButton();
    protected final JButton itsAltProbeBtn = new JButton();
    protected final JButton itsAltAssayBtn = new JButton();

    public AssayPanel(ResultTablePanel aPrimerPanel, ResultTablePanel aProbePanel)
    {
        super(new BorderLayout());
        itsPrimerPanel = aPrimerPanel;
        itsProbePanel = aProbePanel;
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(itsAccessionLbl);
        top.add(itsStatusLbl);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aPrimerPanel, aProbePanel);
        // The primer panel above gets 40% of any extra height, and the probe panel gets the rest.
        split.setResizeWeight(0.4);
        JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btns.add(itsAltPrimerBtn);
        btns.add(itsAltProbeBtn);
        btns.add(itsAltAssayBtn);
        add(top, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        add(btns, BorderLayout.SOUTH);
    }

    public ResultTablePanel getPrimerPanel()
    {
        return itsPrimerPanel;
    }

    public ResultTablePanel getProbePanel()
    {
        return itsProbePanel;
    }

    public JButton getAltPrimerBtn()
    {
        return itsAltPrimerBtn;
    }

    public JButton getAltProbeBtn()
    {
        return itsAltProbeBtn;
    }

    public JButton getAltAssayBtn()
    {
        return itsAltAssayBtn;
    }

    public void setAccessionNumber(String anAccNo)
    {
        // Empty or null text is replaced by one space so the label still takes up a line.
        itsAccessionLbl.setText(anAccNo == null || anAccNo.length() == 0 ? " " : anAccNo);
        // The value goes to both panels unchanged, even when null or empty.
        itsPrimerPanel.setAccessionNumber(anAccNo);
        itsProbePanel.setAccessionNumber(anAccNo);
    }

    public void setStatus(String aStatus)
    {
        // Same single-space rule as the accession label.
        itsStatusLbl.setText(aStatus == null || aStatus.length() == 0 ? " " : aStatus);
    }
}
