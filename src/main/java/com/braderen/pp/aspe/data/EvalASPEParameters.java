package com.braderen.pp.aspe.data;

import java.util.ArrayList;
import java.util.List;

/** ASPE search parameters for evaluating given primers: one primer text per selected sequence. */
public class EvalASPEParameters extends ASPESearchParameters {
	private List itsASPEList = new ArrayList();

	public List getASPEList() { return itsASPEList; }
	public void setASPEList(List list) { itsASPEList = list; }
}
