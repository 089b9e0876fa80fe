/*
 * Builds the feature view of a sequence: a header row with the accession label and a status panel,
 * and tabs below it. The first tab stacks the feature table above the detail table. The second
 * tab, for exon probes, holds a button row on top and at most one panel in the centre, which
 * addExonProbePanel swaps. The hide and show methods switch the status panel and the button row
 * together.
 */
package com.braderen.oligoproject.feature.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/** Features (exons, junctions, sites) of the selected sequence: the feature list, their details and the exon probe view. */
public class FeaturePanel extends JPanel
{
	private final JTabbedPane itsTabs = new JTabbedPane();
	/**
	 * Null or empty text is shown as a single space in both labels, so the header keeps the height
	 * of one text row.
	 */
	private final JLabel itsAccLbl = new JLabel(" ");
	private final JLabel itsStatusLbl = new JLabel(" ");
	private final JPanel itsStatusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JPanel itsExonPanel = new JPanel(new BorderLayout());
	private final JPanel itsExonButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	public FeaturePanel(TableModel featureModel, TableModel detailModel, Component owner)
	{
		super(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		top.add(itsAccLbl, BorderLayout.WEST);
		itsStatusPanel.add(itsStatusLbl);
		top.add(itsStatusPanel, BorderLayout.CENTER);
		add(top, BorderLayout.NORTH);
		JPanel lists = new JPanel(new BorderLayout());
		lists.add(new JScrollPane(new JTable(featureModel)), BorderLayout.CENTER);
		lists.add(new JScrollPane(new JTable(detailModel)), BorderLayout.SOUTH);
		itsTabs.addTab("Features", lists);
		itsExonPanel.add(itsExonButtons, BorderLayout.NORTH);
		itsTabs.addTab("Exon Probes", itsExonPanel);
		add(itsTabs, BorderLayout.CENTER);
	}

	public JTabbedPane getTabbedPane() { return itsTabs; }
	public void setAccessionNumber(String accNo) { itsAccLbl.setText(accNo == null || accNo.isEmpty() ? " " : accNo); }
	public void setStatusLabelTxt(String text) { itsStatusLbl.setText(text == null || text.isEmpty() ? " " : text); }
	public void hideStatusAndCombination() { itsStatusPanel.setVisible(false); itsExonButtons.setVisible(false); }
	public void showStatusAndCombination() { itsStatusPanel.setVisible(true); itsExonButtons.setVisible(true); }

	/** Puts a panel in the exon probe tab, replacing the one shown before. */
	public void addExonProbePanel(Component panel)
	{
		// BorderLayout keeps only one component per region, but a newly added one would not drop
		// the old child from the container, so the old one is removed here first.
		Component old = ((BorderLayout) itsExonPanel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (old != null)
			itsExonPanel.remove(old);
		itsExonPanel.add(panel, BorderLayout.CENTER);
		itsExonPanel.revalidate();
	}

	public void removeExonProbePanel(Component panel)
	{
		// Only a panel whose parent is the exon area is removed; null or a foreign component does
		// nothing.
		if (panel != null && panel.getParent() == itsExonPanel)
		{
			itsExonPanel.remove(panel);
			itsExonPanel.revalidate();
		}
	}

	public void addViewExonBtn(JButton button)
	{
		// Clearing first keeps a single button: a second call replaces the button instead of
		// appending another.
		itsExonButtons.removeAll();
		itsExonButtons.add(button);
	}
}
