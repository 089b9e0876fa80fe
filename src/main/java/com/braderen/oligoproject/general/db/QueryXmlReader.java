package com.braderen.oligoproject.general.db;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The query store: reads the named SQL of XMLFiles/ALQueries.xml (GROUP elements holding QUERY
 * elements, each with a NAME) and fills the #NAME# tokens of a query with values.
 */
public class QueryXmlReader
{
    private final Map<String, Map<String, String>> itsGroups = new LinkedHashMap<>();

    public QueryXmlReader(InputStream in) throws Exception
    {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        NodeList groups = root.getElementsByTagName("GROUP");
        for (int i = 0; i < groups.getLength(); i++)
        {
            Element group = (Element) groups.item(i);
            Map<String, String> queries = itsGroups.computeIfAbsent(group.getAttribute("NAME"), k -> new LinkedHashMap<>());
            NodeList list = group.getElementsByTagName("QUERY");
            for (int j = 0; j < list.getLength(); j++)
            {
                Element query = (Element) list.item(j);
                queries.put(query.getAttribute("NAME"), query.getTextContent().trim().replaceAll("\\s+", " "));
            }
        }
    }

    /** The query text of a group, or null when the group has no query of that name. */
    public String getQuery(String group, String name)
    {
        Map<String, String> queries = itsGroups.get(group);
        return queries == null ? null : queries.get(name);
    }

    public String getQueryText(String group, String name) { return getQuery(group, name); }

    /** All queries of a group in file order, e.g. the CREATE TABLE list TABLE_DEFINITIONS. */
    public List getQueryList(String group)
    {
        Map<String, String> queries = itsGroups.get(group);
        return queries == null ? new ArrayList<String>() : new ArrayList<String>(queries.values());
    }

    public List<String> getDefinitions(String group) { return getQueryList(group); }

    public List getTableDefinitions(String group) { return getQueryList(group); }

    /** Replaces every key of the map (a #NAME# token) in the query by its value. */
    public String fillParams(String query, Map values)
    {
        String text = query;
        for (Object key : values.keySet())
            text = text.replace(String.valueOf(key), String.valueOf(values.get(key)));
        return text;
    }

    public String replaceParams(String query, Map values) { return fillParams(query, values); }
    public String fillQuery(String query, Map values) { return fillParams(query, values); }
    public String replacePlaceholders(String query, Map values) { return fillParams(query, values); }
    public String fillPlaceholders(String query, Map values) { return fillParams(query, values); }
}
