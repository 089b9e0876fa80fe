/*
 * Builds a single-sheet .xls workbook with Apache POI and writes it to the export file opened by
 * the three-argument constructor. Callers put column titles in row 0 with writeHeader and add data
 * rows from row 1 on through writeResultRows or writeResultSet. Those two share rowIndex, so their
 * rows follow one another, and saveWorkbook finishes the file. writeResultRows sets one of three
 * mode flags from a label found in each row, and writeRichRow reads those flags to split two
 * columns at '#' and colour each segment with fonts cached once per workbook. Failures are
 * rethrown unchanged through sneakyThrow.
 */
package com.braderen.neat;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.utility.ExportBase;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;

import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelResultExporter extends ExportBase {
	
	/**
	 * Represents the Workbook to be created
	 */
	private HSSFWorkbook workbook;
	
    /**
     * Represnts the sheet in the workbook
     */
    private HSSFSheet sheet;
    
	/**
	 * Represents an outputstream used to Write the Stream to file
	 */
	private FileOutputStream outputStream;
	
	/**
	 * Index of the Rows 
	 */
	private int rowIndex = 1;
	
	/**
	 * Used to draw the Ligation Probe
	 */
	private boolean ligationProbe = false;
	
	/** 
	 * Used to draw the Phosphorothioated Probe
	 */
	private boolean phosphorothioateProbe = false;
	
	/**
	 * Used to draw the Amplicon
	 */
	private boolean ampliconFlag = false;
	
	/**
	 * Represnts the current Row
	 */
	private HSSFRow currentRow;
	
	/**
	 * Information about the Excel Export
	 */
	private ExportOutputInfo exportInfo;
	
	/**
	 * Cell style and fonts shared by all rich rows
	 */
	private HSSFCellStyle richTextStyle;
	/**
	 * Created on first use by cachedDefaultFont and then reused, so rich rows do not add a new
	 * font to the workbook for every cell.
	 */
	private HSSFFont richDefaultFont;
	/**
	 * Keyed by the exact string passed to cachedColorFont, so "blue" and "blue  " get separate
	 * fonts even though createColorFont trims and uppercases both to BLUE.
	 */
	private Map<String, HSSFFont> richColorFonts = new HashMap<String, HSSFFont>();
	
	/**
	 * Create an Instance of ExcelResultExporter
	 * @param exportInfo ExportOutputInfo
	 * @param exportFlag boolean
	 * @param dataSource DataSource
	 */
	public ExcelResultExporter(ExportOutputInfo exportInfo,boolean exportFlag,DataSource dataSource) {
		// The export file is created or truncated here, before any row is written; any failure,
		// including a checked FileNotFoundException, is rethrown unchanged through sneakyThrow.
		try {
			this.exportInfo = exportInfo;
			// exportFlag and dataSource are inherited from ExportBase; writeResultSet reads
			// dataSource to stop early.
			this.exportFlag = exportFlag;
			this.dataSource = dataSource;
			
			workbook = new HSSFWorkbook();
            sheet = workbook.createSheet("NEAT Search Result");
            outputStream = new FileOutputStream(this.exportInfo.getExportFile());			
		}
		catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Default Constructor
	 */
	public ExcelResultExporter() {
		// Leaves workbook, sheet and outputStream unset, so the font, row and save methods need an
		// instance built with the three-argument constructor.
		super();
	}
	
	
	/**
	 * Create the Default Font
	 * @return HSSFFont
	 */
	public HSSFFont createDefaultFont() {
		// Each call adds a new font to the workbook; rich rows go through cachedDefaultFont
		// instead, while writeHeader and writeResultSet call this once per call.
		HSSFFont font = workbook.createFont();
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		// Palette index 8 is also the fallback both colour-name methods give to unknown names.
		font.setColor((short) 8);
		font.setFontName("arial");
		
		return font;
	}
	
	/**
	 * Create a Bold Colored Font
	 * @param color String
	 * @return HSSFFont
	 */
	public HSSFFont createBoldColorFont(String color) {
		HSSFFont font;
		// Trimming and uppercasing make the lookup ignore case and padding, so "sky blue " matches
		// SKY BLUE; a null colour throws NullPointerException here.
		color = color.toUpperCase().trim();
		
		//create Font		
		font = workbook.createFont();
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		
		// Each known name maps to a fixed palette index; any other name falls to the final else
		// and gets index 8.
		if(color.equals("BLUE")){
			font.setColor((short) 12);
		}
		else if(color.equals("ROYAL BLUE")){
			font.setColor((short) 30);
			
		}
		else if(color.equals("DARK BLUE")){
			font.setColor((short) 18);
			
		}
		else if(color.equals("RED")){
			font.setColor((short) 10);
		}
		else if(color.equals("GREEN")){
			font.setColor((short) 17);
			
		}
		else if(color.equals("PINK")){
			font.setColor((short) 14);
			
		}
		else if(color.equals("BROWN")){
			font.setColor((short) 60);
			
		}
		else if(color.equals("AQUA")){
			font.setColor((short) 49);
			
		}
		else if(color.equals("CORAL")){
			font.setColor((short) 29);
			
		}
		else if(color.equals("GOLD")){
			font.setColor((short) 51);
			
		}
		else if(color.equals("INDIGO")){
			font.setColor((short) 62);
			
		}
		else if(color.equals("LIME")){
			font.setColor((short) 50);
			
		}
		else if(color.equals("MAROON")){
			font.setColor((short) 25);
			
		}
		else if(color.equals("ORANGE")){
			font.setColor((short) 53);
			
		}
		else if(color.equals("PLUM")){
			font.setColor((short) 61);
			
		}
		else if(color.equals("ROSE")){
			font.setColor((short) 45);
			
		}
		else if(color.equals("SKY BLUE")){
			font.setColor((short) 40);
			
		}
		else if(color.equals("VIOLET")){
			font.setColor((short) 20);
			
		}
		else if(color.equals("YELLOW")){
			font.setColor((short) 13);
			
		}
		else{
			font.setColor((short) 8);
		}		
		//return the new font
		return font;		
	}
	
	/**
	 * Create an Italic Font
	 * @return HSSFFont
	 */
	public HSSFFont createItalicFont() {
		HSSFFont font = workbook.createFont();
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		font.setColor((short) 8);
		font.setItalic(true);
		font.setFontName("arial");
		
		return font;		
	}
	
	/**
	 * Create a Font from a Name
	 * @param fontName String
	 * @return HSSFFont
	 */
	public HSSFFont createNamedFont(String fontName) {
		// Not bold, unlike the other font builders here; only the face and palette index 8 are
		// set.
		HSSFFont font = workbook.createFont();
		font.setColor((short) 8);
		font.setFontName(fontName);
		
		return font;
	}
	
	/**
	 * Create a Colored Font
	 * @param color String
	 * @return HSSFFont
	 */
	public HSSFFont createColorFont(String color) {
		
			// Same name-to-index table as createBoldColorFont but without bold; cachedColorFont
			// builds rich-row segment fonts through this method, so a name missing from this table
			// shows in index 8.
			HSSFFont font;
			color = color.toUpperCase().trim();
			
			//create Font		
			font = workbook.createFont();
			
			if(color.equals("BLUE")){
				font.setColor((short) 12);
			}
			else if(color.equals("ROYAL BLUE")){
				font.setColor((short) 30);
				
			}
			else if(color.equals("DARK BLUE")){
				font.setColor((short) 18);
				
			}
			else if(color.equals("RED")){
				font.setColor((short) 10);
			}
			else if(color.equals("GREEN")){
				font.setColor((short) 17);
				
			}
			else if(color.equals("PINK")){
				font.setColor((short) 14);
				
			}
			else if(color.equals("BROWN")){
				font.setColor((short) 60);
				
			}
			else if(color.equals("AQUA")){
				font.setColor((short) 49);
				
			}
			else if(color.equals("CORAL")){
				font.setColor((short) 29);
				
			}
			else if(color.equals("GOLD")){
				font.setColor((short) 51);
				
			}
			else if(color.equals("INDIGO")){
				font.setColor((short) 62);
				
			}
			else if(color.equals("LIME")){
				font.setColor((short) 50);
				
			}
			else if(color.equals("MAROON")){
				font.setColor((short) 25);
				
			}
			else if(color.equals("ORANGE")){
				font.setColor((short) 53);
				
			}
			else if(color.equals("PLUM")){
				font.setColor((short) 61);
				
			}
			else if(color.equals("ROSE")){
				font.setColor((short) 45);
				
			}
			else if(color.equals("SKY BLUE")){
				font.setColor((short) 40);
				
			}
			else if(color.equals("VIOLET")){
				font.setColor((short) 20);
				
			}
			else if(color.equals("YELLOW")){
				font.setColor((short) 13);
				
			}
			else{
				font.setColor((short) 8);
			}		
			//return the new font
			return font;		
	}
	
	/**
	 * Write the Result Rows to the Excel Sheet
	 * @param data List
	 * @param rsCount int
	 * @param selectedColumn int
	 */
	public void writeResultRows(List data, int rsCount, int selectedColumn)
	{
		// Both branches run the same per-row steps and differ only in this test on the first row's
		// size, so a change to one must be made in the other too. An empty data list throws
		// IndexOutOfBoundsException here.
		if(((List)data.get(0)).size() != 1)
		{
			List temp;
			for(int i = 0; i < data.size(); ++i)
			{
				temp = (List)data.get(i);			
				
				//find the type of result set
				
				String coloumnStr;
				coloumnStr = new String();
				
				if(temp.size()!=0)
				{	
					// Cells are scanned left to right, and the first one containing a label sets
					// its flag, clears the other two and ends the scan by moving k past the end. A
					// row with no label keeps the flags of the previous row, so an unlabelled row
					// after a Ligation Probe row is still drawn in ligation mode.
					for(int k=0;k<temp.size();++k)
					{
						coloumnStr = temp.get(k).toString();
						if(coloumnStr.indexOf("Ligation Probe")!=-1)
						{
							ligationProbe = true;
							phosphorothioateProbe = false;
							ampliconFlag = false;
							k = temp.size();
						}
						else if(coloumnStr.indexOf("Phosphorothioate Probe")!=-1)
						{
							phosphorothioateProbe = true;
							ligationProbe = false;
							ampliconFlag = false;
							k = temp.size();
						}
						else if(coloumnStr.indexOf("Amplicon")!=-1)
						{
							ampliconFlag = true;
							ligationProbe = false;
							phosphorothioateProbe = false;
							k = temp.size();
						}
					}
				}	
				
				// currentRow must exist before writeRichRow, which writes every cell into it;
				// rowIndex starts at 1 because writeHeader owns row 0.
				currentRow = sheet.createRow(rowIndex);
				
				//process the data packet
				writeRichRow((List)data.get(i),	rsCount,selectedColumn);
				rowIndex++;			
			}
		}
		else
		{
			
			List temp;
			for(int i = 0; i < data.size(); ++i)
			{
				temp = (List)data.get(i);			
				
				//find the type of result set
				
				String coloumnStr;
				coloumnStr = new String();
				
				if(temp.size()!=0)
				{	
					for(int k=0;k<temp.size();++k)
					{
						coloumnStr = temp.get(k).toString();
						if(coloumnStr.indexOf("Ligation Probe")!=-1)
						{
							ligationProbe = true;
							phosphorothioateProbe = false;
							ampliconFlag = false;
							k = temp.size();
						}
						else if(coloumnStr.indexOf("Phosphorothioate Probe")!=-1)
						{
							ligationProbe = false;
							phosphorothioateProbe = true;
							ampliconFlag = false;
							k = temp.size();
						}
						else if(coloumnStr.indexOf("Amplicon")!=-1)
						{
							ampliconFlag = true;
							ligationProbe = false;
							phosphorothioateProbe = false;
							k = temp.size();
						}
					}
				}	
				
				// rowIndex keeps counting across calls, so a later call appends below the rows of
				// an earlier one.
				currentRow = sheet.createRow(rowIndex);
				
				//process the data packet
				writeRichRow((List)data.get(i),	rsCount,selectedColumn);
				rowIndex++;			
			}
		}
	}
	
	
	/**
	 * Write the Header to the Excel sheet
	 * @param header List
	 */
	public void writeHeader(List header)
	{
		/**
         * Create a row and put some cells in it. Rows are 0 based.
         */
        HSSFRow row = sheet.createRow(0);
        /**
         * Create a cell and put a value in it.
         */
        
        //Create cell Style
		HSSFCellStyle headerStyle = workbook.createCellStyle(); 
		// Every header cell shares this one style with a bold default font, and column i receives
		// header.get(i).toString().
		headerStyle.setFont(createDefaultFont());
	
		//set header columns
        HSSFCell cell;
        
        for(int i = 0;i<header.size();++i)
        {
        	cell = row.createCell((short)i);
        	cell.setCellStyle(headerStyle);
        	cell.setCellValue(header.get(i).toString());
        }
        
	}
	
	
	/**
	 * Prepare the Result Set
	 * @param rs ResultSet
	 */
	public void prepareResultSet(ResultSet rs) {
		
	}
	
	
	/**
	 * Write the Result Set to the Excel Sheet
	 * @param rs ResultSet
	 */
	public void writeResultSet(ResultSet rs) {
		
		HSSFRow row;
        HSSFCell cell;
        
        //Create cell Style
		HSSFCellStyle textColorStyle = workbook.createCellStyle(); 
		// Only the first column of each row gets this style; the other cells are plain.
		textColorStyle.setFont(createDefaultFont());
        
        try { 
        	
        	//output ResultSet as normal text
	        int columns = rs.getMetaData().getColumnCount();
	        // Stops at the end of the result set or once dataSource reports an interruption;
	        // rs.next() runs first, so on interruption the row it just moved to is not written.
	        while (rs.next() && !dataSource.isIntrupted()) {
	          Object[] values = new Object[columns];
	          row = sheet.createRow(rowIndex);
	          ++rowIndex;
	          // JDBC columns are 1-based and cells 0-based, hence i-1 for both the array slot and
	          // the cell.
	          for (int i = 1; i <= columns; i++) {
	            values[i - 1] = rs.getObject(i);
	            if(i==1){
		            cell = row.createCell((short)(i-1));
		            //text color change
		            cell.setCellStyle(textColorStyle);
		            // A null column value throws here. The catch below ends the export and
		            // passes the error to the caller.
		            cell.setCellValue(values[i-1].toString());
	            }
	            else{
	            	cell = row.createCell((short)(i-1));
	            	cell.setCellValue(values[i-1].toString());
	            }
	          }	          
	        
	        }
        } 
        catch(Exception e) {
        	e.printStackTrace();
        	// The original exception is rethrown unchanged, checked or not, after its stack trace
        	// is printed.
        	throw sneakyThrow(e);
        }
		
	}
	
	
	/**
	 * Write the List to the Excel Sheet
	 * @param data List
	 */
	public void writeList(List data) {
		
	}
	
	/**
	 * Prepare the data
	 */
	public void prepare() {
		
	}
	
	/**
	 * Write the excel sheet to file
	 */
	public void saveWorkbook() {
       // Write the workbook
        try 
        { 
        	// Call once, after all rows are written. The stream is closed here, and failures
        	// propagate to the caller.
        	try {
        		workbook.write(outputStream);
        	}
        	finally {
        		outputStream.close();
        	}
        }
        catch(Exception e) 
        { 
        	e.printStackTrace(); 
        	throw sneakyThrow(e);
        }		
	}
	
	/**
	 * Create's a Not Found Message
	 * @return String
	 */
    public String getNotFoundMessage() 
    {
      // The application name is joined with the localized text stored under EXCEL_NOT_FOUND.
      return AppContext.APP_NAME + " " + MSGBundle.getValue("EXCEL_NOT_FOUND");
    }
    
    /**
     * Returns the Error Title
     * @return String
     */
    public String getErrorTitle() 
    {
      return MSGBundle.getValue("EXCEL_ERROR_TITLE");
    }
    
    
    /**
     * Write a Rich Row
     * @param dimerRow List
     * @param rsCount int
     * @param selectedColumn int
     */
    public void writeRichRow(List dimerRow, int rsCount, int selectedColumn)
    {
    	HSSFCell cell;
    
    	//Create cell Style
		HSSFCellStyle textColorStyle = richTextStyle;
		// The first-column style is built on the first rich row and reused for every later row, so
		// the workbook does not gain a style per row.
		if(textColorStyle == null) {
			textColorStyle = workbook.createCellStyle();
			textColorStyle.setFont(cachedDefaultFont());
			richTextStyle = textColorStyle;
		}
		
    	//iterate over data post & set result set type
		for(int j = 0; j < dimerRow.size(); ++j)
		{
			// Column 0 gets the bold style.
			if(j == 0)
			{
				cell = currentRow.createCell((short)j);
				//text color change
				cell.setCellStyle(textColorStyle);
				cell.setCellValue(dimerRow.get(j).toString());
				
			}
			// selectedColumn and rsCount are 1-based column positions. Every other column past the
			// first is written as plain text, while those two are handled below and get no cell
			// when the current mode draws nothing there, for example the selected column in
			// amplicon mode.
			if((j != 0)&&(j!=(rsCount-1))&&(j!=(selectedColumn - 1)))
			{
				currentRow.createCell((short)j).setCellValue(dimerRow.get(j).toString());				
			}
			if(j == (selectedColumn - 1))	//writing of probe's
			{
				if(ligationProbe)
				{
					cell = currentRow.createCell((short)j);
					
					String text = new String(dimerRow.get(j).toString());
					// StringTokenizer drops empty tokens, so "a##b" yields two segments. A segment
					// of a single space marks an empty part, stored with length 0 and left out of
					// the cell text. str_length has ten slots, so the text may hold at most ten
					// segments.
					StringTokenizer st = new StringTokenizer(text,"#");
					StringBuffer buffer = new StringBuffer();
					String[] str_bring = new String[100];
					int[] str_length = new int[10];
					int y = 0;
					
					while (st.hasMoreTokens()) {
						  str_bring[y] = st.nextToken();
						  if(str_bring[y].equals(" "))
							  str_length[y]=0;
						  else
						  {
							  str_length[y]=str_bring[y].length();
							  buffer.append(str_bring[y]);
						  }
						  y++;
						}
					
					HSSFRichTextString text2 = new HSSFRichTextString(buffer.toString());
										
					// Each range starts where the previous one ends, by summing the earlier
					// lengths. Example: "AC#GGT# #TT" gives cell text ACGGTTT and lengths 2,3,0,2,
					// so [0,2) is default, [2,5) blue, [5,5) red and empty, [5,7) green and [7,7)
					// pink; only the first five segments get a font.
					text2.applyFont(0,str_length[0],cachedDefaultFont());
					text2.applyFont(str_length[0],(str_length[0]+str_length[1]),cachedColorFont("blue"));
					text2.applyFont((str_length[0]+str_length[1]),(str_length[0]+str_length[1]+str_length[2]),cachedColorFont("red"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]),cachedColorFont("green"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]),cachedColorFont("pink"));
										
					cell.setCellValue(text2);
											
				}
				else if(this.phosphorothioateProbe)
				{
					cell = currentRow.createCell((short)j);					
									
					String text = new String(dimerRow.get(j).toString());
					StringTokenizer st = new StringTokenizer(text,"#");
					StringBuffer buffer = new StringBuffer();
					String[] str_bring = new String[100];
					int[] str_length = new int[10];
					int y = 0;
					
					while (st.hasMoreTokens()) {
						  str_bring[y] = st.nextToken();
						  if(str_bring[y].equals(" "))
							  str_length[y]=0;
						  else
						  {
							  str_length[y]=str_bring[y].length();
							  buffer.append(str_bring[y]);
						  }
						  y++;
						}
					
					HSSFRichTextString text2 = new HSSFRichTextString(buffer.toString());
											
					// The same five segments as for a ligation probe, coloured in reverse order:
					// pink, green, red, blue, then default.
					text2.applyFont(0,str_length[0],cachedColorFont("pink"));
					text2.applyFont(str_length[0],(str_length[0]+str_length[1]),cachedColorFont("green"));
					text2.applyFont((str_length[0]+str_length[1]),(str_length[0]+str_length[1]+str_length[2]),cachedColorFont("red"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]),cachedColorFont("blue"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]),cachedDefaultFont());
					
					cell.setCellValue(text2);
				}
				else
				{
					//nothing to proceed
				}
				
			}
			if(j == (rsCount - 1))		//pre & flanking sequence for probe's
			{
				// For either probe type, the last column holds two segments: default then blue for
				// a ligation probe, blue then default for a phosphorothioate probe.
				if((ligationProbe)||(phosphorothioateProbe))
				{
					cell = currentRow.createCell((short)j);
					
					String text = new String(dimerRow.get(j).toString());
					StringTokenizer st = new StringTokenizer(text,"#");
					StringBuffer buffer = new StringBuffer();
					String[] str_bring = new String[100];
					int[] str_length = new int[10];
					int y = 0;
					
					while (st.hasMoreTokens()) {
						  str_bring[y] = st.nextToken();
						  if(str_bring[y].equals(" "))
							  str_length[y]=0;
						  else
						  {
							  str_length[y]=str_bring[y].length();
							  buffer.append(str_bring[y]);
						  }
						  y++;
						}
					
					HSSFRichTextString text2 = new HSSFRichTextString(buffer.toString());
										
					if(ligationProbe)
					{
						text2.applyFont(0,str_length[0],cachedDefaultFont());
						text2.applyFont(str_length[0],(str_length[0]+str_length[1]),cachedColorFont("blue"));
					}
					else
					{
						text2.applyFont(0,str_length[0],cachedColorFont("blue"));
						text2.applyFont(str_length[0],(str_length[0]+str_length[1]),cachedDefaultFont());
					}
					cell.setCellValue(text2);
				}
				else if(ampliconFlag)
				{
					// Amplicon mode colours only this column; the selected column is left without
					// a cell in this mode.
					cell = currentRow.createCell((short)j);
					
					String text = new String(dimerRow.get(j).toString());
					StringTokenizer st = new StringTokenizer(text,"#");
					StringBuffer buffer = new StringBuffer();
					String[] str_bring = new String[100];
					// Twelve slots here, so up to twelve segments; the first eleven are coloured
					// below.
					int[] str_length = new int[12];
					int y = 0;
					
					while (st.hasMoreTokens()) {
						  str_bring[y] = st.nextToken();
						  if(str_bring[y].equals(" "))
							  str_length[y]=0;
						  else
						  {
							  str_length[y]=str_bring[y].length();
							  buffer.append(str_bring[y]);
						  }
						  y++;
						}
					
					HSSFRichTextString text2 = new HSSFRichTextString(buffer.toString());
										
					// The eleven ranges run default, pink, green, red, blue, default, blue, red,
					// green, pink, default, mirrored around the sixth segment.
					text2.applyFont(0,str_length[0],cachedDefaultFont());
					text2.applyFont(str_length[0],(str_length[0]+str_length[1]),cachedColorFont("pink"));
					text2.applyFont((str_length[0]+str_length[1]),(str_length[0]+str_length[1]+str_length[2]),cachedColorFont("green"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]),cachedColorFont("red"));
					// The padded key "blue  " is cached as its own entry in richColorFonts, though
					// createColorFont trims it to the same BLUE index as "blue".
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]),cachedColorFont("blue  "));
					text2.applyFont(((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4])),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]),cachedDefaultFont());
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]),((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5])+str_length[6]),cachedColorFont("blue"));
					text2.applyFont(((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6])),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]),cachedColorFont("red"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]+str_length[8]),cachedColorFont("green"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]+str_length[8]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]+str_length[8]+str_length[9]),cachedColorFont("pink"));
					text2.applyFont((str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]+str_length[8]+str_length[9]),(str_length[0]+str_length[1]+str_length[2]+str_length[3]+str_length[4]+str_length[5]+str_length[6]+str_length[7]+str_length[8]+str_length[9]+str_length[10]),cachedDefaultFont());
					
					cell.setCellValue(text2);
				}
			}			
		}
    }

    /**
     * Returns the default font shared by all rich rows
     * @return HSSFFont
     */
    private HSSFFont cachedDefaultFont() {
        // Created on the first rich row and shared afterwards; the font belongs to this workbook
        // only.
        if(richDefaultFont == null) {
            richDefaultFont = createDefaultFont();
        }
        return richDefaultFont;
    }

    /**
     * Returns the colored font shared by all rich rows
     * @param color String
     * @return HSSFFont
     */
    private HSSFFont cachedColorFont(String color) {
        // Looks up by the raw argument; a miss builds a non-bold font through createColorFont and
        // stores it, so each distinct string creates one font per workbook.
        HSSFFont font = richColorFonts.get(color);
        if(font == null) {
            font = createColorFont(color);
            richColorFonts.put(color, font);
        }
        return font;
    }

    /**
     * Rethrows the given throwable unchanged, checked or not
     * @param thrown Throwable
     * @return never returns
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so callers need no throws clause; the
        // cast is erased at run time, and the original throwable, checked or not, propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(t) so
        // the compiler sees that path end.
        throw (T) thrown;
    }

}
