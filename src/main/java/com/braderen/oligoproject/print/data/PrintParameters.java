package com.braderen.oligoproject.print.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What one part of a report prints: the database columns with their report names, the parameter columns with theirs,
 * the columns the user ticked, and extra report data handed in by the caller.
 */
public class PrintParameters implements Serializable
{
	private HashMap itsColNames = new HashMap();
	private HashMap itsParamColNames = new HashMap();
	private List itsSelectedColumns = new ArrayList();
	private transient Object itsReportInfo;

	public void setColNamesHashMap(HashMap map) { itsColNames = map == null ? new HashMap() : map; }
	public HashMap getColNamesHashMap() { return itsColNames; }
	public void setParamColNamesHashMap(HashMap map) { itsParamColNames = map == null ? new HashMap() : map; }
	public HashMap getParamColNamesHashMap() { return itsParamColNames; }
	public void setReportInfo(Object info) { itsReportInfo = info; }
	public Object getReportInfo() { return itsReportInfo; }
	public List getSelectedColumns() { return itsSelectedColumns; }
	public void setSelectedColumns(List columns) { itsSelectedColumns = columns == null ? new ArrayList() : columns; }
}
