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
	 * Transient and Serializable, so after deserialization this initializer does not run and both
	 * lists are null.
	 */
	private transient List itsProbeSeqList = new ArrayList();

	private transient List itsMutantProbeSeqList = new ArrayList();
	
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
