/*
 * Attaches bead/flex tags to capture probes or ASPE primers, and deletes tags already stored.
 * launchTagDlg collects table rows for the current tab and has setParamForTagDlg choose the tag
 * catalogue and set the shared GUIConstants column indices. It then reads the saved
 * FlexTagParameters and runs a TagSelectionDlg followed by an AddFlexTagDlg. When that dialog
 * returns 0, saveTagInfoDB stores every row marked Added and the parameters are written back to
 * disk. The row builders fill itsErrorAccNoList with accessions that yielded no oligos, and
 * launchTagDlg asks through showLogErrorMsg whether to go on when that list is not empty.
 */
package com.braderen.pp.tags.manager;

import com.braderen.xml.ALMSGBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.SelectedPPlexSetInfo;
import com.braderen.pp.mutation.data.RSMutation;
import com.braderen.pp.tags.data.FlexTagDB;
import com.braderen.pp.tags.data.FlexTagParameters;
import com.braderen.pp.tags.gui.AddFlexTagDlg;
import com.braderen.pp.tags.gui.TagSelectionDlg;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Keeps per-launch state in plain fields, so each call to launchTagDlg overwrites the flags, error
 * list and tag map left by the previous one.
 */
public class FlexTagManager extends AbstractManager implements IOligoManager
{
	TopFrame itsTopFrame;
	/**
	 * Accessions that produced no probes or primers; each row builder replaces it with a new list,
	 * and showLogErrorMsg prints its contents.
	 */
	List itsErrorAccNoList;
	/**
	 * Answer of the continue prompt: 0 means continue, 1 means stop; showLogErrorMsg resets it to
	 * 1 before showing the prompt.
	 */
	int itsLogOption;
	/**
	 * Both selection flags are cleared at the start of launchTagDlg; when the row vector comes
	 * back empty, either flag being true selects the "not available" message instead of the
	 * empty-data message.
	 */
	boolean isPrimerSel;
	boolean isCaptureProbeSel;
	private final String WILD_STRING = "Wild";
	private final String MUTANT_STRING = "Mutant";
	/**
	 * Name of the serialized FlexTagParameters file, resolved under the working directory and the
	 * DATA_FILES_FOLDER folder by both the read and the write method.
	 */
	private String itsFileName = "TagParam.dat";
	/**
	 * Maps tag sequence to group MFI dye name; its iteration order defines the indices that the
	 * dialog's combo box index refers to, so the save methods flatten it in that same order.
	 */
	LinkedHashMap itsTagDBMap;

	public FlexTagManager(TopFrame aTopFrame)
	{
		super(aTopFrame);
		this.itsTopFrame = aTopFrame;
	}

	/**
	 * Routes to multiplex-set deletion when the tab titled MULTIPLEXED_TAB is selected, otherwise
	 * to per-sequence deletion, and informs the user when neither found a tag to remove.
	 */
	public void delete()
	{
		boolean isAdded = false;
		JTable aTable = itsTopFrame.getSearchStatusTable();
		// Assumes a row is selected in the search status table; the mutation status is read from
		// that row.
		String aMutationStatus = (String) (aTable.getModel())
				.getValueAt(aTable.getSelectedRow(),
						GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
		if (!aMutationStatus.trim().equals(""))
		{
			if (((ALTopFrame) itsTopFrame).getMutantSeqSearchStatusPanel() != null)
			{
				((ALTopFrame) itsTopFrame)
						.getMutantSeqSearchStatusPanel()
						.getSelectedFeatureNo();
			}
		}
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("MULTIPLEXED_TAB")))
			isAdded = deleteMultiplexSet();
		else
		{
			isAdded = deleteForSNP();
		}
		// The callees return true only when a tag existed and was deleted, so false here means
		// there was nothing to delete.
		if (!isAdded)
		{
			JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
					.getValue("TAG_NOT_FOUND_FOR_DELETION"), MSGBundle
					.getValue("ADD_FLEX_TAG_DLG_TITLE"),
					JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Works on the first selected sequence only, checking that a tag exists before deleting so the
	 * result tells the caller whether anything was removed.
	 */
	public boolean deleteForSNP()
	{
		boolean isAdded = false;
		Vector aSelectedSeqList = new Vector(itsTopFrame.getSelectedSeqInfo());
		SelectedSeqInfo aSeqInfo;
		int aSeqNo = 0;
		// Stays -1 unless the row has a non-blank mutation status and the mutant status panel
		// exists, in which case that panel's selected feature number is used.
		int aMutantFeatureNo = -1;
		// Requires at least one selected sequence; Vector.get(0) throws on an empty selection.
		aSeqInfo = (SelectedSeqInfo) (aSelectedSeqList.get(0));
		aSeqNo = aSeqInfo.getSeqNo();
		JTable aTable = itsTopFrame.getSearchStatusTable();
		String aMutationStatus = (String) (aTable.getModel())
				.getValueAt(aTable.getSelectedRow(),
						GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
		if (!aMutationStatus.trim().equals(""))
		{
			if (((ALTopFrame) itsTopFrame).getMutantSeqSearchStatusPanel() != null)
			{
				aMutantFeatureNo = ((ALTopFrame) itsTopFrame)
						.getMutantSeqSearchStatusPanel()
						.getSelectedFeatureNo();
			}
		}
		// The same -1 first argument and the same sequence and feature numbers are passed to the
		// check and the delete, so they address the same records.
		isAdded = DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo(
				-1, aSeqNo, aMutantFeatureNo);
		if (isAdded)
			DBModuleFactory.getFlexTagModule().deleteWithSNP(-1, aSeqNo,
					aMutantFeatureNo);
		return isAdded;
	}

	/**
	 * Uses only the first selected multiplex set and removes the tags of its whole master set.
	 */
	public boolean deleteMultiplexSet()
	{
		boolean isAdded = false;
		List selectedMultiplexSetInfoList = ((ALTopFrame) itsTopFrame)
				.getSelectedPPlexSetInfo();
		// The null check covers a null entry; an empty list already throws at get(0).
		SelectedPPlexSetInfo selSetInfo = (SelectedPPlexSetInfo) selectedMultiplexSetInfoList
				.get(0);
		if (selSetInfo != null)
		{
			isAdded = DBModuleFactory.getFlexTagModule().isTAGAddedWithSet(
					selSetInfo.getMasterSetNo());
			if (isAdded)
			{
				DBModuleFactory.getFlexTagModule().deleteSet(
						selSetInfo.getMasterSetNo());
			}
		}
		return isAdded;
	}

	public void deleteAll()
	{
	}

	public void load()
	{
	}

	public void search()
	{
	}

	public void export()
	{
	}

	public void generateReport()
	{
	}

	public void showAlternetResults()
	{
	}

	public void showAlternetResults(int aSearchType)
	{
	}

	public void showSecStructure()
	{
	}

	public void showSecStructure(int aType, TableModel aModel)
	{
	}

	public void clearResults()
	{
	}

	/**
	 * Builds one table row per capture probe of every selected sequence and every feature its
	 * mutation module reports for argument 2. Row layout: serial number, accession, then (warn
	 * only) a feature label, four blank columns for tag, tag sequence, tag plus primer and status,
	 * the probe object, the sequence number and (warn only) feature number and type. These
	 * positions match the column indices setParamForTagDlg assigns, and the save methods read
	 * feature number at index 9.
	 */
	public Vector getCaptureProbeDataVector(boolean warn) {
		SelectedSeqInfo aSeqInfo;
		int number = 0;
		int aSeqNo = 0 ;
		int probeNumber = 0;
		int aFeatureNo = -1;
		boolean isFirstRec = true;
		ArrayList featureNoList;
		int i = 0;
		CaptureProbe aProbe;
		List aFinalProbeList;
		String aFeatureType = null;
		itsErrorAccNoList = new ArrayList();
		RSMutation aRSMutation;
		StringBuffer aWtMutFeature;
		Vector v1 = new Vector();
		Iterator selectedSeqItr = new Vector(
				itsTopFrame.getSelectedSeqInfo()).iterator();
		while (selectedSeqItr.hasNext()) {
			// Reset per sequence so the accession is printed only on the first row of each
			// sequence, while probeNumber keeps counting across sequences.
			isFirstRec = true;
			number = 0;
			aSeqInfo = (SelectedSeqInfo) (selectedSeqItr.next());
			aSeqNo = aSeqInfo.getSeqNo();
			featureNoList = (ArrayList) DBModuleFactory.getRSMutationModule()
					.getFeaturesListUsedForAssay(aSeqNo, 2);
			
			// An empty feature list reports the accession here, and the sequence adds no rows.
			if (featureNoList == null || featureNoList.isEmpty()) {
				itsErrorAccNoList.add(aSeqInfo.getAccNo());
				continue;
			}
			for (Integer featureNo : (ArrayList<Integer>) featureNoList) {
				aFeatureNo = featureNo.intValue();
				aRSMutation = DBModuleFactory.getRSMutationModule()
						.getFeatureObject(aSeqNo, aFeatureNo);
				aFinalProbeList = DBModuleFactory.getPPlexProbeModule()
						.getProbesList(-1, -1, aSeqNo, aFeatureNo);
				// The label buffer starts as the feature bases, for example "A/G"; with no feature
				// (-1) it is just "/", which yields empty labels.
				if (aFeatureNo != -1) {
					aWtMutFeature = new StringBuffer(aRSMutation
							.getFeatureBases());
				} else
					aWtMutFeature = new StringBuffer("/");

				for (i = 0; i < aFinalProbeList.size(); i++) {

					Vector v2 = new Vector();
					aProbe = (CaptureProbe) aFinalProbeList.get(i);
					// Set Probe serial no col
					v2.add(Integer.toString(++probeNumber));

					// Set Acc Col
					if (isFirstRec) {
						v2.add(aSeqInfo.getAccNo());
						isFirstRec = false;
					} else {
						v2.add("");
					}

					String lFeature = "";
					// Set StartPos Col
					if (warn) {
						// Takes the text before the first slash, or the whole buffer when none is
						// left: with "A/G" the first probe gets "A" and the buffer becomes "G", so
						// the next probe gets "G".
						if (aWtMutFeature.indexOf("/") != -1)
							lFeature = aWtMutFeature.substring(0, aWtMutFeature
									.indexOf("/"));
						else
							lFeature = aWtMutFeature.substring(0,
									aWtMutFeature.length());

						// The suffix comes from the probe type, not from which part of the buffer
						// was consumed: type 1 gives "-W", type 2 gives "-M", anything else gives
						// " --" with an empty feature type.
						if (aProbe.getProbeType() == 1) {
							v2.add("[" + lFeature + ":"
									+ aRSMutation.getStartPos() + "]" + "-W");
							aFeatureType = WILD_STRING;
						} else if (aProbe.getProbeType() == 2) {
							v2.add("[" + lFeature + ":"
									+ aRSMutation.getStartPos() + "]" + "-M");
							aFeatureType = MUTANT_STRING;
						} else {
							aFeatureType = "";
							v2.add(" --");
						}
						// Consuming up to and including the slash makes the next probe of this
						// feature read the next allele.
						if (aWtMutFeature.indexOf("/") != -1)
							aWtMutFeature.delete(0, aWtMutFeature.indexOf("/") + 1);
					}

					// Set Bead Tag col
					v2.add("");
					// Set Tag seq col
					v2.add("");
					// Set Tag Plus Primer col
					v2.add("");
					// Set Status col
					v2.add("");

					// Set Hidden SeqInfo col
					v2.add(aProbe);

					// Set Hidden SeqNo col
					v2.add(new Integer(aSeqInfo.getSeqNo()));

					if (warn) {
						v2.add(new Integer(aRSMutation.getFeatureNo()));
						v2.add(aFeatureType);
					}

					v1.add(v2);
				}

				// Counts features that returned no probes; when that count reaches the number of
				// features, the accession is reported once. For example, three features all empty
				// add it on the third.
				if (aFinalProbeList.size() == 0) {
					number++;
					if (number == featureNoList.size())
						itsErrorAccNoList
								.add(new StringBuilder().append(
										aSeqInfo.getAccNo()).toString());
				}
			}
		}
		return v1;
	}

	/**
	 * After storing, asks the top frame to reload probe results so the saved tags show up.
	 */
	public void saveTagInfoDB(Vector aCompleteModelData,
			LinkedHashMap lComboBoxIndex, boolean warn) 
	{
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			saveMultiplexSetTagDB(aCompleteModelData, lComboBoxIndex, warn);
		} else {
			saveCaptureProbeTagDB(aCompleteModelData, lComboBoxIndex, warn);
		}
		((ALTopFrame) itsTopFrame).reloadSelectedProbeResultsUpdates();
	}

	/**
	 * Stores tags for rows of a multiplex set. itsTagDBMap must already be set by
	 * setParamForTagDlg. lComboBoxIndex is keyed by the row position as a decimal string ("0",
	 * "1", ...) and gives the index of the chosen tag in map order.
	 */
	public void saveMultiplexSetTagDB(Vector aCompleteModelData,
			LinkedHashMap lComboBoxIndex, boolean warn) 
	{
		int serNo = 0, mutant_or_wild = 0, featureNo = -1;
		String s;
		Vector row;
		String aTagSeq, aTagGroupMfiDyeName;
		String[] tagSeqs, tagMfiNames ;
		
		// Flattens the tag map into two parallel arrays so a combo box index picks a tag sequence
		// and its dye name at the same position.
		tagSeqs = new String[itsTagDBMap.keySet().size()];
		tagMfiNames = new String[itsTagDBMap.keySet().size()];
		Iterator<String> TagDBMapItr = itsTagDBMap.keySet().iterator();
		int i=0;
		while(TagDBMapItr.hasNext()) {
			aTagSeq = TagDBMapItr.next();
			tagSeqs[i] = aTagSeq;
			aTagGroupMfiDyeName = (String) itsTagDBMap.get(aTagSeq);
			tagMfiNames[i] = aTagGroupMfiDyeName;
			i++;
		}
		SelectedPPlexSetInfo lSelectedPPlexSetInfo = (SelectedPPlexSetInfo) ((ArrayList) (((ALTopFrame) itsTopFrame)
				.getSelectedPPlexSetInfo())).get(0);
		boolean isAssayReady = false;
		// Search types 1 and 2 mean the hidden column holds ASPEPrimer objects stored as oligo
		// type 2; any other type means CaptureProbe objects stored as oligo type 1.
		if (!(lSelectedPPlexSetInfo.getSearchType() == 1 || lSelectedPPlexSetInfo
				.getSearchType() == 2))
			isAssayReady = false;
		else
			isAssayReady = true;

		for (Iterator<Vector> value = aCompleteModelData.iterator(); value
				.hasNext();) {
			row = (Vector) value.next();
			
			boolean isRepeat = false;

			s = (String) row
					.get(GUIConstants.STATUS_COL);
			// Only rows whose status reads "Added" or "Added*" are written; all other rows are
			// skipped but still advance serNo.
			if (s.equals("Added*") || s.equals("Added"))
				isRepeat = true;

			// In warn mode the value comes from the label suffix: "-W" gives 1, "-M" gives 2,
			// otherwise 0. Without warn it comes from the probe type for probes and stays -1 for
			// primers.
			mutant_or_wild = -1;
			String lBeadType = (String) row
					.get(2);
			if (warn) {
				if (lBeadType.indexOf("-W") != -1)
					mutant_or_wild = 1;
				else if (lBeadType.indexOf("-M") != -1)
					mutant_or_wild = 2;
				else
					mutant_or_wild = 0;

				// featureNo is only read in warn mode; otherwise it keeps its initial -1 for every
				// row.
				featureNo = ((Integer) row
						.get(9))
						.intValue();
			}
			CaptureProbe aProbe;
			ASPEPrimer aPrimer;
			int lMasterSetNo = -1;
			int lSetNo = -1, lSeqNo = -1, OligoNo = -1, oligoType = -1;

			Object obj = row
					.get(GUIConstants.HIDDEN_SEQ_INFO_COL);
			if (isAssayReady) {
				aPrimer = (ASPEPrimer) obj;
				lMasterSetNo = aPrimer.getMSetNo();
				lSetNo = aPrimer.getSetNo();
				lSeqNo = aPrimer.getSeqNo();
				oligoType = 2;
				OligoNo = aPrimer.getPrimerNo();
			} else {
				aProbe = (CaptureProbe) obj;
				lMasterSetNo = aProbe.getMasterSetNo();
				lSetNo = aProbe.getSetNo();
				lSeqNo = aProbe.getSeqNo();
				oligoType = 1;
				OligoNo = aProbe.getProbeNo();

				if (!warn) {
					mutant_or_wild = aProbe.getProbeType();
				}
			}

			if (isRepeat
					&& (s.equals("Added") || s
							.equals("Added*"))) {
				// A row with Added status needs a key for its position in lComboBoxIndex; a
				// missing key unboxes null and throws.
				aTagSeq = tagSeqs[((Integer) lComboBoxIndex
						.get(new StringBuilder().append(serNo).toString()))
						.intValue()];
				aTagGroupMfiDyeName = tagMfiNames[((Integer) lComboBoxIndex
						.get(new StringBuilder().append(serNo).toString()))
						.intValue()];

				DBModuleFactory.getFlexTagModule().addForSetWithSNP(
						lMasterSetNo, lSetNo, lSeqNo, OligoNo,
						featureNo, oligoType,
						mutant_or_wild, aTagSeq, aTagGroupMfiDyeName, isRepeat);
			}
			// Incremented for every row so the string key always equals the row's position in the
			// model data.
			serNo++;
		}
	}

	/**
	 * Stores tags for capture probe rows outside a multiplex set, passing -1 for master set and
	 * set numbers, oligo type 1 and true as the last argument. Unlike the multiplex variant, it
	 * looks up the combo box index for every row before checking status, so lComboBoxIndex must
	 * hold a key for each row position.
	 */
	public void saveCaptureProbeTagDB(Vector aCompleteModelData,
			LinkedHashMap lComboBoxIndex, boolean warn) 
	{
		CaptureProbe aCaptureProbe;
		int serNo = 0, mutant_or_wild = 0, featureNo = -1;
		Vector row;
		int oligoType = 1;
		String aTagSeq, aTagGroupMfiDyeName;
		String[] tagSeqs, tagMfiNames ;
		tagSeqs = new String[itsTagDBMap.keySet().size()];
		tagMfiNames = new String[itsTagDBMap.keySet().size()];
		Iterator<String> TagDBMapItr = itsTagDBMap.keySet().iterator();
		int i=0;
		while(TagDBMapItr.hasNext()) {
			aTagSeq = TagDBMapItr.next();
			tagSeqs[i] = aTagSeq;
			aTagGroupMfiDyeName = (String) itsTagDBMap.get(aTagSeq);
			tagMfiNames[i] = aTagGroupMfiDyeName;
			i++;
		}
		for (Iterator<Vector> value = aCompleteModelData.iterator(); value
				.hasNext();) {
			row = (Vector) value.next();
			boolean isAdded = false;
			int lSeqNo = ((Integer) row
					.get(GUIConstants.HIDDEN_SEQ_NO_COL)).intValue();
			aCaptureProbe = (CaptureProbe) row
					.get(GUIConstants.HIDDEN_SEQ_INFO_COL);

			aTagSeq = tagSeqs[((Integer) lComboBoxIndex
					.get(new StringBuilder().append(serNo).toString()))
					.intValue()];
			aTagGroupMfiDyeName = tagMfiNames[((Integer) lComboBoxIndex
					.get(new StringBuilder().append(serNo).toString()))
					.intValue()];

			int lOligoNo = -1;
			lOligoNo = aCaptureProbe.getProbeNo();
			String lBeadType = (String) row
					.get(2);
			String s1 = (String) row
					.get(GUIConstants.STATUS_COL);
			// Same label decoding as the multiplex save; without warn, mutant_or_wild stays 0 and
			// featureNo stays -1.
			if (warn) {
				if (lBeadType.indexOf("-W") != -1)
					mutant_or_wild = 1;
				else if (lBeadType.indexOf("-M") != -1)
					mutant_or_wild = 2;
				else
					mutant_or_wild = 0;

				featureNo = ((Integer) row
						.get(9)).intValue();
			}
			if(s1.equals("Added") || s1.equals("Added*"))
					isAdded = true;
			if(isAdded)
				DBModuleFactory.getFlexTagModule().addForSetWithSNP(-1, -1,
						lSeqNo, lOligoNo, featureNo, oligoType,
						mutant_or_wild, aTagSeq, aTagGroupMfiDyeName, true);

			serNo++;
		}
	}

	/**
	 * Chooses the tag catalogue by row count (more than 52 rows, for example 60, uses getTagMap;
	 * otherwise getGroupMFIMap) and sets the shared static column indices. Warn rows carry an
	 * extra label column, so every index shifts by one. Both row layouts built above and the save
	 * methods depend on these values.
	 */
	public void setParamForTagDlg(Vector aVector, boolean warn)
	{
		FlexTagDB aFlexTagDB = new FlexTagDB();

		if (aVector.size() > 52)
		{
			itsTagDBMap = aFlexTagDB.getTagMap();
		} else
			itsTagDBMap = aFlexTagDB.getGroupMFIMap();

		if (warn)
		{
			GUIConstants.BEAD_TAG_COL = 3;
			GUIConstants.BEAD_TAG_SEQ_COL = 4;
			GUIConstants.BEAD_PLUS_PROBE_COL = 5;
			GUIConstants.STATUS_COL = 6;
			GUIConstants.HIDDEN_SEQ_INFO_COL = 7;
			GUIConstants.HIDDEN_SEQ_NO_COL = 8;
		} else
		{
			GUIConstants.BEAD_TAG_COL = 2;
			GUIConstants.BEAD_TAG_SEQ_COL = 3;
			GUIConstants.BEAD_PLUS_PROBE_COL = 4;
			GUIConstants.STATUS_COL = 5;
			GUIConstants.HIDDEN_SEQ_INFO_COL = 6;
			GUIConstants.HIDDEN_SEQ_NO_COL = 7;
		}
	}

	/**
	 * Builds rows for the first selected multiplex set. Search types 7 and 8 set isPrimerSel and
	 * types 3 to 6 set isCaptureProbeSel, and both return an empty vector. Other types load the
	 * set's data rows: types 1 and 2 fetch ASPE primers, any other type fetches capture probes.
	 */
	public Vector getMultiplexSetVector(boolean warn) {
		int masterSetNo = -1, setNo = -1, number = 0, featureNo = -1;
		boolean isRepeat;
		List finalList = null;
		int i = 0;
		Object aOligo = null;
		boolean isPrimer = false;
		String aFeatureType = null;

		itsErrorAccNoList = new ArrayList();

		// Get Master set and set No from ALTopFrame and get data from DB
		Vector v1 = new Vector();
		List lSelectedPPlexSetInfo = ((ALTopFrame) itsTopFrame)
				.getSelectedPPlexSetInfo();
		SelectedPPlexSetInfo lSetInfo = (SelectedPPlexSetInfo) ((ArrayList) lSelectedPPlexSetInfo)
				.get(0);
		masterSetNo = lSetInfo.getMasterSetNo();
		setNo = lSetInfo.getSetNo();
		if (lSetInfo.getSearchType() == 7
				|| lSetInfo.getSearchType() == 8) {
			isPrimerSel = true;
		} else if (lSetInfo.getSearchType() == 3
				|| lSetInfo.getSearchType() == 4
				|| lSetInfo.getSearchType() == 5
				|| lSetInfo.getSearchType() == 6) {
			isCaptureProbeSel = true;
			return v1;
		} else if (lSelectedPPlexSetInfo.size() > 0) {
			// get Probes from multiplex DB
			if (lSetInfo.getSearchType() == 1
					|| lSetInfo.getSearchType() == 2) {
				isPrimer = true;
			}
			Vector lDataVector = (Vector) DBModuleFactory
					.getPPlexMultiplexModule().getSetDataVector(masterSetNo);
			Vector v2;
			for (Iterator iter1 = lDataVector.iterator(); iter1.hasNext();) {
				v2 = (Vector) iter1.next();
				isRepeat = true;
				// Each data row gives the accession at index 0, the sequence number at index 5 and
				// the feature number at index 9, parsed from their text forms.
				int lSeqNo = Integer.parseInt(v2.get(5).toString());
				featureNo = Integer.parseInt(v2.get(9)
						.toString());
				// In warn mode oligos are fetched per feature, otherwise per sequence; an empty
				// result reports the accession, with a "--" suffix when not in warn mode.
				if (warn) {
					if (isPrimer) {
						
						finalList = (ArrayList) DBModuleFactory
								.getPPlexPrimerModule().getASPEPrimerList(
										masterSetNo, setNo, lSeqNo, featureNo);
					} else {
						
						finalList = (ArrayList) DBModuleFactory
								.getPPlexProbeModule().getProbesList(masterSetNo,
										setNo, lSeqNo, featureNo);
					}
					if (finalList.isEmpty()) {
						DBModuleFactory.getRSMutationModule().getFeatureObject(
								lSeqNo, featureNo);
						itsErrorAccNoList.add(v2.get(0));
					}
				} else {
					if (isPrimer) {
						
						finalList = (ArrayList) DBModuleFactory
								.getPPlexPrimerModule().getASPEPrimerList(
										masterSetNo, setNo, lSeqNo);
					} else {
						
						finalList = DBModuleFactory.getPPlexProbeModule()
								.getProbesList(masterSetNo, setNo, lSeqNo);
					}
					if (finalList.isEmpty()) {
						itsErrorAccNoList
								.add(new StringBuilder().append(v2.get(0))
										.append("--").toString());
					}
				}
				String s2 = "";
				boolean isExit = false;
				for (i = 0; i < finalList.size(); i++) {
					if (isExit)
						break;
					aOligo = finalList.get(i);
					if (warn) {
						RSMutation rsMut = DBModuleFactory
								.getRSMutationModule().getFeatureObject(
										lSeqNo, featureNo);
						// The first oligo is labelled with the wild bases and every later one with
						// the text after the slash in the feature bases. For example, with "C/T"
						// at start 250, oligo 0 gets "[C:250]" and the rest "[T:250]".
						if (i == 0) {
							String featuregene = rsMut.getWildBases();
							s2 = "["
									+ featuregene
									+ ":"
									+ (rsMut
											.getStartPos())
									+ "]";

						} else {
							String featuregene = rsMut.getFeatureBases();
							featuregene = featuregene.substring(featuregene
									.indexOf("/") + 1);
							s2 = "["
									+ featuregene
									+ ":"
									+ (rsMut
											.getStartPos())
									+ "]";
						}

					}
					// Set Probe serial no col
					Vector v3 = new Vector();
					v3.add(new StringBuilder()
							.append(++number).toString());

					// Set Acc Col
					if (isRepeat) {
						// The accession appears only on the first table row of each data row,
						// while number keeps counting across the whole set.
						v3.add(v2.get(0));
						isRepeat = false;
					} else {
						v3.add("");
					}

					// Set StartPos Col
					if (warn) {
						if (aOligo instanceof ASPEPrimer) {
							if (((ASPEPrimer) aOligo).getOligoType() == 1) {
								v3.add(s2 + "-W");
								aFeatureType = WILD_STRING;
							} else {
								// A mutant oligo whose bases equal the EMPTY_MUTANT_OLIGO value
								// stops this data row: neither it nor any later oligo of the row
								// gets a table row.
								if (((ASPEPrimer) aOligo)
										.getBases()
										.equals(
												ProbeBundle
														.getValue("EMPTY_MUTANT_OLIGO")))
									isExit = true;
								else
								{
									v3.add(s2 + "-M");
									aFeatureType = MUTANT_STRING;
								}
							}
						} else if (aOligo instanceof CaptureProbe) {
							if (((CaptureProbe) aOligo).getProbeType() == 1) {
								v3.add(s2 + "-W");
								aFeatureType = WILD_STRING;
							} else if (((CaptureProbe) aOligo).getProbeType() == 2) {
								if (((CaptureProbe) aOligo)
										.getBases()
										.equals(
												ProbeBundle
														.getValue("EMPTY_MUTANT_OLIGO")))
									isExit = true;
								else
								{
									v3.add((new StringBuilder()).append(s2)
											.append("-M").toString());
									aFeatureType = MUTANT_STRING;
								}
							} else {
								v3.add((new StringBuilder()).append(s2)
										.toString());
								aFeatureType = "";
							}
						}
					}

					if (isExit)
						break;

					// Set Bead Tag col
					v3.add("");
					// Set Tag seq col
					v3.add("");
					// Set Tag Plus Primer col
					v3.add("");
					// Set Status col
					v3.add("");

					// Set Hidden SeqInfo col
					v3.add(aOligo);

					// Set hidden Seq No col
					v3.add(new Integer(lSeqNo));

					// The two extra warn columns put feature number at index 9, which the save
					// methods read.
					if (warn) {
						v3.add(new Integer(featureNo));
						v3.add(aFeatureType);
					}
					v1.add(v3);
				}
				isExit = false;
			}

		}
		return v1;

	}

	/**
	 * Shows a wait cursor and status text, gathers rows, runs the two dialogs and saves on
	 * acceptance. The cursor and status label are restored on both exits.
	 */
	public void launchTagDlg() {
		
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("ADD_BEAD_FLEX_TO_PROBE"));

		Vector v = null;
		boolean warn = false;
		isPrimerSel = false;
		isCaptureProbeSel = false;
		TagSelectionDlg aDlg;
		AddFlexTagDlg flexTagDlg = null;
		int option = -1;
		JTabbedPane lSeqInfoTabPane = ((ALTopFrame) itsTopFrame)
		.getSeqInfoTabPane();
		// The sequence tabs leave v empty and set both flags, so this path ends with the "not
		// available" message and saves nothing.
		if (lSeqInfoTabPane.getSelectedIndex() == GUIConstants.SEQ_TAB
				|| lSeqInfoTabPane.getSelectedIndex() == 1) {
			Vector l_selectedSeqInfo = new Vector(itsTopFrame
					.getSelectedSeqInfo());
			for (Iterator iter = l_selectedSeqInfo.iterator(); iter.hasNext();) {
				SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) iter.next();
				if (aSelectedSeqInfo.getMutationStatus().trim()
						.equals(""))
					continue;
				// warn becomes true at the first sequence with a non-blank mutation status whose
				// probe status equals SEARCH_STATUS entry 1, 2, 4 or 13.
				if (aSelectedSeqInfo
						.getProbeStatus()
						.equals(
								IAppParameters.SEARCH_STATUS[2])
						|| aSelectedSeqInfo
								.getProbeStatus()
								.equals(
										IAppParameters.SEARCH_STATUS[1])
						|| aSelectedSeqInfo
								.getProbeStatus()
								.equals(
										IAppParameters.SEARCH_STATUS[4])
						|| aSelectedSeqInfo
								.getProbeStatus()
								.equals(
										IAppParameters.SEARCH_STATUS[13])) {
					warn = true;
					break;
				}
			}

			v = new Vector();
			isPrimerSel = true;
			isCaptureProbeSel = true;
		} else {
			List lSelectedPPlexSetInfo = ((ALTopFrame) itsTopFrame)
					.getSelectedPPlexSetInfo();
			SelectedPPlexSetInfo lSetInfo = (SelectedPPlexSetInfo) ((ArrayList) lSelectedPPlexSetInfo)
					.get(0);
			// Search types 1 to 4 use warn mode; types 3 and 4 still yield an empty vector from
			// getMultiplexSetVector.
			if (lSetInfo.getSearchType() == 1
					|| lSetInfo.getSearchType() == 2
					|| lSetInfo.getSearchType() == 3
					|| lSetInfo.getSearchType() == 4)
				warn = true;
			else
				warn = false;

			v = getMultiplexSetVector(warn);
		}//endElse

		// Must run before the dialogs and the save, since it sets itsTagDBMap and the column
		// indices they use.
		setParamForTagDlg(v, warn);
		FlexTagParameters aSearchparam = readFlexTagParamsSearchParam();
		
		boolean lIsBestTagBtnSelected = false;
		if (v.isEmpty()) {
			if (isPrimerSel || isCaptureProbeSel) {
				JOptionPane.showMessageDialog(itsTopFrame, ALMSGBundle
						.getValue("TAG_ADDITON_FOR_PIRME_NOT_AVILABLE"),
						MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("EMPTY_DATA_FOR_TAG_MSG"), MSGBundle
						.getValue("ADD_FLEX_TAG_DLG_TITLE"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		} //endIf
		else {
			if (itsErrorAccNoList.isEmpty())
			{
				aDlg = new TagSelectionDlg(itsTopFrame, aSearchparam,
						MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
						FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm");
				option = aDlg.showDlg();
				if (option == 0) {
					lIsBestTagBtnSelected = aDlg.getBestTagBtn()
							.isSelected();
					aSearchparam = aDlg.getFlexTagParam();
					flexTagDlg = new AddFlexTagDlg(itsTopFrame,
							MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
							v, aSearchparam, warn, lIsBestTagBtnSelected);
					option = flexTagDlg.showDlg();
				}
			} else {
				// showLogErrorMsg returns 0 only when the user chose Yes; any other answer
				// restores the cursor and leaves without showing the tag dialogs.
				int op = showLogErrorMsg();
				if (op == 0) {
					aDlg = new TagSelectionDlg(itsTopFrame, aSearchparam,
							MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
							FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm");
					option = aDlg.showDlg();
					if (option == 0) {
						lIsBestTagBtnSelected = aDlg.getBestTagBtn()
								.isSelected();
						aSearchparam = aDlg.getFlexTagParam();
						flexTagDlg = new AddFlexTagDlg(itsTopFrame,
								MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
								v, aSearchparam, warn, lIsBestTagBtnSelected);
						option = flexTagDlg.showDlg();

					} //end If
				} //end if 
				else {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					itsTopFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("READY"));
					return;
				}
			}// else

		}
		// option can only be 0 here after AddFlexTagDlg returned 0, because a non-zero answer from
		// TagSelectionDlg is kept, so flexTagDlg is set when it is used.
		if (option == 0) {
			LinkedHashMap lComboBoxIndex = flexTagDlg.getComboBoxIndex();
			saveTagInfoDB(flexTagDlg.getFlexTableModel().getDataVector(),
					lComboBoxIndex, warn);
			flexTagDlg.dispose();
				// Writes the parameters accepted in TagSelectionDlg, so the next launch starts
				// from them.
				writeFlexTagParams(aSearchparam);
		}

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("READY"));
	}	//end launchTagDlg()
	
	
/*		Retrieve Search Parameter from search param file 
 * 		@returns FlexTagParameters*/
	private FlexTagParameters readFlexTagParamsSearchParam() 
	{
		ObjectInputStream aIn = null;
		FileInputStream aFile = null;
		FlexTagParameters searchParam = null;
		try
		{
			// Any failure, including a missing file or a different stored class, leaves
			// searchParam null, and default parameters are used.
			aIn = new ObjectInputStream(aFile = new FileInputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ itsFileName));
			searchParam = (FlexTagParameters) aIn.readObject();
			aIn.close();
		} catch (Exception e)
		{
			// missing or unreadable file falls back to default parameters
		} finally
		{
			// Closing the file stream here also covers failures that occur before aIn.close() is
			// reached.
			if (aFile != null)
				try
				{
					aFile.close();
				} catch (IOException ce)
				{
				}
		}
		if (searchParam == null)
			searchParam = new FlexTagParameters();
		
		return searchParam;
	}//end readFlexTagParamsSearchParam()

	
	
	/**
	 * Overwrites the same file that readFlexTagParamsSearchParam reads; an IOException is printed
	 * and not passed to the caller.
	 */
	private void writeFlexTagParams(FlexTagParameters aSearchparam) 
	{
		ObjectOutputStream aOut;
		FileOutputStream aFile = null;
		try
		{
			aOut = new ObjectOutputStream(aFile = new FileOutputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ itsFileName));
			aOut.writeObject(aSearchparam);
			aOut.close();
		} catch (IOException e1)
		{
			e1.printStackTrace();
		} finally
		{
			if (aFile != null)
				try
				{
					aFile.close();
				} catch (IOException ce)
				{
				}
		}
		
	}//end writeFlexTagParams(aSearchparam)

	/**
	 * Shows the reported accessions in the shared message log with Yes and No buttons and returns
	 * itsLogOption. The value is 1 unless the Yes handler set it to 0 before setVisible returned.
	 */
	public int showLogErrorMsg() 
	{
		
		// Strips the brackets from the list text: [X1, X2--] becomes "X1, X2--", and an empty list
		// becomes "".
		StringBuffer err = new StringBuffer(itsErrorAccNoList.toString());
		err.deleteCharAt(err.length() - 1);
		err.deleteCharAt(0);
		err = err.insert(0, MSGBundle.getValue("INVALID_TAG_DATA1")
				+ "\n");
		PApplication.itsMessageDoc.clear();
		PApplication.itsMessageDoc.insertNormalMsg(err.toString());
		final ViewLog aLog = new ViewLog(itsTopFrame);
		itsLogOption = 1;
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.Y_AXIS));
		JPanel aPanel1 = new JPanel();
		aPanel1.add(new JLabel(MSGBundle.getValue("CONTINUE_QUESTION")));
		JPanel aPanelBtn = new JPanel();
		JButton aYesBtn = new JButton("Yes");
		JButton aNoBtn = new JButton("No");
		aYesBtn.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent ae) 
			{
				// A JButton's action command defaults to its label, so these checks match the
				// "Yes" and "No" buttons.
				if (ae.getActionCommand().equals("Yes")) 
				{
					aLog.setVisible(false);
					aLog.dispose();
					itsLogOption = 0;
				}
			}
		});
		aNoBtn.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent ae) 
			{
				if (ae.getActionCommand().equals("No")) 
				{
					aLog.setVisible(false);
					aLog.dispose();
					itsLogOption = 1;
				}
			}
		});

		aPanelBtn.add(aYesBtn);
		aPanelBtn.add(aNoBtn);
		aPanel.add(aPanel1);
		aPanel.add(aPanelBtn);
		// Swaps the log window's second content component for the question and button panel.
		aLog.getContentPane().remove(1);
		aLog.getContentPane().add(aPanel, BorderLayout.SOUTH);
		aLog.setTitle(PApplication.APP_NAME + " " + PApplication.VERSION);
		aLog.pack(400, 320, false);
		aLog.setVisible(true);
		aLog.setOkCancelBtnTxt("Close", "Cancel");
		aLog.setMessageOptions("Continue?");
		return itsLogOption;
	}//end showLogErrorMsg()

}//end FlexTagManager
