package com.braderen.oligoproject.general.export;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressMonitor;
import com.braderen.common.general.export.SpreadsheetExporter;
import com.braderen.neat.ExcelResultExporter;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import javax.swing.JFrame;

/*
 * Writes exported rows to the output file in its format: tab separated text (0), CSV (1), an HTML
 * table (2) or an Excel sheet (3). A row is a list or array of cells, a tab separated line, or a
 * row of a query result (its column labels are written first). The NEAT results' formatted rows go to
 * an Excel sheet through ExcelResultExporter. A finished file is opened in the spreadsheet program
 * the output info names (the export dialogs' default) through SpreadsheetExporter.
 */
public class ExportWriter
{
    /** true while the export in progress is written formatted (Excel) */
    public static boolean FORMATTED = false;

    private final Component itsParent;
    private ExportParameters itsParams;
    private String itsFile = "";
    private int itsFormat;
    private String itsSeparator = "\t";
    private final DefaultProgressBarModel itsProgress;
    private PrintWriter itsOut;
    private HSSFWorkbook itsBook;
    private HSSFSheet itsSheet;
    private HSSFCellStyle itsBoldStyle;
    private int itsRowCount;
    private List itsLastHead;
    /** the spreadsheet program to open the file in (the second field of the dialogs' output info) */
    private String itsProgram;
    private ExcelResultExporter itsNeatExcel;

    /**
     * anOptions / aTarget may each be the export parameters, the output info, the file name or the
     * format number, in either order.
     */
    public ExportWriter(Component aParent, Object anOptions, Object aTarget, DefaultProgressBarModel aProgress)
    {
        itsParent = aParent;
        itsProgress = aProgress;
        for (Object o : new Object[] {anOptions, aTarget})
        {
            if (o instanceof ExportParameters) itsParams = (ExportParameters) o;
            // the parameters carry the output info the export dialog filled
            if (o instanceof ExportOutputInfo || (o instanceof ExportParameters p && p.getOutputInfo() != null))
            {
                ExportOutputInfo info = o instanceof ExportParameters p ? p.getOutputInfo() : (ExportOutputInfo) o;
                itsFile = info.getExportFile();
                itsFormat = info.getOutputIndex();
                itsProgram = info.getSeparator();
            }
            else if (o instanceof String) itsFile = (String) o;
            else if (o instanceof Number) itsFormat = ((Number) o).intValue();
        }
        if (itsFormat == 1) itsSeparator = ",";
        FORMATTED = itsFormat == 3;
        try
        {
            if (itsFormat == 3)
            {
                itsBook = new HSSFWorkbook();
                itsSheet = itsBook.createSheet("Export");
                itsBoldStyle = itsBook.createCellStyle();
                HSSFFont font = itsBook.createFont();
                font.setBold(true);
                itsBoldStyle.setFont(font);
            }
            else
            {
                itsOut = new PrintWriter(new FileOutputStream(itsFile));
                if (itsFormat == 2)
                    itsOut.println("<html><body><table border=\"1\">");
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(itsParent, "Cannot write " + itsFile + ": " + e.getMessage());
            itsProgram = null;
        }
    }

    public ExportParameters getParameters()
    {
        return itsParams;
    }

    private static List cells(Object aRow)
    {
        if (aRow instanceof List) return (List) aRow;
        if (aRow instanceof Object[]) return Arrays.asList((Object[]) aRow);
        if (aRow == null) return new ArrayList();
        return Arrays.asList((Object[]) aRow.toString().split("\t", -1));
    }

    private void writeCells(List aCells, int aBoldColumn)
    {
        itsRowCount++;
        if (itsNeatExcel != null)
        {
            List row = new ArrayList();
            for (Object v : aCells) row.add(v == null ? "" : v);
            itsNeatExcel.writeResultRows(Arrays.asList((Object) row), 0, 0);
            return;
        }
        if (itsSheet != null)
        {
            HSSFRow row = itsSheet.createRow(itsSheet.getPhysicalNumberOfRows());
            for (int i = 0; i < aCells.size(); i++)
            {
                Object v = aCells.get(i);
                if (v instanceof Number) row.createCell(i).setCellValue(((Number) v).doubleValue());
                else row.createCell(i).setCellValue(v == null ? "" : v.toString());
                if (i == aBoldColumn) row.getCell(i).setCellStyle(itsBoldStyle);
            }
            return;
        }
        if (itsOut == null) return;
        StringBuilder line = new StringBuilder(itsFormat == 2 ? "<tr>" : "");
        for (int i = 0; i < aCells.size(); i++)
        {
            Object v = aCells.get(i);
            String text = v == null ? "" : v.toString();
            if (itsFormat == 2)
            {
                text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                line.append(i == aBoldColumn ? "<td><b>" + text + "</b></td>" : "<td>" + text + "</td>");
            }
            else
            {
                if (i > 0) line.append(itsSeparator);
                line.append(itsFormat == 1 && (text.indexOf(',') != -1 || text.indexOf('"') != -1) ? "\"" + text.replace("\"", "\"\"") + "\"" : text);
            }
        }
        if (itsFormat == 2) line.append("</tr>");
        itsOut.println(line);
    }

    private void step()
    {
        if (itsProgress != null)
            itsProgress.updateCurrentValue(itsProgress.getValue() + 1);
    }

    public void writeRows(List aRows)
    {
        for (Object row : aRows)
            writeCells(cells(row), -1);
        step();
    }

    public void writeRows(String[] aRows)
    {
        writeRows(Arrays.asList((Object[]) aRows));
    }

    /** Rows with the cells of aBoldColumn stressed (the mutation column), aColumnCount cells each. */
    public void writeFormattedRows(List aRows, int aBoldColumn, int aColumnCount)
    {
        if (neatExcel() != null)
        {
            // aBoldColumn counts from 1 here, as ExcelResultExporter's selected column does
            if (!aRows.isEmpty()) itsNeatExcel.writeResultRows(aRows, aColumnCount, aBoldColumn);
            itsRowCount += aRows.size();
            step();
            return;
        }
        for (Object row : aRows)
        {
            List cells = cells(row);
            if (aColumnCount > 0 && cells.size() > aColumnCount) cells = cells.subList(0, aColumnCount);
            writeCells(cells, aBoldColumn - 1);
        }
        step();
    }

    public void writeMessageRows(String[] aRows)
    {
        for (String row : aRows)
            writeCells(Arrays.asList((Object) row), -1);
    }

    /** The rows of a query result, from aFirstColumn (1-based) on; its column labels where they differ from the last written. */
    public void writeResultSet(ResultSet aRS, int aFirstColumn)
    {
        writeResultSet(aRS, aFirstColumn, 2);
    }

    /** aHeads: 0 rows only, 1 column labels first, 2 labels only when they differ from the last ones written */
    private void writeResultSet(ResultSet aRS, int aFirstColumn, int aHeads)
    {
        if (aRS == null) return;
        try
        {
            ResultSetMetaData meta = aRS.getMetaData();
            int from = Math.max(1, aFirstColumn);
            List head = new ArrayList();
            for (int c = from; c <= meta.getColumnCount(); c++)
                head.add(meta.getColumnLabel(c));
            boolean heads = aHeads == 1 || (aHeads == 2 && !head.equals(itsLastHead));
            if (!heads) itsLastHead = head;
            while (aRS.next())
            {
                // the labels go before the first row: a result with no rows writes none
                if (heads) writeCells(itsLastHead = head, -1);
                heads = false;
                List row = new ArrayList();
                for (int c = from; c <= meta.getColumnCount(); c++)
                    row.add(aRS.getObject(c));
                writeCells(row, -1);
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        step();
    }

    public void writeResultSet(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeFormattedResultSet(ResultSet aRS) { neatExcel(); writeResultSet(aRS, 1); }

    /** The NEAT Excel export takes the file over at its first formatted write, while nothing is written yet. */
    private ExcelResultExporter neatExcel()
    {
        if (itsNeatExcel == null && itsBook != null && itsRowCount == 0)
        {
            itsNeatExcel = new ExcelResultExporter(new ExportOutputInfo(3, "", "xls", itsFile),
                itsParams != null && itsParams.isExportBestOligo(), (DataSource) itsProgress);
            itsBook = null;
            itsSheet = null;
        }
        return itsNeatExcel;
    }
    public void writeRows(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeResults(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeStatusRows(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeAllStatusRows(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writePrimers(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeAllPrimers(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeErrorResults(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeErrorResultSet(ResultSet aRS, int aFirstColumn) { writeResultSet(aRS, aFirstColumn); }
    public void writeProbeErrors(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeResolvedResults(ResultSet aRS) { writeResultSet(aRS, 1); }
    public void writeResults(List aRows) { writeRows(aRows); }
    public void writeWithHeaders(ResultSet aRS) { writeResultSet(aRS, 1); }
    /** rows of a query result under the labels already written */
    public void write(ResultSet aRS) { writeResultSet(aRS, 1, 0); }
    public void appendRows(ResultSet aRS) { writeResultSet(aRS, 1, 0); }
    /** rows of one probe after the other, the labels once */
    public void writeProbeResults(ResultSet aRS) { writeResultSet(aRS, 1, 2); }

    /** The rows of the wild type sequences, then those of the mutant ones. */
    public void writeMutantRows(ResultSet aWildRS, ResultSet aMutantRS)
    {
        writeResultSet(aWildRS, 1);
        writeResultSet(aMutantRS, 1);
    }
    public void writeStatusResults(List aRows) { writeRows(aRows); }

    /** The sequences of the export: their rows are written already, so the file gets no more lines; the progress ends. */
    public void writeSeqIds(List aSeqs)
    {
        step();
    }

    public void writeSeqKeys(List aSeqs) { writeSeqIds(aSeqs); }
    public void writeSeqList(List aSeqs) { writeSeqIds(aSeqs); }

    public int getRowCount()
    {
        return itsRowCount;
    }

    /** Writes out and closes the file, and marks the progress done. */
    public void finish()
    {
        try
        {
            if (itsBook != null)
            {
                try (FileOutputStream out = new FileOutputStream(itsFile))
                {
                    itsBook.write(out);
                }
                itsBook = null;
            }
            if (itsNeatExcel != null)
            {
                itsNeatExcel.saveWorkbook();
                itsNeatExcel = null;
            }
            if (itsOut != null)
            {
                if (itsFormat == 2) itsOut.println("</table></body></html>");
                itsOut.close();
                itsOut = null;
            }
        }
        catch (IOException e)
        {
            javax.swing.JOptionPane.showMessageDialog(itsParent, "Cannot write " + itsFile + ": " + e.getMessage());
        }
        FORMATTED = false;
        if (itsProgress != null) itsProgress.setDone();
        if (itsProgram != null)
            new SpreadsheetExporter(itsParent instanceof JFrame ? (JFrame) itsParent : null, new File(itsFile), itsProgram,
                new ProgressMonitor(0, 1)).openInSpreadsheet();
        itsProgram = null;
    }

    public void finishExport() { finish(); }
    public void finishFormatting() { finish(); }
    public void close() { finish(); }
}
