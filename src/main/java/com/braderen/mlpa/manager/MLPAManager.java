package com.braderen.mlpa.manager;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.neat.query.NeatQueries;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * MLPA mode controller. Designs MLPA probes (two half probes that hybridise side by side and are ligated):
 * standard probes, one pair per exon (or per sequence when it has no exons), and mutation probes whose left
 * half ends on the mutation (a wild and a mutant left half sharing one right half). Results are kept per
 * sequence and per MLPA set and shown in the probe table, the set tables, the probe view and the reports.
 */
public class MLPAManager {
	/** Probe table columns; the last three are hidden numbers, BLAST is view column 10 as the main window reads it. */
	public static final int ROW_COL = 0, ACC_COL = 1, typeColumn = 2, PROBE_COL = 3, BASES_COL = 4, POS_COL = 5, LEN_COL = 6,
			TM_COL = 7, GC_COL = 8, PAIR_COL = 9, BLAST_COL = 10, SEQ_ID_COL = 11, ID_COL = 12, FEATURE_COL = 13, SEQNO_INDEX = SEQ_ID_COL;
	private static final String[] HEADERS = { "#", "Accession", "Type", "Probe", "Bases", "Position", "Length", "Tm", "GC%", "Pair", "BLAST", "SEQNO", "PROBENO", "FEATURENO" };
	private static final DecimalFormat FMT = new DecimalFormat("0.0");

	private final ALTopFrame itsTopFrame;
	private final PDefaultTableModel itsTableModel, itsGroupSeqModel, itsGroupSubSeqModel;
	private JTable itsSearchStatusTable;
	private final Map<Integer, List> itsPairs = new HashMap<Integer, List>();
	private final Map<Integer, String> itsErrors = new HashMap<Integer, String>();
	private final Map<Integer, Boolean> itsSnpSearch = new HashMap<Integer, Boolean>();
	private final Map<Integer, MLPASnpInfo> itsSnps = new HashMap<Integer, MLPASnpInfo>();
	private final Map<Integer, String> itsAccNos = new HashMap<Integer, String>();
	private int itsNextProbeNo = 1;
	/** Design settings: half probe length range, minimum Tm, GC% range. */
	private int itsMinLen = 20, itsMaxLen = 35;
	private float itsMinTm = 66f, itsMinGC = 35f, itsMaxGC = 65f;
	/** The program's melting temperature and dimer calculations under the reaction conditions of the design. */
	private MeltingCalculator itsCalculator = new MeltingCalculator(null);

	public MLPAManager(ALTopFrame frame) {
		itsTopFrame = frame;
		itsTableModel = new PDefaultTableModel(new Vector(), new Vector(java.util.Arrays.asList(HEADERS)));
		itsGroupSeqModel = new PDefaultTableModel(new Vector(), new Vector(java.util.Arrays.asList("Set", "Status", "Sequences", "SETID", "SETNO", "MSETNO", "GROUPID")));
		itsGroupSubSeqModel = new PDefaultTableModel(new Vector(), new Vector(java.util.Arrays.asList("Accession", "Status", "BLAST", "Structure", "SEQNO")));
	}

	public PDefaultTableModel getTableModel() { return itsTableModel; }
	public PDefaultTableModel getGroupSeqModel() { return itsGroupSeqModel; }
	public PDefaultTableModel getGroupSubSeqModel() { return itsGroupSubSeqModel; }
	public void setSearchStatusTable(JTable table) { itsSearchStatusTable = table; }

	public String getSequence(int seqNo) {
		try {
			String s = AppContext.itsSeqModule.getSeqBases(seqNo);
			return s == null ? "" : s.toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// ---------------------------------------------------------------- design

	static float gcPercent(String s) {
		int gc = 0;
		for (int i = 0; i < s.length(); i++) if (s.charAt(i) == 'G' || s.charAt(i) == 'C') gc++;
		return s.length() == 0 ? 0 : 100f * gc / s.length();
	}

	/** Nearest-neighbour melting temperature of the half probe under the reaction conditions of the design, at their probe concentration. */
	float tm(String s) {
		return itsCalculator.calcProbeTm(s);
	}

	private boolean acceptable(String s) {
		float gc = gcPercent(s);
		return s.matches("[ACGT]+") && gc >= itsMinGC && gc <= itsMaxGC && tm(s) >= itsMinTm;
	}

	/** Shortest acceptable left half ending at lig-1, or null. */
	private String leftHalf(String seq, int lig) {
		for (int len = itsMinLen; len <= itsMaxLen && lig - len >= 0; len++) {
			String s = seq.substring(lig - len, lig);
			if (acceptable(s)) return s;
		}
		return null;
	}

	/** Shortest acceptable right half starting at lig, or null. */
	private String rightHalf(String seq, int lig) {
		for (int len = itsMinLen; len <= itsMaxLen && lig + len <= seq.length(); len++) {
			String s = seq.substring(lig, lig + len);
			if (acceptable(s)) return s;
		}
		return null;
	}

	/** Best standard pair with its ligation site inside [from, to): the pair with the closest half Tms. */
	private MLPAProbePair designPair(String seq, int from, int to, int featureNo) {
		MLPAProbePair best = null;
		float bestScore = Float.MAX_VALUE;
		for (int lig = Math.max(from, itsMinLen); lig < Math.min(to, seq.length() - itsMinLen + 1); lig++) {
			String l = leftHalf(seq, lig), r = l == null ? null : rightHalf(seq, lig);
			if (r == null) continue;
			float score = Math.abs(tm(l) - tm(r));
			if (score < bestScore) {
				bestScore = score;
				List probes = new ArrayList();
				probes.add(probe(1, l, lig - l.length() + 1));
				probes.add(probe(2, r, lig + 1));
				best = new MLPAProbePair(probes, featureNo, 0);
			}
		}
		return best;
	}

	private MLPAProbe probe(int probeType, String bases, int start) {
		MLPAProbe p = new MLPAProbe(itsNextProbeNo++, 0, probeType, bases, start, bases.length());
		p.setTm(tm(bases));
		return p;
	}

	private List designStandard(int seqNo, String seq) {
		List pairs = new ArrayList();
		List exons = new ArrayList();
		// the exons among the sequence's exon and intron features
		for (Object o : DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(seqNo))
			if (((Exon) o).getExonName().startsWith("Exon")) exons.add(o);
		if (exons == null || exons.isEmpty()) {
			MLPAProbePair p = designPair(seq, 0, seq.length(), 0);
			if (p != null) pairs.add(p);
		}
		for (int i = 0; exons != null && i < exons.size(); i++) {
			Exon exon = (Exon) exons.get(i);
			MLPAProbePair p = designPair(seq, exon.getStartPos() - 1, exon.getEndPos(), i + 1);
			if (p != null) pairs.add(p);
		}
		return pairs;
	}

	/** Wild and mutant left halves end on the variant base; both share the right half after it. */
	private List designMutation(int seqNo, String seq) {
		List pairs = new ArrayList();
		for (Object group : variants(seqNo)) {
			for (Object o : group instanceof List ? (List) group : java.util.Collections.singletonList(group)) {
				MlpaVariant v = (MlpaVariant) o;
				if (!v.isSelected()) continue;
				int lig = v.getEnd();
				String wild = leftHalf(seq, lig), right = wild == null ? null : rightHalf(seq, lig);
				if (right == null || v.getStart() - 1 < lig - wild.length()) continue;
				String mutant = seq.substring(lig - wild.length(), v.getStart() - 1) + v.getMutantBases();
				List probes = new ArrayList();
				probes.add(probe(3, wild, lig - wild.length() + 1));
				probes.add(probe(5, mutant, lig - wild.length() + 1));
				probes.add(probe(4, right, lig + 1));
				pairs.add(new MLPAProbePair(probes, v.getFeatureNo(), v.getMutationNo()));
				itsSnps.put(Integer.valueOf(v.getMutationNo()), new MLPASnpInfo(v.getWildBases(), v.getMutantBases(), v.getStart()));
			}
		}
		return pairs;
	}

	/** The sequence's mutations, grouped by feature, then its SNPs (Add SNP), numbered after the mutations. */
	private List variants(int seqNo) {
		List variants = new NeatQueries().getMutationsBySeq(seqNo);
		int last = 0;
		for (Object group : variants) for (Object o : (List) group) last = Math.max(last, ((MlpaVariant) o).getMutationNo());
		List snps = AppData.getMlpaDao().getSnpVariants(seqNo, last + 1);
		if (!snps.isEmpty()) variants.add(snps);
		return variants;
	}

	private void design(boolean mutation, boolean asSet) {
		List selected = itsTopFrame.getSelectedSeqInfo();
		if (selected == null || selected.isEmpty()) {
			JOptionPane.showMessageDialog(itsTopFrame, "Select the sequences to design MLPA probes for.", "MLPA", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		List<Integer> seqNos = new ArrayList<Integer>();
		itsCalculator = new MeltingCalculator(itsTopFrame.getApp().getReactionConditions());
		for (Object o : selected) {
			SeqInfo si = (SeqInfo) o;
			int seqNo = si.getSeqNo();
			seqNos.add(Integer.valueOf(seqNo));
			itsAccNos.put(Integer.valueOf(seqNo), si.getAccessionNumber());
			String seq = getSequence(seqNo);
			boolean snp = mutation && !variants(seqNo).isEmpty(); // a sequence without mutations or SNPs gets standard probes
			List pairs = snp ? designMutation(seqNo, seq) : designStandard(seqNo, seq);
			itsPairs.put(Integer.valueOf(seqNo), pairs);
			itsSnpSearch.put(Integer.valueOf(seqNo), Boolean.valueOf(snp));
			if (pairs.isEmpty()) itsErrors.put(Integer.valueOf(seqNo), snp ? "No MLPA probes found for the selected mutations."
					: "No MLPA probes found with the current settings.");
			else itsErrors.remove(Integer.valueOf(seqNo));
			// the stuffer tags of the earlier probes go with them (keyed by pair feature, or mutation for a mutation pair)
			for (Object earlier : AppData.getMlpaDao().getProbePairs(seqNo)) {
				AppData.getTagManager().deleteTag(-1, seqNo, ((MLPAProbePair) earlier).getFeatureNo());
				AppData.getTagManager().deleteTag(-1, seqNo, ((MLPAProbePair) earlier).getMutationNo());
			}
			// stored where the BLAST, tag and error readers and the status column look
			AppData.getMlpaDao().saveDesign(seqNo, pairs, itsSnps, itsErrors.get(Integer.valueOf(seqNo)));
			String status = GeneralConstants.SEARCH_STATUS[pairs.isEmpty() ? 3 : 1];
			AppContext.itsSeqModule.setSeqProperty(seqNo, "MLPAPROBESEARCHSTATUS", status);
			for (int col : new int[] { TableColumns.SEARCH_STATUS_COL, TableColumns.PROBE_SEARCH_STATUS_COL }) // both status columns show MLPAPROBESEARCHSTATUS
				itsTopFrame.getSearchStatusTable().getModel().setValueAt(status, si.getRowIndex(), col);
		}
		refresh();
		itsTopFrame.showResultsPerSeq(); // the actions follow the new status (Probe Pair... BLAST), as a click on the rows sets them
		// Error Results... follows the first selected sequence's search, as a click on its row sets it
		itsTopFrame.itsMLPAProbePanel.getErrorResultBtn().getAction().setEnabled(hasSearchErrors(((SeqInfo) selected.get(0)).getSeqNo(), -1));
		if (asSet) {
			int setNo = AppData.getMlpaDao().saveSet(seqNos);
			refreshGroups();
			showSet(setNo);
			checkDimers(seqNos);
		}
	}

	/** Mode 1 designs each selected sequence on its own, mode 2 designs them together as one MLPA set. */
	public void startDesign(int mode) { design(false, mode == 2); }

	/** Shows the set tab with the set selected. */
	private void showSet(int setNo) {
		JTabbedPane tabs = itsTopFrame.getSeqInfoTabPane();
		int tab = tabs.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));
		if (tab >= 0) tabs.setSelectedIndex(tab);
		for (int r = 0; r < itsGroupSeqModel.getRowCount(); r++)
			if (Integer.valueOf(setNo).equals(itsGroupSeqModel.getValueAt(r, 3)))
				itsTopFrame.itsMLPAGroupSeqPanel.getTable().setRowSelectionInterval(r, r);
	}

	/**
	 * The dimer check of the set's probe pairs, as the PAM array multiplex does: the dimer dG of every two half probes
	 * of the pairs; the combinations that form a dimer (dG below 0) are listed, the strongest first.
	 */
	private void checkDimers(List<Integer> seqNos) {
		List<String> names = new ArrayList<String>(), probes = new ArrayList<String>(), types = new ArrayList<String>();
		for (Integer seqNo : seqNos) {
			for (Object o : getProbePairList(seqNo.intValue())) {
				MLPAProbePair pair = (MLPAProbePair) o;
				for (Object p : pair.getProbesList()) {
					MLPAProbe probe = (MLPAProbe) p;
					names.add(accNo(seqNo.intValue()) + (pair.getFeatureNo() > 0 ? " (" + pair.getFeatureNo() + ")" : ""));
					probes.add(probe.getBases());
					types.add(probeName(probe));
				}
			}
		}
		MultiplexResultDlg dlg = new MultiplexResultDlg(itsTopFrame, 1, FileBundle.getValue("MULTIPLEX_HELP_INDEX") + ".htm", MLPAMenuBundle.getValue("MLPA_MULTIPLEX_PROBES"));
		for (int i = 0; i < probes.size(); i++) {
			for (int j = i + 1; j < probes.size(); j++) {
				String[] pair = { probes.get(i), probes.get(j) };
				float dg = itsCalculator.calcDimerDg(0, 1, pair, 0, pair[0].length(), 0, pair[1].length(), true);
				if (dg < 0)
					dlg.addRow(names.get(i), names.get(j), types.get(i), types.get(j), pair[0], pair[1], true, true, dg, itsCalculator.getStructure());
			}
		}
		dlg.showDlg();
	}

	private static String probeName(MLPAProbe p) {
		return p.getProbeType() == 3 ? "Wild LPO" : p.getProbeType() == 5 ? "Mutant LPO" : p.getProbeType() % 2 == 1 ? "LPO" : "RPO";
	}
	public void designStandardProbes() { design(false, false); }
	/** Mutation probes for each selected sequence with mutations or SNPs, standard probes for the others. */
	public void designMutationProbes() { design(true, false); }

	// ---------------------------------------------------------------- results

	public List getProbePairList(int seqNo) {
		List l = itsPairs.get(Integer.valueOf(seqNo));
		return l == null ? AppData.getMlpaDao().getProbePairs(seqNo) : l;
	}

	public List getProbePairs(int seqNo) { return getProbePairList(seqNo); }

	public MLPASnpInfo getSnpInfo(int seqNo, int mutationNo) { return AppData.getMlpaDao().getSnpInfo(seqNo, mutationNo); }

	/** Mutation number to the pairs designed for it. */
	public Map getSNPWiseProbeListMap(int seqNo) {
		Map map = new LinkedHashMap();
		for (Object o : getProbePairList(seqNo)) {
			MLPAProbePair p = (MLPAProbePair) o;
			if (p.getMutationNo() <= 0) continue;
			List l = (List) map.get(Integer.valueOf(p.getMutationNo()));
			if (l == null) map.put(Integer.valueOf(p.getMutationNo()), l = new ArrayList());
			l.add(p);
		}
		return map;
	}

	public List<Integer> getSNPList(int seqNo) { return new ArrayList<Integer>(getSNPWiseProbeListMap(seqNo).keySet()); }

	private boolean inSet(int seqNo, int setId) {
		List<Integer> seqs = setId < 0 ? null : AppData.getMlpaDao().getSets().get(Integer.valueOf(setId));
		return setId < 0 || seqs != null && seqs.contains(Integer.valueOf(seqNo));
	}

	/** Designed in this session, or stored in the project by an earlier one (pairs or a search error). */
	public boolean isSearchCompleted(int seqNo, int setId) { return inSet(seqNo, setId) && (itsPairs.containsKey(Integer.valueOf(seqNo))
			|| !getProbePairList(seqNo).isEmpty() || AppData.getMlpaDao().hasErrorResults(seqNo)); }
	public boolean hasDetectedMutation(int seqNo, int setId) { return isSearchCompleted(seqNo, setId) && !getSNPList(seqNo).isEmpty(); }
	public boolean hasSearchErrors(int seqNo, int setId) { return inSet(seqNo, setId) && (itsErrors.containsKey(Integer.valueOf(seqNo))
			|| !itsPairs.containsKey(Integer.valueOf(seqNo)) && AppData.getMlpaDao().hasErrorResults(seqNo)); }
	public boolean hasErrors(int seqNo, int setId) { return hasSearchErrors(seqNo, setId); }
	public boolean usesSNPSearch(int seqNo, int setId) { return inSet(seqNo, setId) && Boolean.TRUE.equals(itsSnpSearch.get(Integer.valueOf(seqNo))); }
	/** Minimized (multiplex set) search: the sequence was designed as part of the given set. */
	public boolean usesMinimizedSearch(int seqNo, int setId) { return setId >= 0 && inSet(seqNo, setId) && isSearchCompleted(seqNo, setId); }

	/** The accession of the sequence: as selected in this session, else as the project holds it. */
	private String accNo(int seqNo) {
		String acc = itsAccNos.get(Integer.valueOf(seqNo));
		return acc != null ? acc : AppData.getInstance().getAccNo(seqNo);
	}

	private void addRows(int seqNo) { addRows(itsTableModel, seqNo); }

	private void addRows(PDefaultTableModel model, int seqNo) {
		String acc = accNo(seqNo);
		List pairs = getProbePairList(seqNo);
		for (int i = 0; i < pairs.size(); i++) {
			MLPAProbePair pair = (MLPAProbePair) pairs.get(i);
			for (Object o : pair.getProbesList()) {
				MLPAProbe p = (MLPAProbe) o;
				String name = probeName(p);
				model.addRow(new Object[] { String.valueOf(model.getRowCount() + 1), acc,
						pair.getMutationNo() > 0 ? "Mutation" : "Standard", name, p.getBases(), String.valueOf(p.getstartPos()),
						String.valueOf(p.getLength()), FMT.format(p.getTm()), FMT.format(gcPercent(p.getBases())), String.valueOf(i + 1),
						AppData.getBlastDao().hasResults(seqNo, 99, 103, p.getProbeNo()) ? "<HTML><U>Complete</U></HTML>" : "", // its probe BLAST's hits stored
						Integer.valueOf(seqNo), Integer.valueOf(p.getProbeNo()), Integer.valueOf(pair.getFeatureNo()) });
			}
		}
	}

	/** Shows the probes of the selected sequences (on the set tab: of the selected sequences of the set). */
	public void refresh() {
		itsTableModel.setRowCount(0);
		JTabbedPane tabs = itsTopFrame.getSeqInfoTabPane();
		boolean onSets = tabs.getSelectedIndex() >= 0 && tabs.getSelectedIndex() == tabs.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));
		for (Object o : onSets ? itsTopFrame.getSelectedSetSeqInfo() : itsTopFrame.getSelectedSeqInfo()) {
			itsAccNos.put(Integer.valueOf(((SeqInfo) o).getSeqNo()), ((SeqInfo) o).getAccessionNumber());
			addRows(((SeqInfo) o).getSeqNo());
		}
	}

	public void refreshTable() { itsTableModel.fireTableDataChanged(); }

	/** Shows the probes of one sequence of a set. */
	public void loadProbes(int seqNo, int setId) {
		itsTableModel.setRowCount(0);
		if (inSet(seqNo, setId)) addRows(seqNo);
	}

	public void clearResults() { itsTableModel.setRowCount(0); }

	public void clearSubSeqTables() {
		itsGroupSubSeqModel.setRowCount(0);
		itsTableModel.setRowCount(0);
	}

	/** Fills the set table: name, status, number of sequences, then the numbers the main window reads (set id and number, master set, group). */
	public void refreshGroups() {
		itsGroupSeqModel.setRowCount(0);
		Map<Integer, List<Integer>> sets = AppData.getMlpaDao().getSets();
		for (Integer id : sets.keySet()) {
			boolean failed = false;
			for (Integer s : sets.get(id)) failed |= hasSearchErrors(s.intValue(), -1);
			itsGroupSeqModel.addRow(new Object[] { "MLPA Set " + id, GeneralConstants.SEARCH_STATUS[failed ? 3 : 1],
					Integer.valueOf(sets.get(id).size()), id, id, Integer.valueOf(-1), Integer.valueOf(0) });
		}
	}

	public void refreshGroupPanel() { refreshGroups(); }

	/** Deletes the selected sets once the user confirms, as the NEAT and PAM array sets are deleted; their sequences and probes stay. */
	public void deleteSelectedSets() {
		List sets = itsTopFrame.getSelectedMLPASetInfo();
		if (JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_SET_CONFIRM"), MenuBundle.getValue("CONFIRM_SET_DEL"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		for (Object o : sets) AppData.getMlpaDao().deleteSet(((MLPASetInfo) o).getSetId());
		refreshGroups();
		itsTopFrame.showResultsPerSeq();
	}

	/** Fills the set sequence table: accession, status, links to its complete sequence BLAST and template structure (when done), sequence number. */
	public void loadSetSequences(int setId) {
		itsGroupSubSeqModel.setRowCount(0);
		List<Integer> seqs = AppData.getMlpaDao().getSets().get(Integer.valueOf(setId));
		for (int i = 0; seqs != null && i < seqs.size(); i++) {
			int seqNo = seqs.get(i).intValue();
			String blast = AppData.getInstance().getSequenceStatus(seqNo, "BLASTSEARCHSTATUS");
			String struct = AppData.getInstance().getSequenceStatus(seqNo, "SECSTRUCTSTATUS");
			itsGroupSubSeqModel.addRow(new Object[] { accNo(seqNo), GeneralConstants.SEARCH_STATUS[hasSearchErrors(seqNo, -1) ? 3 : 1],
					blast == null || blast.equals(GeneralConstants.STATUSES[0]) ? "" : "<HTML><U>Complete</U></HTML>", struct == null || struct.equals(GeneralConstants.STATUSES[0]) || struct.equals(GeneralConstants.STATUSES[3]) ? "" : "<HTML><U>Complete</U></HTML>", Integer.valueOf(seqNo) });
		}
	}

	/** Imports the stuffer tags of the file the user picks into the tag store, where the MLPA Add Tag step reads them. */
	public void importStufferTags() {
		String title = MLPAMenuBundle.getValue("IMPORT_MLPA_STUFFERS_TAGS");
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(title);
		if (fc.showOpenDialog(itsTopFrame) != JFileChooser.APPROVE_OPTION) return;
		try {
			int count = MlpaTagStore.getInstance().importStufferTags(fc.getSelectedFile());
			JOptionPane.showMessageDialog(itsTopFrame, count + " stuffer tag(s) imported from " + fc.getSelectedFile().getName() + ".", title,
					count == 0 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Forgets the imported stuffer tags (the flex tags of the probes are deleted by the tag manager). */
	public void deleteTagInfo() {
		MlpaTagStore.stufferTags.clear();
		refreshTable();
	}

	/** Probe highlights of the selected sequence for the sequence view. */
	public List getSeqViewMarkers() {
		List list = new ArrayList();
		List sel = itsTopFrame.getSelectedSeqInfo();
		if (sel == null || sel.isEmpty()) return list;
		int type = 0;
		for (Object o : getProbePairList(((SeqInfo) sel.get(0)).getSeqNo())) {
			for (Object p : ((MLPAProbePair) o).getProbesList()) {
				MLPAProbe probe = (MLPAProbe) p;
				list.add(new SeqHighlight(probe.getstartPos(), probe.getLength(), true, type++ % 2, probe.getBases()));
			}
		}
		return list;
	}

	/** Whole probe (both halves) regions of the selected sequence. */
	public List getSeqViewRegions() {
		List list = new ArrayList();
		List sel = itsTopFrame.getSelectedSeqInfo();
		if (sel == null || sel.isEmpty()) return list;
		for (Object o : getProbePairList(((SeqInfo) sel.get(0)).getSeqNo())) {
			List probes = ((MLPAProbePair) o).getProbesList();
			MLPAProbe first = (MLPAProbe) probes.get(0), last = (MLPAProbe) probes.get(probes.size() - 1);
			list.add(new SeqHighlight(first.getstartPos(), last.getstartPos() + last.getLength() - first.getstartPos(), true, 2, "MLPA probe"));
		}
		return list;
	}

	// ---------------------------------------------------------------- reports

	/** Tab separated report of the probe table. */
	private String report() { return report(itsTableModel); }

	private String report(PDefaultTableModel rows) {
		StringBuilder b = new StringBuilder();
		for (int c = 0; c < BLAST_COL; c++) b.append(HEADERS[c]).append(c < BLAST_COL - 1 ? "\t" : "\n");
		for (int r = 0; r < rows.getRowCount(); r++) {
			for (int c = 0; c < BLAST_COL; c++) b.append(rows.getValueAt(r, c)).append(c < BLAST_COL - 1 ? "\t" : "\n");
		}
		return b.toString();
	}

	private void writeReport(String title) { writeReport(title, report()); }

	private void writeReport(String title, String text) {
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(title);
		if (fc.showSaveDialog(itsTopFrame) != JFileChooser.APPROVE_OPTION) return;
		File f = fc.getSelectedFile();
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), title, JOptionPane.ERROR_MESSAGE);
		}
	}

	public void saveReport() { writeReport("Save MLPA Report"); }
	public void exportReport() { writeReport("Export MLPA Report"); }
	/** Writes the probe table; with the set tab shown, the probe rows of every sequence of the selected set. */
	public void exportProbes() {
		JTabbedPane tabs = itsTopFrame.getSeqInfoTabPane();
		if (tabs.getSelectedIndex() < 0 || tabs.getSelectedIndex() != tabs.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			writeReport("Export MLPA Probes");
			return;
		}
		PDefaultTableModel rows = new PDefaultTableModel(new Vector(), new Vector(java.util.Arrays.asList(HEADERS)));
		for (Object o : itsTopFrame.getSetSeqInfo()) addRows(rows, ((SeqInfo) o).getSeqNo());
		writeReport("Export MLPA Probes", report(rows));
	}

	public void copyReport() {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(report()), null);
	}

	public void print(String title) {
		try {
			new JTable(itsTableModel).print(JTable.PrintMode.FIT_WIDTH, new java.text.MessageFormat(title), null);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), title, JOptionPane.ERROR_MESSAGE);
		}
	}

	private void showText(String title, String text) {
		JTextArea area = new JTextArea(text, 20, 80);
		area.setEditable(false);
		area.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12));
		JOptionPane.showMessageDialog(itsTopFrame, new JScrollPane(area), title, JOptionPane.PLAIN_MESSAGE);
	}

	public void printPreview(String title) { showText(title, report()); }

	/** Number of probe pairs and failures per selected sequence. */
	public void showSummary() {
		StringBuilder b = new StringBuilder();
		for (Object o : itsTopFrame.getSelectedSeqInfo()) {
			SeqInfo si = (SeqInfo) o;
			Integer key = Integer.valueOf(si.getSeqNo());
			b.append(si.getAccessionNumber()).append(": ").append(isSearchCompleted(si.getSeqNo(), -1) ? getProbePairList(si.getSeqNo()).size()
					+ " probe pair(s)" : GeneralConstants.SEARCH_STATUS[0]);
			if (itsErrors.containsKey(key)) b.append(" - ").append(itsErrors.get(key));
			b.append('\n');
		}
		showText("MLPA Summary", b.toString());
	}

	public void showProbeSummary() { showText("MLPA Probes", report()); }

	/** Edits the design settings: half probe lengths, minimum Tm and GC% range. */
	public void showSettings() {
		JTextField min = new JTextField(String.valueOf(itsMinLen)), max = new JTextField(String.valueOf(itsMaxLen));
		JTextField tm = new JTextField(String.valueOf(itsMinTm)), gcMin = new JTextField(String.valueOf(itsMinGC)), gcMax = new JTextField(String.valueOf(itsMaxGC));
		Object[] form = { "Minimum half probe length", min, "Maximum half probe length", max, "Minimum Tm (C)", tm, "Minimum GC%", gcMin, "Maximum GC%", gcMax };
		if (JOptionPane.showConfirmDialog(itsTopFrame, form, "MLPA Settings", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		try {
			int a = Integer.parseInt(min.getText().trim()), b = Integer.parseInt(max.getText().trim());
			float g1 = Float.parseFloat(gcMin.getText().trim()), g2 = Float.parseFloat(gcMax.getText().trim());
			float t = Float.parseFloat(tm.getText().trim());
			if (a < 10 || b > 60 || a > b || g1 > g2) throw new NumberFormatException();
			itsMinLen = a;
			itsMaxLen = b;
			itsMinTm = t;
			itsMinGC = g1;
			itsMaxGC = g2;
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(itsTopFrame, "Invalid settings; the previous values are kept.", "MLPA Settings", JOptionPane.ERROR_MESSAGE);
		}
	}
}
