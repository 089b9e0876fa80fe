package com.braderen.pp.mutation.control;

import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.pp.mutation.data.RSMutation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Reads a refSNP report page line by line. It collects organism, variation class, alleles, strain,
 * ancestral allele, clinical association and the flanking sequence, and then builds one
 * RSMutation.
 */
public class RSIDSeqParser {

	String itsOrganism;
	String itsVariationClass;
	String itsRefSNPAllele;
	String itsStrain;
	String itsAncestralAllele;
	String itsClinicalAssociation;
	String itsDefinition;

	String itsSeqBases = "";

	int itsMutationPos = -1;
	int itsFeatureCounter  = 0;

	List itsMutationInfoList = new ArrayList();

	public BufferedReader itsBufReader  = null;
	
	String itsURLStr;
	
	/**
	 * SEQ_STATUS becomes INVALID on the early returns in parse and on an exception caught there.
	 */
	public final int SEQ_STATUS_VALID   = 1;
	public final int SEQ_STATUS_INVALID = 2;

	public int SEQ_STATUS = SEQ_STATUS_VALID;

	boolean isMutationFound = false;
	boolean isColorBegin = false;
	
	/**
	 * If opening the URL fails, the trace is printed and itsBufReader stays null.
	 */
	public RSIDSeqParser(String argURLStr){
		try{
			itsURLStr = argURLStr;
			URL url = new URL(itsURLStr);

			itsBufReader = new BufferedReader(new InputStreamReader(url.openConnection().getInputStream()));

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}//end constructor

	public RSIDSeqParser(){

	}//end constructor
	

	
	//Do lots of mutation stuffs depending on the sequences.
	public void parse(BufferedReader bufReader){
		String line = "";

		this.itsBufReader = bufReader;
		try{
			while((line = itsBufReader.readLine()) != null){
				if(line.indexOf("Reference SNP(refSNP) Cluster Report:") > -1){	//RS id 
					// This skips the page title line, which contains the same phrase.
					if(line.toLowerCase().indexOf("title") == -1){
						//Reference SNP(refSNP) Cluster Report:  <B>rs123</B>
						int first_colon_pos = line.indexOf(":");
						//index of "rs" --> colon+2
						int openingtag_pos  = line.indexOf("<", first_colon_pos+3);
						String rsid_number = line.substring(first_colon_pos + 2, openingtag_pos);
						String temp = "";
						// Reads up to the "Map to Genome Build:" line. If the stream ends first,
						// the report is marked invalid.
						while(true){
							line = itsBufReader.readLine();
							if(line == null){
								SEQ_STATUS = SEQ_STATUS_INVALID;
								return;
							}
							int org_ind = line.indexOf("Organism:");
							if(org_ind > -1){
								int table_end = line.toLowerCase().indexOf("</tr>");
								// 9 is the length of "Organism:", so the value starts right after
								// the label.
								if(org_ind + 9 < table_end){
									itsOrganism = MultiplexViewUtil.replace(removeTags(line.substring(org_ind + 9, table_end)), "#", "");
									itsOrganism = MultiplexViewUtil.replace(itsOrganism, "&nbsp;", " ");
									itsOrganism = MultiplexViewUtil.replace(itsOrganism, "#", "").trim();
								}
							}
							
							//Have to read upto Variation Class and RefSNP Alleles.
							//</A></TH>
							//  DIP OCA2  
							//</TH>
							//Map to Genome Build:  <TH> <A href="http://www.ncbi.nlm.nih.gov/projects/mapview/map_search.cgi?chr=15&rs=1800404"><IMG border="0" src="/images/but_chr_mapview.gif" align="absmiddle" alt="MapViewer"></IMG></A></TH>   
							if(line.indexOf("Map to Genome Build:") > -1){
								// temp keeps the rest of this line from its "</TH>", so
								// parseSNPInfo can find the first row on it.
								temp = line.substring( line.indexOf("</TH>", line.indexOf("Map to Genome Build:")));
								break;
							}
						}//end while					

						// Only when this same line also contains "Variation Class:" is temp passed
						// on.
						if(line.indexOf("Variation Class:") > -1){
							parseSNPInfo(itsBufReader, temp);
						}else{
							parseSNPInfo(itsBufReader, "");	
						}				
					}//end if					
				}//end if
				
				if(line.indexOf("Fasta sequence") > -1){	//Sequence Start
					//Fasta sequence ...<TABLE><TR><TD>
					parseBasesDef(itsBufReader);
				}
			}//end while

			if(itsVariationClass == null || itsSeqBases == null || itsDefinition == null){
				SEQ_STATUS = SEQ_STATUS_INVALID;
				return;
			}
			// The report is marked invalid only when all three fields are short; one short field
			// alone is accepted.
			if(itsVariationClass.length() < 2 && itsSeqBases.length() < 3 && itsDefinition.length() < 5){
				SEQ_STATUS = SEQ_STATUS_INVALID;
				return;
			}
			// This must run before updateWildBaseInOrigSeqBases, which reads itsMutationInfoList.
			generateMutationInfo();
			updateWildBaseInOrigSeqBases();			
		}catch(Exception ex){
			ex.printStackTrace();
			SEQ_STATUS = SEQ_STATUS_INVALID;
		}finally{
			try{
				if(itsBufReader != null){
					itsBufReader.close();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}//end method

	/**
	 * Retrieves the SNP information, e.g. associated strain, allele, clinical association, ancestral type, etc. 
	 * 
	 * @param reader the reader
	 * @param temp the temp
	 */
	private void parseSNPInfo(BufferedReader reader, String temp){	//Retrieves SNP information...
		try{
			String SNPInfoStr = "";
			StringBuffer TRAndTempBuf = new StringBuffer(temp);
			
			//Retrieve all strings FROM variation cl upto --> In this context, the Refsnp ---[Variation Class:]---->  ...
			//... are organized in the following sections.</B></DIV>
			while(true){
				// Lines are joined until the sentinel sentence. If the stream ends before it, an
				// exception is caught and the remaining fields stay unset.
				SNPInfoStr = reader.readLine();
				TRAndTempBuf.append(SNPInfoStr.trim() + " ");
				if(SNPInfoStr.toLowerCase().indexOf("are organized in the following sections") != -1){
					break;
				}
			}//end while

			//Now, find the <TR> <TD> ...
			String SNPInfoStrBuf = TRAndTempBuf.toString();
			int hstart = SNPInfoStrBuf.indexOf("</TH");
			// The +4 skips "<TR" and the character after it. Each row's label is followed by two
			// tokens to skip and then the value.
			int TRStartPos = SNPInfoStrBuf.indexOf("<TR", hstart +1);
			int TRClosePos = SNPInfoStrBuf.indexOf("</TR", TRStartPos + 1);
			
			while(TRStartPos != -1 && TRClosePos != -1){
				//Tags are replaced by # separators.
				String currLine = removeTags(SNPInfoStrBuf.substring(TRStartPos + 4, TRClosePos));				
				StringTokenizer strTok = new StringTokenizer(currLine, "#", false);
					
				while(strTok.hasMoreTokens()){
					if(currLine.indexOf("Variation Class:") > -1){
						//Variation Class:  #  MIXED:DIP ...
						strTok.nextToken();
						strTok.nextToken();
						String currStr1 = strTok.nextToken();
						// Keeps the text before ":", so "MIXED:DIP" becomes "MIXED". A value with
						// no ":" throws, and the catch ends the row scan.
						itsVariationClass = currStr1.substring(0, currStr1.indexOf(":"));
						break;
					}else if(currLine.indexOf("RefSNP Alleles:") > -1){
						//RefSNP Alleles:  #  -/A/A/A
						strTok.nextToken();
						strTok.nextToken();
						itsRefSNPAllele = strTok.nextToken();
						break;
					}else if(currLine.indexOf("Strain:") > -1){
						//Strain:  #  BUB/BnJ
						strTok.nextToken();
						strTok.nextToken();
						itsStrain = strTok.nextToken();
						break;
					}else if(currLine.indexOf("Ancestral Allele:") > -1){
						//Ancestral Allele:  #  C
						strTok.nextToken();
						strTok.nextToken();
						itsAncestralAllele = strTok.nextToken();
						break;
					}else if(currLine.indexOf("Clinical Association:") > -1){
						//Clinical Association:  #  Pigmentation
						strTok.nextToken();
						strTok.nextToken();
						itsClinicalAssociation = strTok.nextToken();
						break;
					}else{
						strTok.nextToken();
					}
				}//end while(strTok.hasMoreTokens())
	
				TRStartPos = SNPInfoStrBuf.indexOf("<TR", TRClosePos + 1);
				TRClosePos = SNPInfoStrBuf.indexOf("</TR", TRStartPos + 1);						
			}//end while
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}//end method

	private String removeTags(String str){
		//Replace each < ... > tag with #.
		int ltPos = str.indexOf("<");
		int gtPos = str.indexOf(">", ltPos);
		StringBuffer buff = new StringBuffer();
		// The search restarts from the start of the string each time. A "<" with no later ">" ends
		// the loop and is left in place.
		while(ltPos != -1 && gtPos != -1){
			String tag = str.substring(ltPos, gtPos + 1);
			str = MultiplexViewUtil.replace(str, tag, "#");
			ltPos = str.indexOf("<");
			gtPos = str.indexOf(">", ltPos);
		}//end while
		return str;		
	}//end method

	private void parseBasesDef(BufferedReader reader){
		String line = "";
		try{
			//gnl|dbSNP|rs55687415 allelePos=151 taxid=9606 totalLen=331 gnlType=dbSNP gnlPrimaryId=rs55687415 gnlArt=NCBI_UNMAPPED gnlVer=0 gbUID=29144 locType=range snpClass=snv snpType=notwithdrawn operName=observed mol=genomic method=genotype alleles ='R=G/A' moltype=gDNA>
			while(true){
				line = reader.readLine();
				// Waits for the definition line carrying every marker. If the stream ends first,
				// itsDefinition stays null, and parse then marks the report invalid.
				if(line.indexOf("gnl") > -1  && line.indexOf("dbSNP") > -1 && 
				   line.indexOf("rs") > -1   && line.indexOf("allelePos") > -1 &&
				   line.indexOf("totalLen") > -1  && line.indexOf("taxid") > -1){
					   if(line.toLowerCase().indexOf("snpclass") > -1 && line.indexOf("alleles") > -1 &&
						  line.indexOf("mol") > -1  && line.indexOf("build") > -1){
							  break;	//got what we need...
					   }
				}
			}//end while
			
			// The definition runs from "gnl" to the first "<" after "build=". The rest of that
			// line is the first sequence chunk.
			int tagEnd = line.indexOf("<", line.indexOf("build="));
			itsDefinition = line.substring(line.indexOf("gnl"), tagEnd);
			//<BR/> gcacacactcacccaccacacacctactccccactccacccaccactttcctcctcccactt<FONT
			String seq = line.substring(tagEnd);
			seq = seq.trim();
			parseBases(seq);

			while(true){
				line = reader.readLine();
				// The closing "</font></pre>" line is itself passed to parseBases before the loop
				// stops.
				parseBases(line);
				if(line.toLowerCase().indexOf("</font></pre>") != -1){
					break;
				}
			}

			while(true){
				line = reader.readLine();
				if(line == null){
					break;
				}
				if(line.toLowerCase().indexOf("geneview via analysis of contig annotation") > -1){
					// Geneview via Analysis of Contig Annotation:  KRTAP26-1</A>
					String geneStr = line.substring(line.indexOf(":") + 1);
					String currLine = removeTags(geneStr);
					currLine = MultiplexViewUtil.replace(currLine, "#", "");
					currLine = MultiplexViewUtil.replace(currLine, "&nbsp;", " ");										
					// If the cleaned gene text is exactly "#  #", only the organism is used.
					if(!currLine.trim().equals("#  #")){
						itsDefinition = itsOrganism + " " + currLine.trim();
					}else{
						itsDefinition = itsOrganism;
					}
					
					break;
				}else if(line.toLowerCase().indexOf("integrated maps") != -1){
					if(line.toLowerCase().indexOf("no link established by analysis") != -1){
						if(line.toLowerCase().indexOf("view variations for gene") != -1){
							break;
						}
					}
				}
			}//end while
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}//end method
	
	
	private void parseBases(String sq_line){
		StringTokenizer strTok = new StringTokenizer(sq_line, "<> ", false);
		String currStr; 
		String prevStr = "";
		while(strTok.hasMoreTokens()){
			//<BR/> gcacacactcaccc<FONT color=#ff0000>A</FONT>ccacacacctactccccac...

			currStr = strTok.nextToken();
			//One of PRE, FONT, br is the tag.
			if(currStr.toLowerCase().indexOf("pre") > -1 || currStr.toLowerCase().indexOf("font") > -1 || 
			   currStr.toLowerCase().indexOf("face") > -1 || currStr.toLowerCase().indexOf("courier") > -1 ||
			   currStr.toLowerCase().indexOf("br") > -1){
				prevStr = currStr;
				if(isColorBegin && currStr.toLowerCase().indexOf("/font") > -1){
					isColorBegin = false;
				}				
				continue;
			}else if(currStr.toLowerCase().indexOf("color") > -1){	//ends with #ff0000...
				isColorBegin = true;
				String substr = currStr.substring(currStr.indexOf("=") + 1);	//e.g. "333" , "999", "ff0000"
				prevStr = currStr;
			}else{
				// The first single-character token right after a color token is the variant base.
				// Its position is 1-based: 60 bases read, then "A", gives itsMutationPos 61.
				// isMutationFound keeps later highlights from moving it.
				if(currStr.length() == 1 && prevStr.indexOf("color") > -1 && !isMutationFound){
					itsMutationPos = itsSeqBases.length() + 1;	//1 is added for counting bases from position 1
					isMutationFound = true;
					isColorBegin = false;
				}//end if
				itsSeqBases += currStr.toUpperCase();
				prevStr = currStr;	
			}//end else
			
			//<BR/> ggcctgtcctgtaaatcaatgctactaacacctgtctttactgaagcgcagacatactt<FONT color=#ff0000>A</FONT>ataaacctttctc<p/>Organism:  Homo sapiens<br/>			
		}//end while		
	}//end method

	
	//If ancestral allele information not present, go for normal method...
	private void generateMutationInfo(){
		String allele = itsRefSNPAllele;
		String compl  = "";
		
		StringTokenizer strTok = new StringTokenizer(allele, "/", false);
		String wildBases = "";
		List mutantBasesList = new ArrayList(strTok.countTokens() - 1);
		
		// Any first allele starting with "-" collapses to "-". For example, "-/A/A/A" gives wild
		// "-" and mutants [A, A, A].
		wildBases = strTok.nextToken();	//First one is the mutation site...
		if(wildBases.startsWith("-")){
			wildBases = "-";
		}
		
		//Add mutant bases...
		while(strTok.hasMoreTokens()){	//Check -GA[-/A/A/A]CA ....			
			//correct
			//-/GAA/G
			//A/G
			//A/T
			//wrong
			//T/A/A/-
			//--/CCATT
			//-///-/GAA/C/A
			//-/GAA/**/A
			String mutText = strTok.nextToken();
			mutantBasesList.add(mutText);
		}//end while

		// For an SNP whose ancestral allele differs from the first allele, the ancestral allele
		// becomes the wild base and the first allele moves to the end of the mutants. For example,
		// "A/G" with ancestral "G" gives wild G and mutants [A]. Without an ancestral allele the
		// first allele stays the wild base.
		if(itsVariationClass.equals("SNP") && itsAncestralAllele != null && !itsAncestralAllele.equalsIgnoreCase("Not available") && 
		   !itsAncestralAllele.equalsIgnoreCase(wildBases)){	//If Ancestral Allele found
			//The ancestral allele is the wild base; swap it with the first reported allele.
			mutantBasesList.remove(itsAncestralAllele);
			mutantBasesList.add(wildBases);	
			wildBases = itsAncestralAllele;
		}
		
		RSMutation currRSMutation = new RSMutation();
		currRSMutation.setStartPos(itsMutationPos);
		currRSMutation.setMutationSite(itsRefSNPAllele);
		if(itsVariationClass.equals("DIP")){
		}
		// Other classes, such as "DIP", keep their text unchanged. Only SNP sets status true.
		if(itsVariationClass.equals("MIXED")){
			itsVariationClass = "Mixed";
		}else if(itsVariationClass.equals("SNP")){
			itsVariationClass = "Snp";
			currRSMutation.setStatus(true);
		}
		
		currRSMutation.setFeatureType(itsVariationClass);
		itsFeatureCounter++;
		currRSMutation.setFeatureNo(itsFeatureCounter);
		currRSMutation.setFeatureBases(itsRefSNPAllele);
		currRSMutation.setMutantBasesList(mutantBasesList);
		currRSMutation.setWildBases(wildBases);
		currRSMutation.setChecked(true);
		itsMutationInfoList.add(currRSMutation);
	}//end method
	
	private void updateWildBaseInOrigSeqBases(){
		//Replace the base at each mutation position with its wild bases.
		StringBuffer buff = new StringBuffer(itsSeqBases);
		RSMutation currRSMutation;
		int posCounter = -1;
		for(int i = 0; i < itsMutationInfoList.size(); i++){
			currRSMutation = (RSMutation)itsMutationInfoList.get(i);
			int startPos  = currRSMutation.getStartPos();
			String wildBaseStr = currRSMutation.getWildBases().trim();
			if(wildBaseStr.length() > 0){
				if(wildBaseStr.equals("-")){
					// startPos is 1-based and must be at least 1. A "-" wild base deletes the
					// highlighted base, and a longer wild string replaces that single base,
					// shifting later positions.
					buff.deleteCharAt(startPos-1);
				}else{
					//Add wildbase length -1 chars to this...
					buff.replace(startPos - 1, startPos, wildBaseStr);
				}				
			}//end if
		}//end for
		itsSeqBases = buff.toString();
	}//end method
	
	
	public String getSeqBases(){
		return itsSeqBases;
	}//end method
	
	public List getMutationInfoList(){
		return itsMutationInfoList;
	}//end method

	public String getDefinition(){
		return itsDefinition;
	}//end method
	
	public static void main(String args[]){
		List rsidList = new ArrayList();
		rsidList.add("rs55687415");
		rsidList.add("rs56355127");
		rsidList.add("rs123");
		
		RSIDSeqParser parser;
		for(int i=0; i < rsidList.size(); i++){
			// The refSNP report server comes from the setting rsid.url (a stand-in on this machine).
			parser = new RSIDSeqParser(System.getProperty("rsid.url", "http://localhost:8089/SNP/snp_ref.cgi?rs=") + rsidList.get(i));
			parser.parse(parser.itsBufReader);		
			System.out.println(rsidList.get(i) + ": " + parser.getDefinition());
			System.out.println(parser.getSeqBases());
			for(int j=0; j < parser.getMutationInfoList().size(); j++){
				System.out.println(((RSMutation)parser.getMutationInfoList().get(j)).getFormattedMutationsInfo());
			}
		}		
	}//end method
	
}//end class
