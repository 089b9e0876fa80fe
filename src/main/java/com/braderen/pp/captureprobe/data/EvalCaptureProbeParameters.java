package com.braderen.pp.captureprobe.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the Eval Capture Probe Parameters.
 * 
 * 
 */
public class EvalCaptureProbeParameters extends CaptureProbeParameters implements Serializable {

	static final long serialVersionUID = 7580640231912186587L;

	/**
	 * Serializable, so both lists are written and read back with the parameters.
	 */
	private List itsProbeSeqList = new ArrayList();

	private List itsMutantProbeSeqList = new ArrayList();
	
	public static final boolean MULTIPLEX = false;


	public void setProbeSeqList(List probeSeqList) {
		this.itsProbeSeqList = probeSeqList;
	}
	

	public void setMutantProbeSeqList(List mutantProbeSeqList) {
		this.itsMutantProbeSeqList = mutantProbeSeqList;
	}

	
	public List getProbeSeqList() {
		return itsProbeSeqList;
	}


	public List getMutantProbeSeqList() {
		return itsMutantProbeSeqList;
	}
	

	/**
	 * Adds to whatever list was last set, which may be the caller's own list.
	 */
	public void addToMutantProbeList(String probeSeq){
		itsMutantProbeSeqList.add(probeSeq);
	}
}
