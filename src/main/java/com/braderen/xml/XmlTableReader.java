/*
 * Parses one XML document when constructed and answers lookups against it. getValue and
 * getValueOrEmpty read the text of a child tag inside the first matching parent. getAllValues
 * gathers the text of every element below each matching parent. The static readIndexedTables turns
 * TABLE blocks under a given tag of any Document into maps keyed by their INDEX attribute. The
 * parsed document is set only in the constructors and only read afterwards, so instance lookups
 * can run in any order once construction succeeds; missing tags surface as
 * IllegalTagNameException, and replaceKeys works on plain strings without touching the document.
 */
package com.braderen.xml;

import com.braderen.common.general.exception.IllegalTagNameException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlTableReader {

  /**
   * Protected and not final, so a subclass can reassign it to change the text that
   * buildNotFoundMessage puts before the tag name.
   */
  protected String notFoundPrefix = "Given TagName does not exists in the Document : ";
  private static final String TABLE_TAG      =     "TABLE";
  private static final String TABLENAME_TAG  =     "TABLENAME";
  private static final String COLUMN_TAG     =     "COLUMN";
  private static final String INDEX_TAG      =     "INDEX";
  private static final String NAME_TAG       =     "NAME";
  private static final String VALUE_TAG      =     "VALUE";
  
  private Document document;
  /**
   * Parses eagerly, handing path to DocumentBuilder.parse as a URI string, so a parse or I/O
   * failure means no instance is created; setFeature throws ParserConfigurationException if the
   * underlying parser lacks a feature.
   */
  public XmlTableReader(String path) throws IOException,ParserConfigurationException,SAXException{
    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    // external entities are not resolved
    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
    this.document = documentBuilder.parse(path);
  }

  /**
   * Same parser setup as the path constructor, reading the document from stream instead.
   */
  public XmlTableReader(InputStream stream) throws IOException,ParserConfigurationException,SAXException{
    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    // external entities are not resolved
    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
    this.document = documentBuilder.parse(stream);
  }

  /**
   * Catches only IllegalTagNameException: a missing parent or child tag prints the stack trace and
   * yields "", while a found tag still returns whatever getValue returns.
   */
  public String getValueOrEmpty(String parentTag,String childTag){
    String returnStr = "";
    try
    {
      returnStr =  getValue(parentTag, childTag);
    }
    catch (IllegalTagNameException e)
    {
      e.printStackTrace();
    }
    return returnStr;
  }
  public String getValue(String parentTag,String childTag){
    // getElementsByTagName on the root element searches its descendants in document order and
    // excludes the root itself, so a parentTag equal to the root's own name counts as missing;
    // only the first match is used below.
    NodeList parentNodeList = this.document.getDocumentElement().getElementsByTagName(parentTag);
    if (parentNodeList.getLength() == 0){
      throw new IllegalTagNameException();
    }
    NodeList childNodeList = ((Element)parentNodeList
                                .item(0))
                                .getElementsByTagName(childTag);
    if (childNodeList.getLength() == 0){
      throw new IllegalTagNameException(buildNotFoundMessage(parentTag));
    }
    // Returns the value of the child's first node. Under DOM this is the text for a text node and
    // null for an element node; an empty child gives "".
    Node firstChild = childNodeList.item(0).getFirstChild();
    return firstChild == null ? "" : firstChild.getNodeValue();
  }


  /**
   * Replaces only the first occurrence of each key, in HashMap iteration order, and each search
   * runs on text already changed by earlier keys; for example br "A $X and $X" with {"$X" -> "1"}
   * gives "A 1 and $X". Keys must be Strings, and each value is rendered with toString.
   */
  public String replaceKeys(final String br, final HashMap keys){
    Object[] keyArray = keys.keySet().toArray();
    StringBuffer returnBuff = new StringBuffer(br);
    for (int i=0;i<keyArray.length;i++){
      String key = (String)keyArray[i];
        int startIndex = returnBuff.toString().indexOf(key);
        if (startIndex >= 0){
          returnBuff.replace(startIndex,startIndex+key.length(),keys.get(keyArray[i]).toString());
        }
    }
    return returnBuff.toString();
  }
  
  /**
   * Reads the Document passed in, not this reader's. Under the first mainTag element it takes
   * every TABLE at any depth; each needs a TABLENAME child with text and an integer INDEX
   * attribute, and each COLUMN needs NAME and VALUE children with text. Example: TABLENAME
   * INDEX="2" with text t1 and one COLUMN with NAME n and VALUE 5 yields {2={TABLENAME=t1, n=5}}.
   * A later table with the same index replaces the earlier one, and a missing mainTag returns an
   * empty map.
   */
  public static HashMap readIndexedTables (Document doc, String mainTag) {
    HashMap tableMap = new HashMap();
    NodeList mainTagNodeList = doc.getElementsByTagName(mainTag);
    int mainNodeLength = mainTagNodeList.getLength();
    if (mainNodeLength > 0) {  //only if the main Tag exists in the document
      Element elem1 = (Element)mainTagNodeList.item(0);
      NodeList tableNodeList = elem1.getElementsByTagName(TABLE_TAG);
      for (int i=0;i<tableNodeList.getLength();i++) {
        HashMap rowMap = new HashMap();  //map for Table data
        Element tableElem = (Element)tableNodeList.item(i);
        NodeList tableNameNodeList = tableElem.getElementsByTagName(TABLENAME_TAG);
        NodeList columnNodeList = tableElem.getElementsByTagName(COLUMN_TAG);
        
        Node tableNameNode = tableNameNodeList.item(0);
        String rtrnStr = tableNameNode.getFirstChild().getNodeValue();
        // The key is the element name, so every row map holds its table name under the key
        // TABLENAME, and a column whose NAME is TABLENAME would overwrite it.
        rowMap.put(tableNameNode.getNodeName(), rtrnStr);
        String index = tableNameNode.getAttributes().getNamedItem(INDEX_TAG).getNodeValue();
        for (int j=0; j<columnNodeList.getLength(); j++){
          Element columnData = (Element) columnNodeList.item(j);
          Node columnName = columnData.getElementsByTagName(NAME_TAG).item(0);
          Node columnValue = columnData.getElementsByTagName(VALUE_TAG).item(0);
          
          // A later COLUMN with the same NAME overwrites an earlier one in the row map.
          rowMap.put(columnName.getFirstChild().getNodeValue(), columnValue.getFirstChild().getNodeValue());
        }
        // new Integer throws NumberFormatException when INDEX is not an integer.
        tableMap.put(new Integer(index), rowMap);
      }
    }
    return tableMap;
  }

  /**
   * Collects, for each parentTag element below the root in document order, the first-child value
   * of every descendant element into one flat list. A matching parent with no element descendants
   * aborts the whole call with IllegalTagNameException, discarding values already gathered.
   */
  public List getAllValues(String parentTag){
    List returnList = new ArrayList();
    NodeList parentNodeList = this.document.getDocumentElement().getElementsByTagName(parentTag);
    if (parentNodeList.getLength() == 0){
      throw new IllegalTagNameException(buildNotFoundMessage(parentTag));
    }
    else{
      for (int k=0;k<parentNodeList.getLength();k++){
        NodeList childNodeList = ((Element)parentNodeList.item(k)).getElementsByTagName("*");
        if (childNodeList.getLength() == 0){
          throw new IllegalTagNameException(buildNotFoundMessage(parentTag));
        }
        else {
          for (int i=0;i<childNodeList.getLength();i++){
            // Descendants include nested elements, so for a child that contains elements the value
            // is that of its first child node, null when that node is an element; an empty
            // descendant has no first child and makes this line throw NullPointerException.
            returnList.add(childNodeList.item(i).getFirstChild().getNodeValue());
          }
        }
      }
    }
    return returnList;
  }

  protected String buildNotFoundMessage(String tagName){
    return this.notFoundPrefix +tagName;
  }
}
