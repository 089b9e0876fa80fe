package com.braderen.app.report;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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

	/** The report as lines of text, by section: the title, each heading, its column names and rows (cells tab-separated). */
	public Map getLines() {
		Map lines = new LinkedHashMap();
		lines.put("", title);
		for (int i = 0; i < sections.size(); i++) {
			Section s = (Section) sections.get(i);
			List text = new ArrayList();
			text.add(String.join("\t", cells(s.getColumns())));
			for (Object row : s.getRows())
				text.add(String.join("\t", cells((List) row)));
			lines.put(i + " " + s.getHeading(), s.getHeading());
			lines.put(i + " rows", text);
		}
		return lines;
	}

	private static List<String> cells(List values) {
		List<String> cells = new ArrayList<>();
		for (Object v : values)
			cells.add(v == null ? "" : v.toString());
		return cells;
	}

	/** Saves the report as a report file (XML holding the text of the report), as File > Open Report reads it. */
	public void save(File file) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Object v : getLines().values())
			if (v instanceof List l)
				for (Object line : l)
					text.append(line).append('\n');
			else
				text.append(v).append('\n');
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("report");
		root.setAttribute("title", title);
		root.setTextContent(text.toString());
		doc.appendChild(root);
		file.getAbsoluteFile().getParentFile().mkdirs();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
	}
}
