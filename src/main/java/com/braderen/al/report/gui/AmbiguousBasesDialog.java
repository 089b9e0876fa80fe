/*
 * Shows a grid of ambiguous base codes and expands a typed sequence into every plain-base sequence
 * it can stand for. The constructor fills the grid from IupacConstants.IUPAC_TABLE and then calls
 * setLayout, which creates the input field and output area that later calls need. update puts the
 * field text in a one-element list for calculateDegenrate. That method recurses once per ambiguous
 * code, splitting each with replaceStrwithOriginalBase, and ends in generateView, which fills the
 * read-only output.
 */
package com.braderen.al.report.gui;

import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringDocument;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The AmbiguousBasesDialog dialog.
 * This dialog will display ambiguous bases,
 * user can enter a sequence and see its degenerate base sequences in output <p>
 */

public class AmbiguousBasesDialog extends AbstractDlg {
	//panel to hold corresponding ambiguous bases and their members
	private JPanel itsBasesPanel = new JPanel(new GridLayout(4,3,35,8));
	private StringField itsDegenarteBasesString;
	/**
	 * Letters the input field accepts: the four plain bases and the ambiguous codes, each in both
	 * cases.
	 */
	private final char[] ALLOWED_CHARS = { 'a','t','g','c','A','T','G','C','b','h','k','n','s','w','d','m','r','v','y','B','H','K','N','S','W','D','M','R','V','Y' }; 
	/**
	 * Column count of the input field, which through the scroll pane's preferred size also sets
	 * the output width.
	 */
	private final int MAX_DIGITES = 30;
	private JTextArea itsTextArea;
	private StringDocument itsStringDocument;
	private List itsBasesList = new ArrayList();
	
	
    //Initialize variables
    public AmbiguousBasesDialog(JFrame aParentFrame) {
        super(aParentFrame);
        setTitle("Degenerate Bases");
        super.initializeComponents();
        
        //Concstruct ambiguous bases panel
        String noCompliments = "";
		// Only the first 12 table rows become labels, filling the 4 by 3 grid, while
		// calculateDegenrate searches every row.
		for (int i =0; i< 12;i++) {
			// Column 0 holds the code and column 2 its member bases; a row with code X and bases
			// "AG" gives the label "X = A, G".
			String label = IupacConstants.IUPAC_TABLE[i][0] + " = " + getStr(IupacConstants.IUPAC_TABLE[i][2].toCharArray());
        	JLabel al = new JLabel(label);
        	itsBasesPanel.add(al);
        }
        
        itsBasesPanel.setBorder(BorderFactory.createEmptyBorder(8,8,8,0));
		// Wraps the empty border set just before inside an etched one, so the padding sits inside
		// the etched line; reversing these calls would lose it.
		itsBasesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), itsBasesPanel.getBorder()));
		
        // Creates the text field and output area used by update and generateView, so it must run
        // before either is called.
        setLayout();
		pack();
    }
    
    public void actions(java.awt.event.ActionEvent e) {
        // Only the OK button closes the dialog; other sources are ignored.
        if (e.getSource().equals(this.itsOkBtn))
        	dispose(); //close the window

    }
    
  
    //calculte ambiguous bases sequence
    public void calculateDegenrate(List aStrList)  {
    	int indexFound = 0;
        
       	List strs = aStrList;
        String tempStr;
        int match =-1;
        List tempSeq = new ArrayList();
        ArrayList newStrs = new ArrayList();
        
        List lastStrs = new ArrayList();
        
        // The list must hold at least one string; update always passes one. Only this first string
        // is searched, and the row found is then expanded in every string.
        String aStr = ((String)(strs.get(0)));
      	//look in the first string for the first ambiguous base of the table, stop at the first one found
      	for (int j =0 ; j<IupacConstants.IUPAC_TABLE.length;j++) {
      	    // The string is upper-cased, so a code is found whatever case was typed; rows are
      	    // tried in table order and the first hit wins.
      	    indexFound = aStr.toUpperCase().indexOf(IupacConstants.IUPAC_TABLE[j][0]);
      	    if (indexFound!=-1){
	      	    match=j;
	      		break; 
      	    }
      	}
      	
      	//if a string has base 
      	if (indexFound!=-1) {
      		String bases = IupacConstants.IUPAC_TABLE[match][2];
      		for (int n =0; n< strs.size();n++){
      			// Each string yields one string per member base, so k strings and a two-base code
      			// give 2k strings.
      			tempSeq.addAll(replaceStrwithOriginalBase(((String)(strs.get(n))).toString(), IupacConstants.IUPAC_TABLE[match][0],bases));
      		}
      		
      	}else {//no matching base found , so add the strs to return List
      		
      		for (int p=0;p< strs.size();p++){
      		    lastStrs.add((String)(strs.get(p)));
      		}
      		// No code is left, so these strings are final; tempSeq stays empty and the call ends
      		// in generateView.
      		newStrs=(ArrayList)lastStrs;
      	}
      	
      	//if more match is found , call calculateDegenrate method again
		if (tempSeq.size()>0)
		    calculateDegenrate(tempSeq);
		else {
		    // Example, if A and G match no row: "XX" with X = "AG" gives "AX", "GX", then "AA",
		    // "AG", "GA", "GG", and a third call finds no code and shows those four.
		    generateView(newStrs);
		}
		
      	
   }
   
   
   //seperate single based sequence
	public List replaceStrwithOriginalBase(String aString, String aBase, String aBasesStr){
		List memberStrs = new ArrayList();
		for (int i = 0; i < aBasesStr.length(); i++) {
			String newBase = new String(aBasesStr.toCharArray(),i,1);
			// The (?i) flag makes the match case-insensitive, and replaceFirst changes only the
			// leftmost occurrence, leaving later copies for the next recursion level.
			String reg = "(?i)"+aBase;
			memberStrs.add(aString.replaceFirst(reg,newBase));
		}
		return memberStrs;
	}
	
	public void generateView(List aOutputList)	{
		// Clears the previous result, since each call rebuilds the whole output.
		itsTextArea.setText("");
		// From calculateDegenrate an empty list comes only from a matched row with no member
		// bases; then the typed text is shown as it is.
		if (aOutputList.size()>0) {
			for (int y =0;y< aOutputList.size();y++){
				String str = (String)aOutputList.get(y);
				itsTextArea.append(str+'\n');
			}
		} else 
			itsTextArea.setText(itsDegenarteBasesString.getText());
			
	}
	
	//construct sequence main panel
	public void setLayout() {
        this.getContentPane().setLayout(new BorderLayout());
        
        JPanel topPanel = new JPanel();
        topPanel.add(itsBasesPanel);
        topPanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
		
		this.getContentPane().add(topPanel,BorderLayout.CENTER);
		
		JPanel itsPnl = new JPanel();
		itsDegenarteBasesString = new StringField(ALLOWED_CHARS);
		itsDegenarteBasesString.setColumns(MAX_DIGITES);
		itsDegenarteBasesString.validateOnFocusLost(true);
		itsDegenarteBasesString.setShowCaps(true);
		itsDegenarteBasesString.getDocument().addDocumentListener(new AmbiguousBasesDocListener(this));
        
        JPanel contPnl = new JPanel();
		JPanel sBox = new JPanel();
		sBox.setLayout(new BorderLayout());
		
		JPanel outBox = new JPanel();
		
		sBox.add(new JLabel("Sequence:"),BorderLayout.WEST);
		JPanel txtContPnl = new JPanel();
		txtContPnl.add(itsDegenarteBasesString);
		sBox.add(txtContPnl,BorderLayout.EAST);
		 
		// The parent frame must be an ALTopFrame; its app's itsOS value picks 30 or 35 output
		// columns.
		if (((ALTopFrame) (this.itsParentFrame)).getApp().itsOS == 1)
			itsTextArea = new JTextArea(10,30);
		else
			itsTextArea = new JTextArea(10,35);
			
		itsTextArea.setEditable(false);

		outBox.setLayout(new FlowLayout(FlowLayout.LEFT));
		outBox.setLayout(new BorderLayout());
		outBox.add(new JLabel("Output:"),BorderLayout.WEST);
		JScrollPane scroll = new JScrollPane(itsTextArea);
		outBox.add(scroll, BorderLayout.EAST);
		
		contPnl.setLayout(new BorderLayout());
		contPnl.add(sBox,BorderLayout.NORTH);
		contPnl.add(outBox,BorderLayout.CENTER);
		
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(contPnl,BorderLayout.CENTER);
		
		JPanel pnl1 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnl1.add(itsOkBtn);
		
		pnl.add(pnl1,BorderLayout.SOUTH);

		itsPnl.add(pnl);
		
		// Run after both components exist: the scroll pane is 5 pixels wider than the input field
		// and as tall as the text area's preferred height.
		scroll.setPreferredSize(new Dimension((int) itsDegenarteBasesString.getPreferredSize().getWidth()+5,(int)itsTextArea.getPreferredSize().getHeight()));
		
		this.getContentPane().add(itsPnl, BorderLayout.SOUTH);
	}
	
		
	public void update() {
		String seq = new String(itsDegenarteBasesString.getText());
		List strs = new ArrayList();
		strs.add(seq);
		calculateDegenrate(strs);
	}
	
	private String getStr(char[] aStr) {
		StringBuffer tmpStr = new StringBuffer();
		for (int i = 0;i<aStr.length;i++){
			tmpStr = tmpStr.append(aStr[i]+ ", ");
		}
		// An empty member list takes column 1 of row 3 instead; without it the substring below
		// would get a negative end index.
		if (tmpStr.toString().equals(""))
			tmpStr = tmpStr.append(IupacConstants.IUPAC_TABLE[3][1]+ ", ");
		
		// Drops the trailing ", " left by the loop, so "A, G, " becomes "A, G".
		return tmpStr.toString().substring(0,tmpStr.length()-2);
	}
}
