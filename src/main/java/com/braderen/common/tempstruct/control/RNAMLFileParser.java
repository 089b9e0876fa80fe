/*
 * Parses an RNAML stream with the DOM parser and builds a TemplateStruct. The first seq-data text
 * becomes the sequence kept for getSequence. Each base-pair element adds an int[] of its 5' and 3'
 * positions, and the first free-energy value, when present, sets dG. Call getSequence after parse;
 * before that, it returns an empty string.
 */
package com.braderen.common.tempstruct.control;

import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.IOException;
import java.io.InputStream;

/** Reads an RNAML file: the sequence (seq-data), the base pairs (base-pair positions) and the free energy. */
public class RNAMLFileParser implements StructFileParser
{
   private String itsSequence = "";

   public TemplateStruct parse(InputStream in) throws InvalidRNAMLFileException, InvalidFileException, IOException
   {
      Document doc;
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         // No external DTD is loaded and no external entities are expanded, so parsing reads
         // nothing beyond the given stream.
         f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         f.setFeature("http://xml.org/sax/features/external-general-entities", false);
         f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         doc = f.newDocumentBuilder().parse(in);
      } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
         throw new InvalidFileException(e.getMessage());
      }
      NodeList seq = doc.getElementsByTagName("seq-data");
      if (seq.getLength() == 0) throw new InvalidRNAMLFileException("no seq-data");
      // The text is taken as it stands, with surrounding whitespace and line breaks included.
      itsSequence = seq.item(0).getTextContent();
      TemplateStruct ts = new TemplateStruct();
      NodeList pairs = doc.getElementsByTagName("base-pair");
      for (int i = 0; i < pairs.getLength(); i++) {
         Element bp = (Element) pairs.item(i);
         ts.getBasePairsList().add(new int[] {position(bp, "base-id-5p"), position(bp, "base-id-3p")});
      }
      // Free energy is optional; without it, dG keeps its default of 0.
      NodeList energy = doc.getElementsByTagName("free-energy");
      if (energy.getLength() > 0) {
         try {
            ts.setDG(Float.parseFloat(energy.item(0).getTextContent().trim()));
         } catch (NumberFormatException e) {
            throw new InvalidRNAMLFileException("bad free-energy");
         }
      }
      return ts;
   }

   private static int position(Element bp, String end) throws InvalidRNAMLFileException
   {
      NodeList l = bp.getElementsByTagName(end);
      // When the end element is missing, the empty list is reused, item(0) returns null and the
      // parse below fails. That failure, like a non-numeric position, is caught and reported as a
      // missing position.
      NodeList pos = l.getLength() > 0 ? ((Element) l.item(0)).getElementsByTagName("position") : l;
      try {
         return Integer.parseInt(pos.item(0).getTextContent().trim());
      } catch (RuntimeException e) {
         throw new InvalidRNAMLFileException("base-pair without " + end + " position");
      }
   }

   public String getSequence() { return itsSequence; }
}
