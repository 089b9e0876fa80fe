/*
 * Writes the contents of a Swing table to a file as an HTML table, and both constructors do the
 * writing at once, the three-argument form choosing the variant that prefixes a sequence
 * description name in the third column. Each variant writes the opening tags first, then builds
 * the header row, body rows and closing tags in a buffer that goes out in one later call. Headers
 * come from each column's ColumnInfo name and units, text color comes from phrases in a row's
 * first cell, and rows matching none get a gray background. Any exception is caught and printed,
 * so a failure while building means the buffered part is never written.
 */
package com.braderen.pp.multiplexing.report;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.general.gui.TableColumns;

import javax.swing.JTable;

public class HtmlTableWriter {
	/**
	 * Each color value carries its own double quotes so it can be placed straight after COLOR= in
	 * a FONT tag.
	 */
	String captureColor = "\"#008080\"";
	String wildCaptureColor = "\"#008080\"";
	String mutantCaptureColor = "\"#ff00ff\"";
	String wildColor="\"#008080\"";
	String mutantColor="\"#ff00ff\"";
	String primerColor="\"#0000ff\"";
	String antisensePrimerColor="\"#ff3366\"";
	String productColor="\"#000000\"";
	String defaultColor="\"#000000\"";
	
	JTable table;
	String filePath;
	
	/**
	 * The file is written during construction; no separate call produces it.
	 */
	public HtmlTableWriter(JTable pTable, String pFilePath) {
		this.table = pTable;
		this.filePath = pFilePath;
		writeTable();
	}
	
	public HtmlTableWriter(JTable pTable, String pFilePath, boolean pDisplayContext) {
		this.table = pTable;
		this.filePath = pFilePath;
		
		if(pDisplayContext){
			writeTableWithNames();
		}
		else{
			writeTable();
		}
	}
	
	private void writeTable() {
		try
		{
			//begin writing table
			CellValues.writeToFile("<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>",this.filePath);
			
			StringBuffer tableText = new StringBuffer();
			
			for( int c = 0; c < this.table.getColumnCount(); c++ )
			{
				// Each column's header value must be a ColumnInfo, or the cast throws and the
				// catch below ends the write.
				ColumnInfo header = ((ColumnInfo)(this.table.getColumn(this.table.getColumnName(c))).getHeaderValue()); 
				String firstRow = header.getName();
				// Everything from ΔG onward is replaced by the HTML entity, so "Hairpin ΔG(kcal)"
				// becomes "Hairpin &Delta;G".
				if(firstRow.indexOf("\u0394G") > -1)
					firstRow = firstRow.substring(0,firstRow.indexOf("\u0394G")) + "&Delta;G";
				String units = header.getUnits(); 
				// Name and units share one header cell, split by a line break; null units would
				// print as the text null.
				tableText.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>"+firstRow+"<BR>"+units+"</B></FONT></P></TH>\n");
			}
			tableText.append("</TR></THEAD>\n");
			tableText.append("<TBODY>\n");
			
			for( int i = 0; i < this.table.getRowCount(); i++ ) 
			{
				
				String rColor = "";
				tableText.append("<TR>");
				
				boolean dgGroup = false;
				// First-column values must be non-null Strings; a null makes toLowerCase throw,
				// and the catch then prints a stack trace with the body unwritten.
				String txt = (String)table.getValueAt(i,0);		
				
				if(txt.toLowerCase().indexOf("sense capture probe") > -1){
					rColor=captureColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense capture probe") > -1){
					rColor=captureColor;
				}
				else if(txt.toLowerCase().indexOf("wild capture probe") > -1){
					rColor=wildCaptureColor;
				}
				else if(txt.toLowerCase().indexOf("mutant capture probe") > -1){
					rColor=mutantCaptureColor;
				}
				else if(txt.toLowerCase().indexOf("sense wild") > -1){
					rColor=wildColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense wild") > -1){
					rColor=wildColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense mutant") > -1){
					rColor=mutantColor;
				}
				else if(txt.toLowerCase().indexOf("sense mutant") > -1){
					rColor=mutantColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense primer") > -1){
					rColor=antisensePrimerColor;
				}
				else if(txt.toLowerCase().indexOf("sense primer") > -1){
					rColor=primerColor;
				}
				else if(txt.toLowerCase().indexOf("product") > -1){
					rColor=productColor;
				}
				else{
					// Rows naming none of the known oligo kinds count as a group row: gray cell
					// background and default black text.
					dgGroup = true;
					rColor=defaultColor;
				}
				
				for(int c=0;c<this.table.getColumnCount();c++) 
				{
					String dataToAppend = (String)table.getValueAt(i,c);

					// Empty cells are replaced by a line break tag so no cell is written with
					// empty content.
					if(dataToAppend.length()==0){ dataToAppend = "<BR>";}

					if(dgGroup)
						dataToAppend = "<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR="+rColor+"><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + dataToAppend + "</FONT></FONT></P></TD>\n";
					else
						dataToAppend = "<TD><P><FONT COLOR="+rColor+"><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + dataToAppend + "</FONT></FONT></P></TD>\n";

					tableText.append(dataToAppend);
				}

				tableText.append("</TR>\n");

			}

			tableText.append("</TBODY></TABLE></BODY></HTML>");
			
			// The buffer holds everything after the opening tags written by the earlier
			// two-argument call, and it is written here with the flag set to true.
			CellValues.writeToFile(tableText.toString(), this.filePath, true);
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Produces the same output as writeTable except that every cell starts with a black span,
	 * which in the third column holds the row's sequence description name and a dash.
	 */
	private void writeTableWithNames() {
		try
		{
			
			//begin writing table
			CellValues.writeToFile("<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>",this.filePath);
			
			StringBuffer tableText = new StringBuffer();
			
			for( int c = 0; c < this.table.getColumnCount(); c++ )
			{
				ColumnInfo header = ((ColumnInfo)(this.table.getColumn(this.table.getColumnName(c))).getHeaderValue()); 
				String firstRow = header.getName();
				if(firstRow.indexOf("\u0394G") > -1)
					firstRow = firstRow.substring(0,firstRow.indexOf("\u0394G")) + "&Delta;G";
				String units = header.getUnits(); 
				tableText.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>"+firstRow+"<BR>"+units+"</B></FONT></P></TH>\n");
			}
			tableText.append("</TR></THEAD>\n");
			tableText.append("<TBODY>\n");
			
			
			for( int i = 0; i < this.table.getRowCount(); i++ ) 
			{
				
				String rColor = "";
				tableText.append("<TR>");
				
				boolean dgGroup = false;
				String txt = (String)table.getValueAt(i,0);		
				
				if(txt.toLowerCase().indexOf("sense capture probe") > -1){
					rColor=captureColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense capture probe") > -1){
					rColor=captureColor;
				}
				else if(txt.toLowerCase().indexOf("wild capture probe") > -1){
					rColor=wildCaptureColor;
				}
				else if(txt.toLowerCase().indexOf("mutant capture probe") > -1){
					rColor=mutantCaptureColor;
				}
				else if(txt.toLowerCase().indexOf("sense wild") > -1){
					rColor=wildColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense wild") > -1){
					rColor=wildColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense mutant") > -1){
					rColor=mutantColor;
				}
				else if(txt.toLowerCase().indexOf("sense mutant") > -1){
					rColor=mutantColor;
				}
				else if(txt.toLowerCase().indexOf("anti-sense primer") > -1){
					rColor=antisensePrimerColor;
				}
				else if(txt.toLowerCase().indexOf("sense primer") > -1){
					rColor=primerColor;
				}
				else if(txt.toLowerCase().indexOf("product") > -1){
					rColor=productColor;
				}
				else{
					dgGroup = true;
					rColor=defaultColor;
				}
					
				for(int c=0;c<this.table.getColumnCount();c++) 
				{
					
					String dataToAppend = (String)table.getValueAt(i,c);
					String seqDescNameWithColon = "";
					// the third column is prefixed with the sequence description name from the model
					if (c == 2) {
						// Row i is used as the model row index; a null or blank name leaves the
						// prefix empty, while a name of "Seq7" puts "Seq7 - " ahead of the cell
						// text.
						String seqDescName = (String) table.getModel()
								.getValueAt(i, TableColumns.SEQ_DESC_NAME_COLUMN);
						if (seqDescName != null && seqDescName.trim().length() != 0) {
							seqDescNameWithColon = seqDescName + " - ";
						} else {
							seqDescNameWithColon = "";
						}
					}

					if(dataToAppend.length()==0){ dataToAppend = "<BR>";}

					// Columns other than the third still get the black span, left empty, so every
					// cell has the same layout.
					if(dgGroup)
						dataToAppend = "<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">"+seqDescNameWithColon+"</FONT></FONT> <FONT COLOR="+rColor+"><FONT SIZE=1 STYLE=\"font-size: 8pt\">"+dataToAppend+"</FONT></FONT></P></TD>\n";
					else
						dataToAppend = "<TD><P> <FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">"+seqDescNameWithColon+"</FONT></FONT> <FONT COLOR="+rColor+"><FONT SIZE=1 STYLE=\"font-size: 8pt\">"+dataToAppend+"</FONT></FONT></P></TD>\n";

					tableText.append(dataToAppend);
				}

				tableText.append("</TR>\n");

			}

			tableText.append("</TBODY></TABLE></BODY></HTML>");
			
			
			CellValues.writeToFile(tableText.toString(), this.filePath, true);
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
