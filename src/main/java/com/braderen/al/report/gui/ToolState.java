package com.braderen.al.report.gui;

import java.io.Serializable;

/** Shown/hidden state of one toolbar, kept by id in the serialized toolbar state map. */
public class ToolState implements Serializable {

	private static final long serialVersionUID = 1L;

	String itsID;
	boolean isToShow;

	public ToolState(String id, boolean show) {
		itsID = id;
		isToShow = show;
	}
}
