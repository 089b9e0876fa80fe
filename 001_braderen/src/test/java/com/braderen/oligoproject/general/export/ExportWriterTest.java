package com.braderen.oligoproject.general.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource;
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

/** Export of result rows from the project database to a CSV, an HTML and an Excel file. */
class ExportWriterTest
{
    private static final String QUERY = "SELECT ACCNNO, DEFINITION, SEQLENGTH FROM NSEQUENCE ORDER BY SEQNO";

    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    private Path export(int format, String name) throws Exception
    {
        Path file = itsDir.resolve(name);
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
        rec.setDefinition("gene \"A\", exon 2");
        rec.setSequence("ACGTACGTAC");
        rec.setOrigFormat(1);
        new SequenceDbAccess().addSequence(rec);

        List<String> csv = Files.readAllLines(export(1, "out.csv"));
        assertEquals(List.of("ACCNNO,DEFINITION,SEQLENGTH", "AB000001,\"gene \"\"A\"\", exon 2\",10"), csv);

        String html = Files.readString(export(2, "out.html"));
        assertTrue(html.startsWith("<html><body><table") && html.trim().endsWith("</table></body></html>"), html);
        assertTrue(html.contains("<tr><td>AB000001</td><td>gene \"A\", exon 2</td><td>10</td></tr>"), html);

        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(export(3, "out.xls").toFile())))
        {
            HSSFSheet sheet = book.getSheetAt(0);
            assertEquals("DEFINITION", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals("AB000001", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals(10.0, sheet.getRow(1).getCell(2).getNumericCellValue());
        }
    }
}
