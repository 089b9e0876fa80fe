package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import java.util.List;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * The features of the selected sequence (exons, junctions, sites and SNPs): loads them into the feature, detail and
 * SNP tables, owns the feature tool bar and its toggles, and deletes the chosen feature.
 */
public class FeatureManager
{
	private final TopFrame itsFrame;
	private final Action itsRemoveExonAction;
	private final PDefaultTableModel itsFeatureModel = model("No.", "Feature");
	private final PDefaultTableModel itsDetailModel = model("Exon", "Start", "End");
	private final PDefaultTableModel itsSnpModel = model("No.", "SNP");
	private final PDefaultTableModel itsMLPASnpModel = model("No.", "SNP");
	private final JToolBar itsToolBar = new JToolBar();
	private final PToggleBtn itsToggleBtn = new PToggleBtn();
	private final PToggleBtn itsOverlookSnpBtn = new PToggleBtn();
	private final PToggleBtn itsOverlookToggleBtn = new PToggleBtn();
	private final PToggleBtn itsFeatureToggleItem = new PToggleBtn();
	private final JButton itsRemoveBtn;
	private JTable itsSearchStatusTable;
	private List itsFeatures = List.of();
	private List itsExons = List.of();

	public FeatureManager(TopFrame frame, Action removeExonAction)
	{
		itsFrame = frame;
		itsRemoveExonAction = removeExonAction;
		itsRemoveBtn = itsToolBar.add(removeExonAction);
		itsToolBar.add(itsToggleBtn);
		itsToolBar.add(itsOverlookSnpBtn);
		itsToolBar.setFloatable(false);
	}

	private static PDefaultTableModel model(String... cols) { return new PDefaultTableModel(new Vector(), new Vector(List.of(cols))); }

	public PDefaultTableModel getFeatureModel() { return itsFeatureModel; }
	public PDefaultTableModel getFeatureDetailModel() { return itsDetailModel; }
	public PDefaultTableModel getTableModel() { return itsSnpModel; }
	public PDefaultTableModel getMLPASnpModel() { return itsMLPASnpModel; }
	public JToolBar getToolBar() { return itsToolBar; }
	public PToggleBtn getToggleBtn() { return itsToggleBtn; }
	public PToggleBtn getOverlookSnpButton() { return itsOverlookSnpBtn; }
	public PToggleBtn getOverlookSnpToggle() { return itsOverlookSnpBtn; }
	public PToggleBtn getOverlookToggleBtn() { return itsOverlookToggleBtn; }
	public PToggleBtn getFeatureToggleItem() { return itsFeatureToggleItem; }
	public void setSearchStatusTable(JTable table) { itsSearchStatusTable = table; }

	private int selectedSeqNo()
	{
		List sel = itsFrame.getSelectedSeqInfo();
		return sel == null || sel.isEmpty() ? -1 : ((SeqInfo) sel.get(0)).getSeqNo();
	}

	/** Reloads features and exons of the selected sequence. */
	public void loadFeatures()
	{
		int seqNo = selectedSeqNo();
		clearResults();
		if (seqNo < 0)
			return;
		try
		{
			itsFeatures = AppData.getFeatures().load(seqNo);
			itsExons = AppData.seqFeatures().getExons(seqNo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		fill(itsFeatureModel, itsFeatures);
		fill(itsDetailModel, itsExons);
		fill(itsSnpModel, itsFeatures.stream().filter(f -> String.valueOf(f).toUpperCase().contains("SNP")).toList());
	}

	private static void fill(PDefaultTableModel model, List items)
	{
		model.setRowCount(0);
		for (int i = 0; items != null && i < items.size(); i++)
		{
			Vector row = new Vector();
			row.add(i + 1);
			row.add(items.get(i));
			while (row.size() < model.getColumnCount())
				row.add("");
			model.addRow(row);
		}
	}

	public void refresh() { loadFeatures(); }
	public void refreshFeatures() { loadFeatures(); }
	public void refreshMLPASnps() { loadFeatures(); fill(itsMLPASnpModel, itsFeatures.stream().filter(f -> String.valueOf(f).toUpperCase().contains("SNP")).toList()); }
	public void showFeatures() { loadFeatures(); }
	public void showResults() { loadFeatures(); }
	public void showAlternateFeatures() { loadFeatures(); }

	public void clearResults()
	{
		itsFeatureModel.setRowCount(0);
		itsDetailModel.setRowCount(0);
		itsSnpModel.setRowCount(0);
		itsMLPASnpModel.setRowCount(0);
	}

	public void clear() { clearResults(); itsFeatures = List.of(); itsExons = List.of(); }
	public void reset() { clear(); setActionsEnabled(false); }

	public boolean hasFeatures() { return !itsFeatures.isEmpty(); }
	public boolean hasJunctions() { return itsExons.size() > 1; }
	public boolean hasExonInfo(int seqNo)
	{
		try
		{
			return !AppData.seqFeatures().getExons(seqNo).isEmpty();
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Text of the feature status line: how many features and exons the selected sequence has. */
	public String getStatusText(int appMode)
	{
		return itsFeatures.size() + " feature(s), " + itsExons.size() + " exon(s)";
	}

	public void setActionsEnabled(boolean enabled)
	{
		itsRemoveExonAction.setEnabled(enabled && hasFeatures());
		itsToggleBtn.setEnabled(enabled);
		itsOverlookSnpBtn.setEnabled(enabled);
	}

	public void setFeaturesEnabled(boolean enabled)
	{
		itsToolBar.setEnabled(enabled);
		itsRemoveBtn.setEnabled(enabled);
	}

	/** Asks which feature of the selected sequence to remove and removes it from the stored features. */
	public void deleteFeature()
	{
		int seqNo = selectedSeqNo();
		if (seqNo < 0 || itsFeatures.isEmpty())
			return;
		Object choice = JOptionPane.showInputDialog(itsFrame, "Feature to delete:", "Features", JOptionPane.QUESTION_MESSAGE, null,
				itsFeatures.toArray(), itsFeatures.get(0));
		if (choice == null)
			return;
		List kept = new java.util.ArrayList(itsFeatures);
		kept.remove(choice);
		try
		{
			AppData.getFeatures().save(seqNo, kept);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Features", JOptionPane.ERROR_MESSAGE);
		}
		loadFeatures();
	}
}
