package com.braderen.al.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

/**
 * 
 * This class searches structure in background mode.
 */
class BatchFoldingThread extends Thread {

    private final List sequences; // list of sequence accession information.
    private final DataSource progress; // provides the current progress of the
    // download.
    private final List parameters; // provides mfold parameters for each
    // sequence.
    private final String outputPath; // output path of the result
    /**
     * Supplies the sequence text and the application mode that chooses the folding temperature.
     */
    final TemplateStructAction owner;

    /**
     * @param aOutputPath
     *            output path of the result
     * @param aList
     *            list of sequence accession information
     * @param aProgress
     *            provides current progress of the download
     * @param aParameters
     *            provides mfold parameters for sequences.
     */
    BatchFoldingThread(TemplateStructAction aOwner, String aOutputPath, List aList, DataSource aProgress,	    List aParameters) {
	owner = aOwner;
	outputPath = aOutputPath;
	sequences = aList;
	progress = aProgress;
	parameters = aParameters;
    }

    @Override
    public void run() {
	BufferedReader reader = null;
	PrintWriter writer = null;
	try {

	    // Delete file if it already exists
	    File file = new File(outputPath);
	    if (file.exists()) {
		file.delete();
	    }

	    // Sequences and parameters are paired by index, so both lists need the same length. Once
	    // progress is done, the remaining sequences are skipped without posting.
	    for (int i = 0; i < sequences.size(); i++) {
		if (progress.isDone()) {
		    continue;
		}
		progress.setMessage("Folding " + (i + 1) + "/" + sequences.size()
			+ " sequences. Results will be available via e-mail.");
		SeqInfo seqInfo = (SeqInfo) sequences.get(i);
		TemplateStructParameter parameter = (TemplateStructParameter) parameters.get(i);

		String sequence = owner.getSequence(seqInfo.getSeqNo()).substring(parameter.getRangeFrom() - 1, parameter.getRangeTo());

		// the structure (folding) server of the internet settings
		String mfoldURL = InternetSettingMng.getISettingMgr().getStructureURL();

		// Modes 99 and 102 send the MLPA folding temperature; all other modes send the standard
		// one.
		String mfoldParams = "CONSTRAINTS=&LorC=linear&OLIPOLY=oligo&PERCENT=5&MAX_FOLDS=10&WINDOW=default&MAXBP=no+limit&MAX_LENGTH1=800&MAX_LENGTH2=6000&NA=DNA&RH=vendor.example&BATCH=A+batch&GIFRES=72x72&MODE=auto&GRID=ON&LAB_FR=default&ROT_ANG=auto&UNITS=mM&SEQ_NAME="
			+ URLEncoder.encode(String.valueOf(seqInfo.getAccessionNo()), "UTF-8")
			+ "&"
			+ "T="
			+ ((owner.topFrame.getApp().getAppMode() != 99 )&& 
			    (owner.topFrame.getApp().getAppMode() != 102 ) ? parameter.getFoldingTemperature() : parameter.getFoldingTemperatureForMLPA())
			+ "&"
			+ "NA_CONC="
			+ parameter.getNaConc()
			+ "&"
			+ "MG_CONC="
			+ parameter.getMgConc()
			+ "&"
			+ "EMAIL_ADDR="
			+ URLEncoder.encode(String.valueOf(parameter.getEmailAddress()), "UTF-8")
			+ "&"
			+ "SEQUENCE=" + sequence;

		System.out.println(mfoldURL + "?" + mfoldParams);

		URL urlVar = new URL(mfoldURL);
		URLConnection urlConnection = urlVar.openConnection();
		// One POST per sequence: the parameters go in the request body, and each response line is
		// appended to the output file.
		urlConnection.setDoOutput(true);
		writer = new PrintWriter(urlConnection.getOutputStream());
		writer.println(mfoldParams);
		writer.close();

		reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

		String line;
		while ((line = reader.readLine()) != null) {
		    TemplateStructAction.writeTextFile(line, outputPath, true);
		}
		reader.close();

		// Pauses one second between requests.
		synchronized (this) {
		    wait(1000);
		}
	    }
	}
	catch (Exception e) {
	    // Any failure ends the remaining sequences, but progress is still marked done afterwards.
	    e.printStackTrace();
	}
	finally {
	    if (reader != null) {
		try {
		    reader.close();
		}
		catch (Exception ignored) {
		}
	    }
	}
	progress.setDone();
    }
}
