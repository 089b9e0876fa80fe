package com.braderen.app.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A built report: its title and its sections, each a heading with column names and rows. */
public class AppReport {

	/** One part of the report: a heading, the column names and the rows (each a List of cells). */
	public static class Section {
		private final String heading;
		private final List columns;
		private final List rows;

		public Section(String heading, List columns, List rows) {
			this.heading = heading;
			this.columns = columns;
			this.rows = rows;
		}

		public String getHeading() { return heading; }
		public List getColumns() { return columns; }
		public List getRows() { return rows; }
	}

	private final String title;
	private final List sections = new ArrayList();

	public AppReport(String title) {
		this.title = title;
	}

	public String getTitle() { return title; }

	public void addSection(String heading, List columns, List rows) {
		sections.add(new Section(heading, columns, rows));
	}

	public List getSections() {
		return Collections.unmodifiableList(sections);
	}
}
