/*
 * Tests ExportWriter, which takes a file path, a format code and a DataSource for progress. Format
 * 1 produces CSV, 2 HTML and 3 an Excel workbook, each read back here. The plain path feeds a JDBC
 * ResultSet to writeResultSet and ends with finish. The NEAT path feeds lists of cells to
 * writeFormattedRows and ends with finishFormatting, which writes a sheet named "NEAT Search
 * Result".
 */
package com.braderen.oligoproject.general.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.Database;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Export of result rows from the project database to a CSV, an HTML and an Excel file; the NEAT results' Excel sheet. */
class ExportWriterTest
{
    /**
     * A fixed column order and ORDER BY SEQNO make the header and data positions checked below
     * stable.
     */
    private static final String QUERY = "SELECT ACCNNO, DEFINITION, SEQLENGTH FROM NSEQUENCE ORDER BY SEQNO";

    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /**
     * Exports QUERY's result in the given format, then checks that two rows were counted (matching
     * the CSV's header and data lines) and that progress reached its end.
     */
    private Path export(int format, String name) throws Exception
    {
        Path file = itsDir.resolve(name);
        // A progress range of 0-10; isDone must be true once finish returns.
        DataSource progress = new DataSource(0, 10);
        ExportWriter w = new ExportWriter(null, file.toString(), format, progress);
        w.writeResultSet(Database.getConnection().executeQuery(QUERY));
        w.finish();
        assertEquals(2, w.getRowCount());
        assertTrue(progress.isDone());
        return file;
    }

    @Test
    void writesCsvHtmlAndExcel() throws Exception
    {
        TestProject.create(itsDir);
        SequenceRecord rec = new SequenceRecord();
        rec.setAccNo("AB000001");
        // The quotes and comma in the definition exercise CSV quoting and HTML text output.
        rec.setDefinition("gene \"A\", exon 2");
        rec.setSequence("ACGTACGTAC");
        rec.setOrigFormat(1);
        new SequenceDbAccess().addSequence(rec);

        List<String> csv = Files.readAllLines(export(1, "out.csv"));
        // The field is wrapped in quotes and each inner quote doubled: gene "A", exon 2 becomes
        // "gene ""A"", exon 2"; SEQLENGTH is the 10 bases.
        assertEquals(List.of("ACCNNO,DEFINITION,SEQLENGTH", "AB000001,\"gene \"\"A\"\", exon 2\",10"), csv);

        String html = Files.readString(export(2, "out.html"));
        assertTrue(html.startsWith("<html><body><table") && html.trim().endsWith("</table></body></html>"), html);
        // The HTML cell keeps the quotes as they are.
        assertTrue(html.contains("<tr><td>AB000001</td><td>gene \"A\", exon 2</td><td>10</td></tr>"), html);

        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(export(3, "out.xls").toFile())))
        {
            HSSFSheet sheet = book.getSheetAt(0);
            // Row 0 holds the headers and row 1 the data, with SEQLENGTH stored as the numeric
            // 10.0.
            assertEquals("DEFINITION", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals("AB000001", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals(10.0, sheet.getRow(1).getCell(2).getNumericCellValue());
        }
    }

    @Test
    void writesNeatResultsThroughExcelResultExporter() throws Exception
    {
        Path file = itsDir.resolve("neat.xls");
        ExportWriter w = new ExportWriter(null, file.toString(), 3, new DataSource(0, 10));
        // The formatted NEAT path below is tested only with FORMATTED set.
        assertTrue(ExportWriter.FORMATTED);
        // An empty row and a "Set No 1" row, passed with -1 and -1 instead of the 2 and 4 the
        // probe row gets.
        w.writeFormattedRows(List.of(List.of(), List.of("Set No 1")), -1, -1);
        w.writeFormattedRows(List.of(List.of("Wild Ligation Probe", "L#ACGT#", "12", "5'#AA#CC#3'#")), 2, 4);
        w.finishExport();
        w.finishFormatting();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file.toFile())))
        {
            HSSFSheet sheet = book.getSheet("NEAT Search Result");
            // "Set No 1" reads back at row index 2 and the probe row at index 3.
            assertEquals("Set No 1", sheet.getRow(2).getCell(0).getStringCellValue());
            // The '#' marks are dropped from cell text: "L#ACGT#" reads back as "LACGT" and
            // "5'#AA#CC#3'#" as "5'AACC3'", while "12" stays a string cell.
            assertEquals("LACGT", sheet.getRow(3).getCell(1).getStringCellValue());
            assertEquals("12", sheet.getRow(3).getCell(2).getStringCellValue());
            assertEquals("5'AACC3'", sheet.getRow(3).getCell(3).getStringCellValue());
        }

        // the dialogs' output info names the spreadsheet program where the separator would be
        Path text = itsDir.resolve("dlg.xls");
        // The output info gives "excel" where a separator would go; the result is tab-separated
        // text despite the .xls name.
        ExportWriter t = new ExportWriter(null, null, new ExportOutputInfo(0, "excel", "xls", text.toString()), new DataSource(0, 1));
        t.writeRows(List.of(List.of("a", "b")));
        t.finish();
        assertEquals(List.of("a\tb"), Files.readAllLines(text));
    }

    @Test
    void writesThousandsOfNeatRowsToOneSheet() throws Exception
    {
        Path file = itsDir.resolve("many.xls");
        ExportWriter w = new ExportWriter(null, file.toString(), 3, new DataSource(0, 10));
        // 5000 identical NEAT rows go through one writeFormattedRows call.
        w.writeFormattedRows(java.util.Collections.nCopies(5000, List.of("Wild Ligation Probe", "L#ACGT#", "12", "5'#AA#CC#3'#")), 2, 4);
        w.finishFormatting();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file.toFile())))
        {
            // A row that far down reads back from the same named sheet.
            assertEquals("LACGT", book.getSheet("NEAT Search Result").getRow(5000).getCell(1).getStringCellValue());
        }
    }
}
