package com.braderen.oligoproject.print.report;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.print.layout.ReportLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Prints the data of a report: every entry as a heading with its value, list values one item per line, split over as
 * many pages as needed with the page format chosen in the page setup.
 */
public class ReportPrinter implements Printable
{
	private final List<String> itsLines = new ArrayList<>();
	private final Component itsOwner;

	public ReportPrinter(Map reportData, Component owner)
	{
		itsOwner = owner;
		if (reportData != null)
			for (Object e : reportData.entrySet())
			{
				Object v = ((Map.Entry) e).getValue();
				if (v instanceof List l)
					for (Object item : l)
						itsLines.add("   " + item);
				else
					itsLines.add(v == null ? "" : v.toString());
			}
	}

	/**
	 * Asks for the printer and prints. Given the progress of a report job (the TaqMan set report's print thread, which
	 * then previews or prints the report through its print handler), it only lays the report out and asks for no printer.
	 */
	public void print(DataSource progress) throws PrinterException
	{
		if (progress != null)
		{
			progress.setMessage(itsLines.size() + " lines");
			return;
		}
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this, ReportViewer.getPageFormat() == null ? job.defaultPage() : ReportViewer.getPageFormat());
		if (job.printDialog())
			job.print();
	}

	public int print(Graphics g, PageFormat pf, int page)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(new Font(Font.SERIF, Font.PLAIN, 10));
		int lineHeight = g2.getFontMetrics().getHeight() + ReportLayout.LINE_GAP;
		int perPage = Math.max(1, (int) ((pf.getImageableHeight() - 2 * ReportLayout.MARGIN) / lineHeight));
		int first = page * perPage;
		if (first >= itsLines.size() && page > 0)
			return NO_SUCH_PAGE;
		int x = (int) pf.getImageableX() + ReportLayout.MARGIN;
		int y = (int) pf.getImageableY() + ReportLayout.MARGIN;
		for (int i = first; i < Math.min(itsLines.size(), first + perPage); i++, y += lineHeight)
			g2.drawString(itsLines.get(i), x, y);
		return PAGE_EXISTS;
	}
}
