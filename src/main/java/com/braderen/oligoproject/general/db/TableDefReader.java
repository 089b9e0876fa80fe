package com.braderen.oligoproject.general.db;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads one TABLE element (with its COLUMN elements) of the ALTables.xml document. */
public class TableDefReader
{
    /** The table of that name, or null when the document is missing or has no such table. */
    public static TableDef readTable(Document doc, String tableName)
    {
        if (doc == null)
            return null;
        NodeList tables = doc.getElementsByTagName("TABLE");
        for (int i = 0; i < tables.getLength(); i++)
        {
            Element table = (Element) tables.item(i);
            if (!tableName.equals(table.getAttribute("NAME")))
                continue;
            TableDef def = new TableDef(tableName, table.getAttribute("TABLE"));
            NodeList columns = table.getElementsByTagName("COLUMN");
            for (int j = 0; j < columns.getLength(); j++)
            {
                Element col = (Element) columns.item(j);
                def.addColumn(col.getAttribute("NAME"), col.getAttribute("TYPE"), col.getAttribute("HEADER"));
            }
            return def;
        }
        return null;
    }

    private static Document theDefinitions;

    /** The table of that name in the application's XMLFiles/ALTables.xml. */
    public static synchronized TableDef readTable(String tableName)
    {
        if (theDefinitions == null)
        {
            try
            {
                theDefinitions = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(TableDefReader.class.getClassLoader().getResourceAsStream(Database.TABLE_FILE));
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot read " + Database.TABLE_FILE, e);
            }
        }
        return readTable(theDefinitions, tableName);
    }
}
