package com.braderen.mlpa.data;

import java.io.Serializable;

/** A stuffer tag (part number and anti-complementary tag sequence) and whether it is used in analysis. */
public class MLPAStufferTagData implements Serializable {
	private String itsPartNumber = "", itsAntiComplimentaryTagSeq = "";
	private boolean itsSelectForAnalysis = true;

	public String getPartNumber() { return itsPartNumber; }
	public void setPartNumber(String s) { itsPartNumber = s; }
	public String getAntiComplimentaryTagSeq() { return itsAntiComplimentaryTagSeq; }
	public void setAntiComplimentaryTagSeq(String s) { itsAntiComplimentaryTagSeq = s; }
	public boolean isSelectForAnalysis() { return itsSelectForAnalysis; }
	public void setSelectForAnalysis(boolean b) { itsSelectForAnalysis = b; }
}
