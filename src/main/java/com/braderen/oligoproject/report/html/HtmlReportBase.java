/*
 * Builds an HTML report as string fragments for a caller to concatenate in document order:
 * htmlHeader, then tableStart, its rows and tableEnd, then htmlFooter. Each open tag is closed
 * only by its matching end method, so the caller must pair them. Every text put into the page
 * passes through escape. When there is no frame, the title falls back to "Report".
 */
package com.braderen.oligoproject.report.html;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.report.data.Report;

/** Building blocks of the HTML reports: page head and foot, tables, rows and cells. */
public class HtmlReportBase
{
	protected final TopFrame topFrame;
	protected final Report report;

	public HtmlReportBase(TopFrame frame, Report report)
	{
		topFrame = frame;
		this.report = report;
	}

	protected static String escape(String s)
	{
		// A null text becomes an empty cell. The & must be replaced first, or the & of the &lt;
		// and &gt; added after it would be escaped again.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	protected String htmlHeader()
	{
		return "<HTML><HEAD><META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><TITLE>"
				+ escape(topFrame == null ? "Report" : topFrame.getTitle()) + "</TITLE></HEAD><BODY style=\"font-family:Arial\">\n";
	}

	protected String htmlFooter() { return "</BODY></HTML>\n"; }

	protected String tableStart(int border, int cellPadding, int cellSpacing, int widthPercent)
	{
		return "<TABLE border=\"" + border + "\" cellpadding=\"" + cellPadding + "\" cellspacing=\"" + cellSpacing + "\" width=\"" + widthPercent + "%\">";
	}

	protected String tableEnd() { return "</TABLE>\n"; }

	/** One cell; align 0 left, 1 centre, 2 right. */
	protected String tableCell(String text, String bgColor, boolean bold, int widthPercent, int colSpan, int align)
	{
		// Any align value other than 1 or 2, such as 0 or -1, gives left.
		String a = align == 1 ? "center" : align == 2 ? "right" : "left";
		String t = escape(text);
		return "<TD bgcolor=\"" + bgColor + "\" width=\"" + widthPercent + "%\" colspan=\"" + colSpan + "\" align=\"" + a + "\">"
				+ (bold ? "<B>" + t + "</B>" : t) + "</TD>";
	}

	/** A row of cells of equal width sharing the colour and weight. */
	protected String tableRow(String[] cells, String bgColor, boolean bold, int widthPercent, int align)
	{
		StringBuilder b = new StringBuilder("<TR>");
		for (String c : cells)
			b.append(tableCell(c, bgColor, bold, cells.length == 0 ? widthPercent : widthPercent / cells.length, 1, align));
		return b.append("</TR>").toString();
	}
}
