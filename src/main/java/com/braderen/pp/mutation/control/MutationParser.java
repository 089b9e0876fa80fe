package com.braderen.pp.mutation.control;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.pp.mutation.data.MutationValidator;
import com.braderen.pp.mutation.data.RSMutation;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The MutationParser class has the ability to interpret a mutation sequence.
 * It recognizes many different formats for mutation specification. It goes
 * through the entire mutation sequence from one end to another to make sure
 * that all the mutations are caught.
 */
public class MutationParser { 
	/** The mutation list. */
	List itsMutationList = new ArrayList();
	
	/** The parsed sequence. */
	String itsParsedSeq  = "";
	
	private ProgressBarModel itsProgressBarModel = null;
		
	
	/**
	 * Parses the [*] portion of sequences. Note that this portion could be in the format 
	 * [T/C] or [C/-] or [-/C] or [cccc/ggg] etc. [GA/T/CC] is also an insertion or deletion
	 * mutation.
	 * 
	 * @param seq the seq
	 * 
	 * @return the string
	 */
	public String parse(String seq){
		//Eliminate invalid characters first.
		String validChars = "acgtACGTMRWSYKVHDBN[/]-";
		// Bracket positions below are taken from this filtered string, so spaces, digits and line
		// breaks must be removed first.
		StringBuffer buff = new StringBuffer();
		for(int i=0; i < seq.length(); i++){
			for(int j=0; j < validChars.length(); j++){
				char ch = seq.charAt(i);
				if(ch == validChars.charAt(j)){
					buff.append(ch);
					break;
				}//end if
			}//end for
		}//end for
		
		seq = buff.toString();	//Now, there are no invalid characters.
		
		// parse never resets itsParsedSeq or itsMutationList. A second call on the same instance
		// appends to the first result.
		int i = 0;
		int bracketBeginCount  = 0;
		int bracketEndCount    = 0;
		
		boolean isDefMutationExists = false;
		while(true){
			String currentMutation   = "";
			String currSequence      = "";
			String currMutSiteStr    = "";		
			String mutStartSiteBases = "";
			String mutEndSiteBases   = "";
			
			int currCloseSquareBracketPos = -1;
			bracketBeginCount = seq.indexOf("[", i);
			bracketEndCount   = seq.indexOf("]", i);		
			// The loop ends when no "[" or no "]" remains after i. Any text left over is appended
			// after the loop.
			if(bracketBeginCount == -1 || bracketEndCount == -1){
				break;
			}else if(bracketBeginCount > -1 && bracketBeginCount < bracketEndCount){			
				currSequence = seq.substring(i, bracketBeginCount);
				
				itsParsedSeq += currSequence;
				// Every step re-filters the whole accumulated sequence, so "[", "/", "]" and "-"
				// never stay in it. startPos values rely on this.
				itsParsedSeq = getValidBases(itsParsedSeq);
				mutStartSiteBases = "";					
				
				//for GA[-/A/A/A]CA[GA/AGC]TT[-/AA]GG
				if(seq.indexOf("[", bracketBeginCount+1) != -1){
					// This handles a nested opening bracket such as "GGG[a/t]". The text from the
					// outer "[" to the inner "[" counts as sequence, and the site starts at the
					// inner "[".
					if(seq.indexOf("[", bracketBeginCount + 1) < bracketEndCount){
						//Border condition...
						currSequence = seq.substring(bracketBeginCount, seq.indexOf("[", bracketBeginCount + 1));
						itsParsedSeq += currSequence;
						itsParsedSeq = getValidBases(itsParsedSeq);

						bracketBeginCount = seq.indexOf("[", bracketBeginCount + 1);
					}
				}
				currentMutation = seq.substring(bracketBeginCount+1, bracketEndCount);
				// If a further "[" is still inside the site, only the part after the last "[" is
				// read as alleles.
				int doubleBracketsLastIndex = currentMutation.lastIndexOf("[");
				if(doubleBracketsLastIndex != -1){					
					currSequence = currentMutation.substring(0, doubleBracketsLastIndex);
					itsParsedSeq += currSequence;
					itsParsedSeq = getValidBases(itsParsedSeq);
					currentMutation = currentMutation.substring(doubleBracketsLastIndex + 1);
				}

				//Find out start and end sites in current mutation site for this mutation.
				String defMutantStr = "";
				StringTokenizer stringTokens = new StringTokenizer(currentMutation, "/", false);
				
				try{
					defMutantStr = stringTokens.nextToken();
				}catch(Exception ex){
					
				}

				String matchedStr    = "";
				
				int startPos = 0;
				String comments = "";
				
				// If the first allele has no leading "-", its bases join the parsed sequence, and
				// startPos is the 1-based position of its first base. For example, parsed "A" then
				// "[T/G/C/A]" gives startPos 2 and parsed "AT".
				int ind = defMutantStr.indexOf("-");
				if(ind != 0){	//insertion
					//+1 => zero-based index, convert to 1-based index...
					startPos = itsParsedSeq.length() + 1;
					itsParsedSeq += defMutantStr;
					itsParsedSeq = getValidBases(itsParsedSeq);
					//Now remaining what we get is
					//[/A/A/A]
				}else{	//deletion or insertion ( --> defMutantStr == "-")
					//Therefore it is a random insertion kind of thing.
					startPos = itsParsedSeq.length() + 1;				
					matchedStr = "";
					comments = "DIP case A";
				}	

				i = bracketEndCount + 1;
				
				MutationValidator mutVal = new MutationValidator(currentMutation);
				mutVal.isValidMutantInputFormat();
				mutVal.isMutantValidBasedOnMutationType();
				List validMutantList = mutVal.getValidMutantList();
				//Now you have set a path like this [I/T/AD/DI]
				if(!validMutantList.isEmpty() && (mutVal.getWildBases().length() < 30)){
					String wildBases   = "";
					String mutantBases = "";					
					wildBases = mutVal.getWildBases();
					String mutType = mutVal.getMutantType();					
					// The mutation site joins mutants with no separator, while mutantBases joins
					// them with "/". For example, T and G give "[TG]" and "T/G".
					currMutSiteStr = "[";
					for(int k=0; k < validMutantList.size(); k++){
						currMutSiteStr += validMutantList.get(k).toString();
						mutantBases += validMutantList.get(k).toString();
						if(k != validMutantList.size() - 1){
							mutantBases += "/";
						}
					}
					currMutSiteStr += "]";						

					//Now all these are vital informations about this type of sequence feature.
					RSMutation currRSMutation = new RSMutation();
					currRSMutation.setStartPos(startPos);
					currRSMutation.setWildBases(wildBases);
					currRSMutation.setMutationSite(currMutSiteStr);
					currRSMutation.setFeatureBases(wildBases + "/" + mutantBases);
					currRSMutation.setFeatureType(mutType);
					if(currRSMutation.getFeatureType() == "Snp"){
						currRSMutation.setChecked(true);
						isDefMutationExists = true;
					}					
					itsMutationList.add(currRSMutation);				
				}
			}else{
				// Here "]" comes before "[". Text up to the next "[" is taken as sequence, and
				// scanning resumes at that "[".
				currSequence = seq.substring(i, bracketBeginCount);
				itsParsedSeq += currSequence;
				itsParsedSeq = getValidBases(itsParsedSeq);
				i = bracketBeginCount;	//resume from the next opening bracket
			}//end else
		}//end while(true)

		String currSequence = seq.substring(i);
		itsParsedSeq += currSequence;
		itsParsedSeq = getValidBases(itsParsedSeq);

		//Check if any definite mutation exists in this file.
		if(itsMutationList.size() > 0 && !isDefMutationExists){
			//If not, consider that the first mutation has the definite change.
			//Mark that mutation as checked.
			((RSMutation)itsMutationList.get(0)).setChecked(true);
		}		

		return itsParsedSeq;
	}//end method

	/**
	 * Gets the parsed sequence.
	 * 
	 * @return  parsed sequence.
	 */
	public String getParsedSequence(){
		return itsParsedSeq;
	}//end method

	/**
	 * Gets the mutation list. This list contains the various objects
	 * of type <code><b>RSMutation</b></code>.
	 * 
	 * @return  list consisting of the various mutation objects.
	 */
	public List getMutationList(){
		return itsMutationList;
	}//end method


	public void setProgressBarModel(ProgressBarModel progressBarModel){
		itsProgressBarModel = progressBarModel;
	}//end method

	
	/**
	 * Test method.
	 * 
	 * @param args the args
	 */
	public static void main(String args[]){
		MutationParser mp = new MutationParser();
		System.out.println(mp.parse("[cccc/gggg]A[T/G/C/A]CA[-/A/A]TT[-/AA]GG[AA/TT/GG/CC]AAA[ATGC/GA]AAAAAATTT[GGG[a/t]cccggggg[GA/AGCTA/CGT]ttt"));
		for(int i=0; i < mp.getMutationList().size(); i++){
			System.out.println(((RSMutation)mp.getMutationList().get(i)).getFormattedMutationsInfo());
		}
		System.exit(0);		
	}//end method



	/**
	 * Ironically. method to return valid (CDS) bases from the sequence.
	 * 
	 * @param sequence the sequence
	 * 
	 * @return the valid bases
	 */
	public String getValidBases(String sequence){
		// Keeps only base and ambiguity letters, so "A[T/-]G" becomes "ATG".
		String validChars = "acgtACGTMRWSYKVHDBN";
		//We can have uppercase and lowercase acgt bases.
		StringBuffer buff = new StringBuffer();
		for(int i=0; i < sequence.length(); i++){
			for(int j=0; j < validChars.length(); j++){
				char ch = sequence.charAt(i);
				if(ch == validChars.charAt(j)){
					buff.append(ch);
					break;
				}//end if					
			}//end for-j
		}//end for-i
		return buff.toString();
	}//end method

	
}//end class
