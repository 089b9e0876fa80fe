/*
 * Opens a report file the user picks, parses it as XML, and shows the document element's text in a
 * read-only dialog. It also holds one static page format shared by every viewer, which the report
 * printer reads and replaces with the job's default page while it is still null.
 */
package com.braderen.oligoproject.print.report;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.export.LoadALReportFileExporter;
import java.awt.BorderLayout;
import java.awt.print.PageFormat;
import java.io.File;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;

/** Opens a saved report (an XML result file) and shows its text; also keeps the page format used for printing. */
public class ReportViewer
{
	private static PageFormat thePageFormat;
	private TopFrame itsParent;

	public static void setPageFormat(PageFormat format) { thePageFormat = format; }
	public static PageFormat getPageFormat() { return thePageFormat; }

	public void setParentFrame(TopFrame frame) { itsParent = frame; }

	/** Lets the user pick a report file and shows it; a file that is not a well-formed report raises JAXBException. */
	public void openReport(String title) throws JAXBException
	{
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(title);
		fc.setFileFilter(new FileNameExtensionFilter("Reports", LoadALReportFileExporter.getExtension()));
		// Cancelling or closing the chooser returns quietly without raising anything.
		if (fc.showOpenDialog(itsParent) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fc.getSelectedFile();
		String text;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			text = dbf.newDocumentBuilder().parse(f).getDocumentElement().getTextContent();
		}
		catch (Exception e)
		{
			// Every failure in the try block becomes a JAXBException prefixed with the file name,
			// including a parser that rejects one of the features set above.
			throw new JAXBException(f.getName() + ": " + e.getMessage());
		}
		// The dialog is not modal, so this method returns while the report stays open.
		JDialog d = new JDialog(itsParent, title + " - " + f.getName(), false);
		// Stripping trims the whitespace around the joined text nodes.
		JEditorPane pane = new JEditorPane("text/plain", text.strip());
		pane.setEditable(false);
		d.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
		d.setSize(700, 500);
		d.setLocationRelativeTo(itsParent);
		d.setVisible(true);
	}
}
