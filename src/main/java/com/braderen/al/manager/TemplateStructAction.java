/*
 * Runs template secondary-structure work for the sequences selected in the frame. searchStructures
 * shows a parameter dialog and then either starts a background batch job that posts each sequence
 * to the structure server, or runs a download thread under a progress dialog and may then open a
 * report. importRnamlResults reads an RNAML file, finds its bases inside the selected sequence,
 * stores the structure with default folding conditions and marks the row done. The two show
 * methods build an HTML report from a stored structure, write it to the output file and open it.
 * selectedSeqNo is shared state: importRnamlResults sets it, and loading, saving and status
 * updates read it.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.TextOutput;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.tempstruct.control.MfoldCanvasWriter;
import com.braderen.common.tempstruct.control.RNAMLFileParser;
import com.braderen.common.tempstruct.control.StructFileParser;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.download.SeqLoader;
import com.braderen.oligoproject.general.download.StructDownloadThread;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.oligoproject.tempstruct.gui.TemplateStructMultipleSearchDlg;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.FileDialog;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * The view and control hooks below are empty, so work only starts from the public search, import
 * and show methods.
 */
public class TemplateStructAction extends TagActionsBase {

    /**
     * Kept as the concrete frame type; the batch folding thread reads the app mode through it.
     */
    TopFrame topFrame;

    /**
     * Starts at 1 and changes only in importRnamlResults, so saving before any import stores under
     * sequence 1.
     */
    int selectedSeqNo = 1;

    /**
     * init() is empty, so construction only stores the frame.
     */
    public TemplateStructAction(TopFrame aFrame) {
	super(aFrame);
	topFrame = aFrame;
	init();
    }

    @Override
    public void clearState() {
    }

    private void init() {
    }

    @Override
    public void enableControls() {
    }

    @Override
    public void disableControls() {
    }

    @Override
    public void onSequenceChanged(int aSeqNo) {
    }

    @Override
    public void refreshView() {
    }


    /**
     * Save structure for the selected sequence.
     * 
     * @param aTempStruct
     *            structure to be saved
     */
    public void saveStructure(TemplateStruct aTempStruct) {
	// A null structure is ignored, and insert errors are printed and dropped, so callers get no
	// sign of failure.
	if (aTempStruct != null) {
	    try {
		// The insert call takes a list, so the single structure is wrapped in a one-element list.
		List insertData = new ArrayList();
		insertData.add(aTempStruct);
		AppData.getInstance().insertTemplateStructs(insertData, selectedSeqNo);

	    }
	    catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    @Override
    protected String getSequence(int aSeqNo) {
	// Lookup failures are printed and turned into an empty string rather than rethrown.
	String retStr = "";
	try {
	    retStr = AppContext.itsSeqModule.getSequence(aSeqNo);
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	return retStr;
    }


    ///////////////////////////////////////////////////////////////
    // For single sequence structure
    //////////////////////////////////////////////////////////////

    /**
     * Optimal model for single sequence.
     */
    public void searchStructures() {

	topFrame.getSeqInfoTabPane().setSelectedIndex(1);
	AppContext.MIN_THREAD = 1;
	topFrame.getSearchStatusTable();

	List listSelectedSeqs = topFrame.getSelectedSeqInfo();

	// When nothing is selected, nothing happens at all, not even the status bar reset.
	if (listSelectedSeqs.size() > 0) {
	    SeqInfo currentSeqInfo = (SeqInfo) listSelectedSeqs.get(0);
	    TemplateStructMultipleSearchDlg secStructMultipleSearchDlg = new TemplateStructMultipleSearchDlg(topFrame,
		    listSelectedSeqs,
		    ALFileBundle.getValue("VIEW_TEMPLATE_STRUCTURES_HELP") + ".htm");

	    // Cancelling skips both searches but still scrolls and resets the status bar below.
	    if (secStructMultipleSearchDlg.showDlg() == JOptionPane.OK_OPTION) {
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		secStructMultipleSearchDlg.getSecStructParam();
		// One parameter object per selected sequence, read by the same index as the sequence list.
		List listTemplateParam = secStructMultipleSearchDlg.getSecStructParamList();

		// Batch mode returns early and skips the results view and scrolling; its progress message
		// says results come by e-mail.
		if (secStructMultipleSearchDlg.isBatchJobSearch()) {
		    runBatchSearch(listTemplateParam, listSelectedSeqs);
		    topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		    return;
		}
		else {
		    // Returns only after its progress dialogs have returned, so the results view shows the
		    // finished statuses.
		    runForegroundSearch(listTemplateParam, listSelectedSeqs);
		    topFrame.showResultsPerSeq();
		}
	    }
	    topFrame.scrollRectVisible();
	    topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
    }

    /**
     * Runs for single sequence.
     * 
     * @param aListSecParam
     *            mfold parameters
     * @param aListSelectedSeqs
     *            list of selected sequences.
     */
    private void runForegroundSearch(List aListSecParam, List aListSelectedSeqs) {
	// Stops before any thread is started when the connection check fails.
	if (!InternetSettingMng.getISettingMgr().verifyConnection()) {
	    return;
	}

	topFrame.getStatusBar().setStatusBarLbl(TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));
	

	int rowIdx = 1;
	int seqLen = 1;

	PDefaultTableModel searchStatusModel = topFrame.getSeqManager().getSearchStatusModel();

	// The download thread writes search status into the model taken from the sequence manager.
	StructDownloadThread downThread = new StructDownloadThread(aListSelectedSeqs, aListSecParam, searchStatusModel);

	// This streams sequence accession data.
	Thread thread = new Thread(downThread);
	thread.start();

	// Download dialog.
	DownLoadPrgDlg downLoadPrgDlg = new DownLoadPrgDlg(topFrame, downThread,
		TemplateStructBundle.getValue("TEMPLATE_STRUCT_LOAD_TITLE"));
		// The dialog's return value is kept, because the value 2 later stops the result from
		// opening.
		int isSearchDone = downLoadPrgDlg.showDownLoadPrgDlg();

	// Throw error message, if some error has occurred
	if (downThread.hasError()) {
		MessageDialog.showDlg(downThread.getErrorMessage());
	}
		

	// --- Show file missmatch log ------------------

	int returnValue = 1;
	// The mismatch log appears only when the download recorded one; accepting it runs the
	// download again on a fresh thread with the same loader.
	if (downThread.hasLog()) {
	    ViewLog viewLog = new ViewLog(topFrame);
	    returnValue = viewLog.showLog(false);
	    if (returnValue == JOptionPane.OK_OPTION) {
		SeqLoader loader = downThread.getLoader();
		// The retry reuses the first run's loader and uses a constructor without the parameter
		// list.
		downThread = new StructDownloadThread(loader, aListSelectedSeqs,
			searchStatusModel);
		new Thread(downThread).start();
		downLoadPrgDlg = new DownLoadPrgDlg(topFrame, downThread,
			TemplateStructBundle.getValue("TEMPLATE_STRUCT_LOAD_TITLE"));
		// The retry's dialog result replaces the first one for the launch check below.
		isSearchDone = downLoadPrgDlg.showDownLoadPrgDlg();
	    }
	}
	// Clears the shared message document once any log dialog is done.
	AppContext.itsMessageDoc.clear();

	// --- Launch mfold result ----------------------
	rowIdx = 0;
	seqLen = aListSelectedSeqs.size();
	// Only the first selected sequence and the first parameter set decide whether a result opens.
	// The row number indexes the status table, and nothing opens when its structure status still
	// holds the first status value, when the parameter does not ask for launch, or when the dialog returned
	// 2.
	if (seqLen > 0) {
		SeqInfo seqInfo = (SeqInfo) aListSelectedSeqs.get(rowIdx);
	    // The row number, not the sequence number, indexes the status table.
	    int seqNo = seqInfo.getRowNo();

	    // The status cell is compared by equals, so only an exact match of the first status value
	    // blocks the launch.
	    if (!((String) topFrame.getSearchStatusTable().getModel().getValueAt(seqNo, TableColumns.TEMPLATE_STRUCT_COL))
		    .equals(GeneralConstants.STATUS_VALUES[0])
		    && ((TemplateStructParameter) aListSecParam.get(rowIdx)).isResultLaunch()) {
		// showSelectedStructure reads the frame's current selection again, not aListSelectedSeqs.
		if (isSearchDone != 2) {
		    showSelectedStructure();
		}
	    }
	}
    }

    /**
     * Starts the batch folding thread and shows a progress dialog; both share one DataSource,
     * which the thread marks done when it ends, even after a caught exception.
     */
    private void runBatchSearch(List aListSecParam, List aListSelectedSeqs) {
	if (!InternetSettingMng.getISettingMgr().verifyConnection()) {
	    return;
	}
	this.topFrame.getStatusBar().setStatusBarLbl(TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));

	// Three progress units per sequence, so four sequences give a range of 0 to 12.
	DataSource progress = new DataSource(0, 3 * aListSelectedSeqs.size());
	ProgressDlg dlg = new ProgressDlg(topFrame, progress, "Template Secondary Stucture", false);
	// The message font is size 9 when itsOS is 2 or the OS name equals the listed Windows NT text
	// (in any case), and 10 otherwise.
	if (AppContext.itsOS == 2) {
	    dlg.setFontForMessage(true, 9);
	}
	else if (System.getProperty("os.name").equalsIgnoreCase("Windows NT (unknown)")) {
	    dlg.setFontForMessage(true, 9);
	}
	else {
	    dlg.setFontForMessage(true, 10);
	}
	dlg.setForceQuite(true);

	// Replies go to Data/TempQuery.html under the working directory; the thread deletes that file
	// first and then appends each response line.
	String tmpFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Data"
		+ System.getProperty("file.separator") + "TempQuery.html";
	BatchFoldingThread thread = new BatchFoldingThread(this, tmpFilePath, aListSelectedSeqs, progress,
		aListSecParam);
	// The thread starts before the dialog is shown so the dialog can follow its progress.
	thread.start();

	dlg.showDlg();

    }

    /**
     * Returns true only after a matching structure was passed to saveStructure; a cancel or a
     * sequence mismatch returns false, and parse and file errors propagate to importRnamlResults.
     */
    private boolean loadRnamlFile() throws InvalidRNAMLFileException, UnknownHostException, InvalidFileException,
	    IOException, SQLException {

	String filePath = System.getProperty("user.dir");
	int seqNo;
	FileInputStream inputStream = null;
	String saveFilePath = "";

	// Chooser type 0 uses the Swing chooser with the RNAML filter; any other value uses the AWT
	// FileDialog.
	int fileChooserType = AppContext.getAppPreferences().getFileChoserType();

	if (fileChooserType == 0) {
	    File rnamlFile = new File(filePath);
	    PFileChooser itsFileChooser = new PFileChooser(rnamlFile);
	    itsFileChooser.setHomeButtonToolTip(AppContext.APP_NAME);
	    itsFileChooser.setHomeButtonText(AppContext.APP_NAME);
	    itsFileChooser.setFileFilter(new RnamlFileFilter(this));
	    int option = itsFileChooser.showOpenDialog(topFrame);
	    // Any result other than cancel or approve leaves filePath as the working directory, and
	    // opening a directory as a stream throws FileNotFoundException.
	    if (option == JFileChooser.CANCEL_OPTION) {
		return false;
	    }
	    else if (option == JFileChooser.APPROVE_OPTION) {
		filePath = itsFileChooser.getSelectedFile().getAbsolutePath();
	    }
	}
	else {

	    // No separator is added, so the pattern joins the last segment of the working directory
	    // path, and the parent created when missing is that directory's own parent.
	    saveFilePath = filePath + " *.rnaml";
	    File saveFile = new File(saveFilePath);
	    if (!saveFile.getParentFile().exists()) {
		saveFile.getParentFile().mkdirs();
	    }

	    FileDialog load = new FileDialog(topFrame, "Open", FileDialog.LOAD);
	    load.setDirectory(filePath);
	    // The pattern also appears as the initial file name in the dialog.
	    load.setFile(" *.rnaml");
	    load.show();

	    // Directory and file name are joined below without adding a separator.
	    filePath = load.getDirectory();
	    String loadFilePath = load.getFile();

	    // The AWT dialog gives a null file name when it is cancelled.
	    if (loadFilePath == null) {
		return false;
	    }
	    filePath = filePath + loadFilePath;// Append Directory and File
	    saveFile = new File(filePath);
	    filePath = saveFile.getAbsolutePath();
	}

	// File is selected
	inputStream = new FileInputStream(filePath);
	if (inputStream != null) {
	    StructFileParser parserObj = new RNAMLFileParser();
	    TemplateStruct tempStruct = new TemplateStruct();
	    try {
		// The stream is closed even when parsing throws.
		tempStruct = parserObj.parse(inputStream);
	    }
	    finally {
		inputStream.close();
	    }
	    // Spaces and newlines are removed by tokenizing and rejoining, so "acg tt\nga" becomes
	    // "acgttga".
	    String stemSeq = parserObj.getSequence().trim();

	    StringTokenizer stemTokens = new StringTokenizer(stemSeq, "\n ");

	    StringBuffer stemBuffer = new StringBuffer();

	    List querySeqInfo = null;

	    while (stemTokens.hasMoreTokens()) {

		String str = (String) stemTokens.nextToken();

		stemBuffer.append(str);
	    }

	    // Get currently selected sequence
	    String selectedSeq = AppContext.itsSeqModule.getSequence(selectedSeqNo);
	    selectedSeq = selectedSeq.toUpperCase();
	    String stemSequence = stemBuffer.toString();
	    stemSequence = stemSequence.toUpperCase();
	    // Matching ignores case and uses the first occurrence; the index is 0-based.
	    int rangeFrom = selectedSeq.indexOf(stemSequence);

	    if (rangeFrom > -1) {
		// A 7-base match at index 10 stores the range 11 to 17, 1-based and inclusive, which fits
		// the substring(from - 1, to) used when the structure is shown.
		int rangeTo = rangeFrom + stemSequence.length();
		tempStruct.setRangeFrom(rangeFrom + 1);
		tempStruct.setRangeTo(rangeTo);
		tempStruct.setSeqNo(selectedSeqNo);

		// Default folding conditions
		tempStruct.setFoldingTemperature(55.0f);
		tempStruct.setMonoConc(50.0f);
		tempStruct.setMgConc(3.0f);
		tempStruct.setTextOutput(new TextOutput());

		// saveStructure stores under selectedSeqNo, the same sequence the match was checked
		// against.
		saveStructure(tempStruct);

		return true;
	    }
	    else {// #msg: RnaML and currently active sequence do not match.
		JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("CANNOT_LOAD_RNAML_RESULTS"), "Mismatch",
			JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	}
	else {
	    return false;
	}
    }

    /**
     * Imports an RNAML file for the first selected sequence and, if it is loaded, marks that row
     * done.
     */
    public void importRnamlResults() {
	topFrame.getSeqInfoTabPane().setSelectedIndex(1);
	// Get the selected Sequence from Sequence Search tree
	List listSelectedSeqs = topFrame.getSelectedSeqInfo();

	int rowIdx = 0;
	int seqLen = 0;

	if (listSelectedSeqs.size() > 0) {

	    SeqInfo selectedSeq = (SeqInfo) listSelectedSeqs.get(rowIdx);
	    // Must be set before loadRnamlFile, which matches and saves against this number, and
	    // before updateStatusColumn.
	    selectedSeqNo = selectedSeq.getSeqNo();
	    String seqAccNo = selectedSeq.getAccessionNo();
	    int seqNo = selectedSeq.getSeqNo();
	    // The row number addresses the status table, while selectedSeqNo addresses the stored
	    // sequence.
	    int rowNo = selectedSeq.getRowNo();

	    PDefaultTableModel searchStatusModel = topFrame.getSeqManager().getSearchStatusModel();

	    // RNAML, file, I/O and any other exceptions all show the same invalid-file message; only
	    // an unknown host gets its own text.
	    try {

		boolean isFileLoaded = loadRnamlFile();
		if (isFileLoaded) {

		    updateStatusColumn(searchStatusModel, rowNo);
		}

	    }
	    catch (InvalidRNAMLFileException invalidRNAMLException) {
		JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("INVALID_RNAML_FILE"), "Invalid File",
			JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    }
	    catch (UnknownHostException unknownHostException) {
		MessageDialog.showDlg("Unknown host: " + unknownHostException.getMessage());
	    }
	    catch (InvalidFileException invalidFileException) {
		JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("INVALID_RNAML_FILE"), "Invalid File",
			JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    }
	    catch (IOException e) {
		System.out.println("IOException");
		JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("INVALID_RNAML_FILE"), "Invalid File",
			JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

	    }
	    catch (Exception e) {
		System.out.println("Exception");
		JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("INVALID_RNAML_FILE"), "Invalid File",
			JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    }

	}
    }

    /**
     * Shows the structure of the selected sequence.
     */
    public void showSelectedStructure() {

	// Works only with a non-empty frame selection; when the set analysis tab is active, index 0 of
	// a set list is used, with app mode 99 picking the set selection and other modes the PAM array
	// set selection.
	if (!topFrame.getSelectedSeqInfo().isEmpty()) {
	    SeqInfo selectedSeq;
	    int currentSeqIdx = 0;// Required for Set Search
	    if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane()
		    .indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {// If true, this is Set Search
		if (topFrame.getApp().getAppMode() == 99) {
		    selectedSeq = (SeqInfo) ((ALTopFrame) topFrame).getSelectedSetSeqInfo().get(currentSeqIdx);
		}
		else {
		    selectedSeq = (SeqInfo) ((ALTopFrame) topFrame).getPamArraySelectedSetSeqInfo()
			    .get(currentSeqIdx);
		}
	    }
	    else {
		currentSeqIdx = 0;
		selectedSeq = (SeqInfo) topFrame.getSelectedSeqInfo().get(currentSeqIdx);
	    }

	    try {

		// Get template structure information for the sequence.
		int seqNo = selectedSeq.getSeqNo();
		// The stored 1-based inclusive range picks the folded part, so range 11 to 17 gives
		// substring(10, 17), seven bases.
		TemplateStruct currentTemplate = AppData.getInstance().getTemplateStruct(seqNo);
		String sequence = (AppContext.itsSeqModule.getSequence(seqNo)).substring(currentTemplate
			.getRangeFrom()
			- 1, currentTemplate.getRangeTo());
		StringBuffer seq = new StringBuffer(sequence.length());

		List basePairsList = currentTemplate.getBasePairsList();
		// Loops are derived from the base pairs and passed with them to the canvas writer.
		List loopsList = TemplateStruct.getLoopsList(basePairsList);

		seq.append("<HTML>");
		seq.append("<HEAD>\n" + "<TITLE>Template Structure Details " + selectedSeq.getAccessionNo() + "</TITLE>");
		seq.append("</HEAD>");
		seq.append("<BODY text=#000000");
		seq.append("<bgColor=#5f9f9f><PRE>");

		seq.append("Accession Number: " + selectedSeq.getAccessionNo());
		// Total bases counts both ends, so 11 to 17 gives 7.
		seq.append("\nFolding bases: " + currentTemplate.getRangeFrom() + " to " + currentTemplate.getRangeTo()
			+ "\nTotal bases = " + (currentTemplate.getRangeTo() - currentTemplate.getRangeFrom() + 1)
			+ "\ndG = " + currentTemplate.getDG() + "\n\n");
		seq.append("Linear DNA folding at :" + "\n\tTemperature = " + currentTemplate.getFoldingTemperature()
			+ "\n\t[Na<SUP>+</SUP>]       = " + currentTemplate.getMonoConc() + " mM." + "\n\t[Mg<SUP>++</SUP>]      = "
			+ currentTemplate.getMgConc() + " mM." + "\n\n");

		// Display secondary structure graphical view in <CANVAS> tag.
		try {
		    // The writer gets the folded bases plus their 0-based start in the full sequence.
		    MfoldCanvasWriter writer = new MfoldCanvasWriter(
			    sequence, basePairsList, loopsList, currentTemplate.getRangeFrom() - 1);

		    StringBuffer mfoldCanvasStr = writer.getCanvas();

		    seq.append(mfoldCanvasStr.toString());
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
		seq.append("<HR width='80%' noShade SIZE=3><P></P></PRE></BODY></HTML>");

		// Path is the working directory, then the configured output folder and file name.
		String filePath = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
			+ FileBundle.getValue("OUTPUT_FILE");
		CellValues.writeFile(seq.toString(), filePath);

		// Opens the written file through a file: URL built from the plain path.
		SiteLauncher.displaySite("file://" + filePath);

	    }
	    catch (SQLException se) {
		se.printStackTrace();
	    }
	    catch (IOException e) {
		e.printStackTrace();
	    }

	}

    }

    /**
     * Update Status column of the template structure table.
     * 
     * @param aStatusTableModel
     *            table model.
     * @param aRowNo
     *            selected row
     */
    public void updateStatusColumn(TableModel aStatusTableModel, int aRowNo) {
	// The second assignment always wins, so the status written is STATUS_VALUES[2] in both the
	// table and the stored SECSTRUCTSTATUS field.
	try {

	    String statusVal = GeneralConstants.STATUS_VALUES[3];// Not Done
	    statusVal = GeneralConstants.STATUS_VALUES[2];// Done

	    // Get the table model and set the values for the status column only
	    aStatusTableModel.setValueAt(statusVal, aRowNo, TableColumns.TEMPLATE_STRUCT_COL);
	    // The stored field uses selectedSeqNo while the table uses aRowNo, so callers must point
	    // both at one sequence, as importRnamlResults does.
	    AppContext.itsSeqModule.updateField(selectedSeqNo, "SECSTRUCTSTATUS", statusVal);
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

    }

    /**
     * Builds the same report as showSelectedStructure, but the sequence is picked by app mode
     * instead of by the active tab.
     */
    public void showStructureForMode() {
	// Proceeds when any of the three set lists is non-empty, then reads index 0 of the list for
	// the current mode.
	if (!((ALTopFrame) topFrame).getSelectedSetSeqInfo().isEmpty()
		|| !((ALTopFrame) topFrame).getPamArraySelectedSetSeqInfo().isEmpty()
		|| !topFrame.getSelectedNEATSetSeqInfo().isEmpty()) {
	    SeqInfo selectedSeq;
	    int currentSeqIdx = 0;// Required for Set Search

	    // Mode 102 reads the PAM array set selection, 107 the NEAT set selection, and any other
	    // mode the set selection.
	    if (topFrame.getApp().getAppMode() == 102) {
		selectedSeq = (SeqInfo) ((ALTopFrame) topFrame).getPamArraySelectedSetSeqInfo().get(currentSeqIdx);
	    }
	    else if (topFrame.getApp().getAppMode() == 107) {

		selectedSeq = (SeqInfo) ((ALTopFrame) topFrame).getSelectedNEATSetSeqInfo().get(currentSeqIdx);
	    }
	    else {
		currentSeqIdx = 0;
		selectedSeq = (SeqInfo) ((ALTopFrame) topFrame).getSelectedSetSeqInfo().get(currentSeqIdx);
	    }

	    try {

		// Get template structure information for the sequence.
		int seqNo = selectedSeq.getSeqNo();
		TemplateStruct currentTemplate = AppData.getInstance().getTemplateStruct(seqNo);
		String sequence = (AppContext.itsSeqModule.getSequence(seqNo)).substring(currentTemplate
			.getRangeFrom()
			- 1, currentTemplate.getRangeTo());
		StringBuffer seq = new StringBuffer(sequence.length());

		List basePairsList = currentTemplate.getBasePairsList();
		List loopsList = TemplateStruct.getLoopsList(basePairsList);

		seq.append("<HTML>");
		seq.append("<HEAD>\n" + "<TITLE>Template Structure Details " + selectedSeq.getAccessionNo() + "</TITLE>");
		seq.append("</HEAD>");
		seq.append("<BODY text=#000000");
		seq.append("<bgColor=#5f9f9f><PRE>");

		seq.append("Accession Number: " + selectedSeq.getAccessionNo());
		seq.append("\nFolding bases: " + currentTemplate.getRangeFrom() + " to " + currentTemplate.getRangeTo()
			+ "\nTotal bases = " + (currentTemplate.getRangeTo() - currentTemplate.getRangeFrom() + 1)
			+ "\ndG = " + currentTemplate.getDG() + "\n\n");
		seq.append("Linear DNA folding at :" + "\n\tTemperature = " + currentTemplate.getFoldingTemperature()
			+ "\n\t[Na<SUP>+</SUP>]       = " + currentTemplate.getMonoConc() + " mM." + "\n\t[Mg<SUP>++</SUP>]      = "
			+ currentTemplate.getMgConc() + " mM." + "\n\n");

		// Display secondary structure graphical view in <CANVAS> tag.
		try {
		    MfoldCanvasWriter writer = new MfoldCanvasWriter(
			    sequence, basePairsList, loopsList, currentTemplate.getRangeFrom() - 1);

		    StringBuffer mfoldCanvasStr = writer.getCanvas();

		    seq.append(mfoldCanvasStr.toString());
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
		seq.append("<HR width='80%' noShade SIZE=3><P></P></PRE></BODY></HTML>");

		String filePath = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
			+ FileBundle.getValue("OUTPUT_FILE");
		// Writes to the same output path as showSelectedStructure.
		CellValues.writeFile(seq.toString(), filePath);

		SiteLauncher.displaySite("file://" + filePath);

	    }
	    catch (SQLException se) {
		se.printStackTrace();
	    }
	    catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * @param aText
     *            text to be written to a file.
     * @param aOutputFilePath
     *            absolute path of the output file
     * @param aFlag
     *            if true then text will be appended to a existing file.
     */
    public static void writeTextFile(String aText, String aOutputFilePath, boolean aFlag) throws IOException {
	// BatchFoldingThread calls this once per response line with append on, so the file is reopened
	// each time and no line separator is added.
	File file = new File(aOutputFilePath);

	// Missing parent folders are created before the file is opened.
	if (!file.getParentFile().exists()) {
	    file.getParentFile().mkdirs();
	}

	BufferedWriter fileWriter;

	// The second FileWriter argument chooses appending (true) or truncating (false).
	fileWriter = new BufferedWriter(new FileWriter(file, aFlag));
	fileWriter.write(aText);
	fileWriter.close();

    }

}
