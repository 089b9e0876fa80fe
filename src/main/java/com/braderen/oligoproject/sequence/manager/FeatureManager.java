package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.common.exon.StoredExonCombination;
import com.braderen.common.oligo.data.Exon;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.mutation.mutant.MutationFeature;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * The features of the selected sequence (exons, junctions, sites and SNPs): loads them into the feature, detail and
 * SNP tables, owns the feature tool bar and its toggles, adds exons and SNPs, shows and edits the exon combinations
 * and deletes the chosen feature.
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
	// the Select/Unselect SNP toggle: the frame sets its action and puts it on its tool bars
	private final PToggleBtn itsToggleBtn = new PToggleBtn();
	private final PToggleBtn itsFeatureToggleItem = new PToggleBtn();
	private final JButton itsRemoveBtn;
	private JTable itsSearchStatusTable;
	private List itsFeatures = List.of();
	private List itsExons = List.of();
	private List itsSnps = List.of();

	public FeatureManager(TopFrame frame, Action removeExonAction)
	{
		itsFrame = frame;
		itsRemoveExonAction = removeExonAction;
		itsRemoveBtn = itsToolBar.add(removeExonAction);
		itsToolBar.add(itsToggleBtn);
		itsToolBar.setFloatable(false);
	}

	private static PDefaultTableModel model(String... cols) { return new PDefaultTableModel(new Vector(), new Vector(List.of(cols))); }

	public PDefaultTableModel getFeatureModel() { return itsFeatureModel; }
	public PDefaultTableModel getFeatureDetailModel() { return itsDetailModel; }
	public PDefaultTableModel getTableModel() { return itsSnpModel; }
	public PDefaultTableModel getMLPASnpModel() { return itsMLPASnpModel; }
	public JToolBar getToolBar() { return itsToolBar; }
	public PToggleBtn getToggleBtn() { return itsToggleBtn; }
	public PToggleBtn getOverlookSnpButton() { return itsToggleBtn; }
	public PToggleBtn getOverlookSnpToggle() { return itsToggleBtn; }
	public PToggleBtn getOverlookToggleBtn() { return itsToggleBtn; }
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
		clear();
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
			clear();
			return;
		}
		fill(itsFeatureModel, itsFeatures);
		fill(itsDetailModel, itsExons);
		itsSnps = new ArrayList(AppData.getSnpDao().getSnpList(seqNo));
		// the refSNP mutations a record brought (Load from dbSNP): position and alleles ("151 A/G")
		for (Object o : AppData.getRsMutationDb().getFeaturesByTypes(seqNo, MutationDao.ALL_TYPES))
			itsSnps.add(((MutationFeature) o).getStartPos() + " " + ((MutationFeature) o).getMutantString());
		fill(itsSnpModel, itsSnps);
		setDeleteSnpEnabled(true);
	}

	/** Delete SNP is enabled (when enabled is true) while the selected sequence has SNPs that Add SNP stored. */
	public void setDeleteSnpEnabled(boolean enabled)
	{
		int seqNo = selectedSeqNo();
		itsFrame.itsDeleteSNPAction.setEnabled(enabled && seqNo >= 0 && !AppData.getSnpDao().getSnpList(seqNo).isEmpty());
	}

	/**
	 * Fills a table: an exon (Exon) as its name, start and end; a feature (its FEATUREINFO row) as its number and its
	 * name, type and location; any other item as its number and text.
	 */
	private static void fill(PDefaultTableModel model, List items)
	{
		model.setRowCount(0);
		for (int i = 0; items != null && i < items.size(); i++)
		{
			Vector row = new Vector();
			Object item = items.get(i);
			if (item instanceof Exon exon)
				row.addAll(List.of(exon.getExonName(), exon.getStartPos(), exon.getEndPos()));
			else if (item instanceof Object[] f)
				row.addAll(List.of(f[1], f[3] + " (" + f[2] + " " + f[5] + ".." + f[6] + ")"));
			else
				row.addAll(List.of(i + 1, item));
			while (row.size() < model.getColumnCount())
				row.add("");
			model.addRow(row);
		}
	}

	/**
	 * Add Exon: asks for the first and last base (1-based) of an exon of the selected sequence, stores it with the
	 * sequence's features and shows them.
	 */
	public void addExon()
	{
		int seqNo = selectedSeqNo();
		if (seqNo < 0)
			return;
		String[] values = ask("Add Exon", "Start:", "End:");
		if (values == null)
			return;
		int length = AppContext.itsSeqModule.getSequence(seqNo).length();
		int[] pos = positions(values);
		if (pos == null || pos[0] < 1 || pos[0] > pos[1] || pos[1] > length)
		{
			JOptionPane.showMessageDialog(itsFrame, "Enter a start and an end from 1 to " + length + ", the start not after the end.", "Add Exon",
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		storeExon(seqNo, pos[0], pos[1]);
		loadFeatures();
		setActionsEnabled(true);
		itsFrame.setJunctionPrimerSearchAction();
	}

	/** Asks for the values of the fields named by the labels; null when the user cancels. */
	private String[] ask(String title, String... labels)
	{
		JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
		JTextField[] fields = new JTextField[labels.length];
		for (int i = 0; i < labels.length; i++)
		{
			panel.add(new JLabel(labels[i]));
			panel.add(fields[i] = new JTextField(8));
		}
		if (JOptionPane.showConfirmDialog(itsFrame, panel, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			return null;
		String[] values = new String[labels.length];
		for (int i = 0; i < labels.length; i++)
			values[i] = fields[i].getText();
		return values;
	}

	private static int[] positions(String... texts)
	{
		int[] pos = new int[texts.length];
		try
		{
			for (int i = 0; i < texts.length; i++)
				pos[i] = Integer.parseInt(texts[i].trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		return pos;
	}

	/**
	 * Stores an exon (FEATUREINFO type exon, selected for the designs, its features kept in position order) and makes
	 * the sequence's exon combinations again from its exons, as a new sequence gets them.
	 */
	public static void storeExon(int seqNo, int start, int end)
	{
		FeatureInfoDao features = AppData.getFeatures();
		try
		{
			List rows = new ArrayList(features.load(seqNo));
			int no = 1;
			for (Object o : rows)
				no = Math.max(no, ((Number) ((Object[]) o)[1]).intValue() + 1);
			rows.add(new Object[] {seqNo, no, "exon", "", start + ".." + end, start, end, "", 0, "", Boolean.TRUE});
			rows.sort(Comparator.comparingInt(o -> ((Object[]) o)[5] instanceof Number n ? n.intValue() : 0));
			int exons = 0;
			for (Object o : rows)
				if ("exon".equals(((Object[]) o)[2]))
					((Object[]) o)[3] = "Exon" + ++exons;
			features.save(seqNo, rows);
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
		features.setDefFeatureSel(seqNo);
		ExonCombinationModule combinations = DBModuleFactory.getExonCombinationModule();
		combinations.generateAndAddCombination(seqNo, combinations.getExonsAndIntronsList(seqNo));
	}

	/**
	 * Exon Combinations (anEdit) and View Exon Combinations: the exon combinations of the selected sequence with their
	 * use marks. Editing adds exons, adds a combination of the exons chosen and stores the changed marks.
	 */
	public void showExonCombinations(boolean anEdit)
	{
		int seqNo = selectedSeqNo();
		if (seqNo < 0)
			return;
		ExonCombinationModule combinations = DBModuleFactory.getExonCombinationModule();
		DefaultTableModel model = new DefaultTableModel(new Object[] {"Use", "Combination", "Type"}, 0)
		{
			public Class getColumnClass(int column) { return column == 0 ? Boolean.class : String.class; }
			public boolean isCellEditable(int row, int column) { return anEdit && column == 0; }
		};
		DefaultListModel exonList = new DefaultListModel();
		List combos = new ArrayList();
		Runnable reload = () -> {
			combos.clear();
			combos.addAll(combinations.getAllCombinations(seqNo));
			model.setRowCount(0);
			for (Object o : combos)
			{
				StoredExonCombination c = (StoredExonCombination) o;
				model.addRow(new Object[] {c.getChecked() == 1, c.getCombinationStr(), COMBINATION_TYPES[Math.min(Math.max(c.getType(), 0), 2)]});
			}
			exonList.clear();
			combinations.getExonsAndIntronsList(seqNo).forEach(exonList::addElement);
		};
		reload.run();
		JPanel panel = new JPanel(new BorderLayout(4, 4));
		panel.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		if (anEdit)
		{
			JList exons = new JList(exonList);
			exons.setCellRenderer(new DefaultListCellRenderer()
			{
				public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus)
				{
					Exon e = (Exon) value;
					return super.getListCellRendererComponent(list, e.getExonName() + " (" + e.getStartPos() + ".." + e.getEndPos() + ")", index, selected, focus);
				}
			});
			JButton addExon = new JButton("Add Exon");
			addExon.addActionListener(e -> { addExon(); reload.run(); });
			JButton addCombination = new JButton("Add Combination");
			addCombination.addActionListener(e -> {
				List chosen = exons.getSelectedValuesList();
				if (chosen.isEmpty())
				{
					JOptionPane.showMessageDialog(panel, "Select the exons of the combination.", "Exon Combinations", JOptionPane.WARNING_MESSAGE);
					return;
				}
				StoredExonCombination c = new StoredExonCombination(combos.size(), chosen);
				c.setCombinationStr(String.join("-", chosen.stream().map(x -> ((Exon) x).getExonName()).toList()));
				c.setChecked(1);
				boolean allExons = chosen.stream().allMatch(x -> ((Exon) x).getExonName().startsWith("Exon"));
				c.setType(chosen.size() == 1 ? 2 : allExons ? 0 : 1);
				combos.add(c);
				combinations.addCombination(seqNo, combos);
				reload.run();
			});
			JPanel left = new JPanel(new BorderLayout(4, 4));
			left.add(new JScrollPane(exons), BorderLayout.CENTER);
			JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
			buttons.add(addExon);
			buttons.add(addCombination);
			left.add(buttons, BorderLayout.SOUTH);
			panel.add(left, BorderLayout.WEST);
			if (JOptionPane.showConfirmDialog(itsFrame, panel, "Exon Combinations", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
				for (int i = 0; i < combos.size(); i++)
				{
					boolean use = Boolean.TRUE.equals(model.getValueAt(i, 0));
					if (use != (((StoredExonCombination) combos.get(i)).getChecked() == 1))
						combinations.updateStatus(seqNo, ((StoredExonCombination) combos.get(i)).getJunctionNo(), use);
				}
		}
		else
			JOptionPane.showMessageDialog(itsFrame, panel, "View Exon Combinations", JOptionPane.PLAIN_MESSAGE);
		loadFeatures();
	}

	/** Type names of the stored exon combinations: 0 exon junction, 1 exon-intron junction, 2 single exon. */
	private static final String[] COMBINATION_TYPES = {"Exon junction", "Exon-intron junction", "Exon"};

	/**
	 * Add SNP: asks for the position (1-based) and the new base of a SNP of the selected sequence, stores it as the
	 * sequence's selected SNP, marks the sequence's SNP status Selected and shows its SNPs.
	 */
	public void addSnp()
	{
		int seqNo = selectedSeqNo();
		if (seqNo < 0)
			return;
		String[] values = ask("Add SNP", "Position:", "New base:");
		if (values == null)
			return;
		String bases = AppContext.itsSeqModule.getSequence(seqNo);
		int[] pos = positions(values[0]);
		String newBase = values[1].trim().toUpperCase();
		if (pos == null || pos[0] < 1 || pos[0] > bases.length() || !newBase.matches("[ACGT]")
			|| newBase.equalsIgnoreCase(bases.substring(pos[0] - 1, pos[0])))
		{
			JOptionPane.showMessageDialog(itsFrame, "Enter a position from 1 to " + bases.length() + " and a new base (A, C, G or T) other than the one there.",
				"Add SNP", JOptionPane.WARNING_MESSAGE);
			return;
		}
		AppData.getSnpDao().addSnp(seqNo, pos[0], bases.substring(pos[0] - 1, pos[0]).toUpperCase(), newBase);
		AppContext.itsSeqModule.updateSearchStatus(seqNo, "SNPSTATUS", "Selected");
		List sel = itsFrame.getSelectedSeqInfo();
		javax.swing.table.TableModel status = itsFrame.getSearchStatusTable() == null ? null : itsFrame.getSearchStatusTable().getModel();
		int row = ((SeqInfo) sel.get(0)).getRowNo();
		if (status != null && row >= 0 && row < status.getRowCount() && snpStatusCol() < status.getColumnCount())
			status.setValueAt("Selected", row, snpStatusCol());
		loadFeatures();
		itsFrame.updateOverLookSnpActionState();
		itsFrame.showResultsPerSeq(); // the result tabs with the added SNP
	}

	/**
	 * Delete SNP: asks which of the SNPs that Add SNP stored on the selected sequence to delete, deletes it and shows
	 * the SNPs left; when none is left the sequence's SNP status is Not Searched again.
	 */
	public void deleteSnp()
	{
		int seqNo = selectedSeqNo();
		List snps = seqNo < 0 ? List.of() : AppData.getSnpDao().getSnpList(seqNo);
		if (snps.isEmpty())
			return;
		Object choice = JOptionPane.showInputDialog(itsFrame, "SNP to delete:", "Delete SNP", JOptionPane.QUESTION_MESSAGE, null, snps.toArray(), snps.get(0));
		if (choice == null)
			return;
		AppData.getSnpDao().deleteSnp(seqNo, snps.indexOf(choice));
		if (snps.size() == 1)
		{
			AppContext.itsSeqModule.updateSearchStatus(seqNo, "SNPSTATUS", GeneralConstants.SEARCH_STATUS[0]);
			javax.swing.table.TableModel status = itsFrame.getSearchStatusTable() == null ? null : itsFrame.getSearchStatusTable().getModel();
			int row = ((SeqInfo) itsFrame.getSelectedSeqInfo().get(0)).getRowNo();
			if (status != null && row >= 0 && row < status.getRowCount() && snpStatusCol() < status.getColumnCount())
				status.setValueAt(GeneralConstants.SEARCH_STATUS[0], row, snpStatusCol());
		}
		loadFeatures();
		itsFrame.updateOverLookSnpActionState();
		itsFrame.showResultsPerSeq(); // the result tabs without the deleted SNP's mutant oligos
	}

	/** Column of the SNP status in the search status table of the mode (TableColumns layout). */
	private int snpStatusCol() { return TableColumns.snpStatusCol(itsFrame.getApp().getAppMode()); }

	public void refresh() { loadFeatures(); }
	public void refreshFeatures() { loadFeatures(); }
	public void refreshMLPASnps() { loadFeatures(); fill(itsMLPASnpModel, itsSnps); }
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

	public void clear() { clearResults(); itsFeatures = List.of(); itsExons = List.of(); itsSnps = List.of(); }
	public void reset() { clear(); setActionsEnabled(false); }

	/** Whether the selected sequence has features (read for it, not the features last shown). */
	public boolean hasFeatures()
	{
		try
		{
			return selectedSeqNo() >= 0 && !AppData.getFeatures().load(selectedSeqNo()).isEmpty();
		}
		catch (SQLException e)
		{
			return false;
		}
	}
	/** Whether the selected sequence has two or more exons (read for it, not the exons last shown). */
	public boolean hasJunctions() { return selectedSeqNo() >= 0 && AppData.seqFeatures().getExons(selectedSeqNo()).size() > 1; }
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
		loadFeatures(); // the features of the selected sequence, which the tables may not show yet
		if (seqNo < 0 || itsFeatures.isEmpty())
			return;
		// each feature as the feature table shows it (its number and its name, type and location)
		List names = new java.util.ArrayList();
		for (int i = 0; i < itsFeatures.size(); i++)
			names.add(itsFeatureModel.getValueAt(i, 0) + " " + itsFeatureModel.getValueAt(i, 1));
		Object choice = JOptionPane.showInputDialog(itsFrame, "Feature to delete:", "Features", JOptionPane.QUESTION_MESSAGE, null,
				names.toArray(), names.get(0));
		if (choice == null)
			return;
		List kept = new java.util.ArrayList(itsFeatures);
		kept.remove(names.indexOf(choice));
		try
		{
			AppData.getFeatures().save(seqNo, kept);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Features", JOptionPane.ERROR_MESSAGE);
		}
		loadFeatures();
		setActionsEnabled(true);
		itsFrame.setJunctionPrimerSearchAction();
	}
}
