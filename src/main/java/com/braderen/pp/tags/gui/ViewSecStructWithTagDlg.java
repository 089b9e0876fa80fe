/*
 * Dialog that shows dimer and hairpin secondary structures of an oligo set together with a
 * bead-tag status control. Each constructor stores its inputs, then builds components, lays them
 * out and matches the button sizes, in that order, since setLayout uses the checkbox and panel
 * that initializeComponents creates. Checking the box marks the tag as added through isTagStatus
 * and a red status label; with no dimers or hairpins the box is checked and locked. isForMLPA
 * swaps the checkbox and label texts for MLPAMenuBundle entries.
 */
package com.braderen.pp.tags.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewSecStructWithTagDlg extends PAbstractDlg {

	/**
	 * Values for itsSecStructFor; of these only SYBRGREEN_SEARCH is tested in this class, where
	 * with isToShowMutant it leaves out the structure pane.
	 */
	public static final int BEACON_SEARCH = 0;
	public static final int PRIMER_SEARCH = 1;
	public static final int PROBE_SEARCH = 2;
	public static final int TAQMAN_SEARCH = 3;
	public static final int SYBRGREEN_SEARCH = 4;

	private JTextField itsAccnNoTxtFld;
	protected SecStructInput itsSecStructures;
	private JPanel itsTagStatusPanel;
	private JTextField itsTagNameTxtField;
	public JLabel itsTagStatusLabel;
	protected int[] itsOligoTypeArr;
	public static final int DIMER_ROW_HEIGHT = 50;
	public static final int HAIRPIN_ROW_HEIGHT = 50;
	public static final int BEACON_HAIRPIN_ROW_HEIGHT = 85;
	private int itsHairpinRowHeight = HAIRPIN_ROW_HEIGHT;

	/**
	 * Passed to SecStructTabbedPaneWithTagDlg; it stays null when either of the first two
	 * constructors is used.
	 */
	protected String itsBeadTag;
	/**
	 * Follows the checkbox only through its action listener: setTagSelChkBox and the auto-check in
	 * setLayout change the box without changing this flag.
	 */
	protected boolean isTagStatus;
	protected JCheckBox itsTagStatusChkBox;
	protected int itsSecStructFor;
	private String itsHelpFile;
	private String itsHelpFileIntrBookMark = "";
	private boolean isToShowMutant = false;
	private boolean isForMLPA = false;
	

	// Constructor 1
	public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructInput itsSecStructures, int[] itsOligoTypeArr, int itsSecStructFor,
			String helpfile,String itsDlgTilte) {
		super(parentFrame, itsDlgTilte);
		this.itsSecStructures = itsSecStructures;
		this.itsOligoTypeArr = itsOligoTypeArr;
		this.itsSecStructFor = itsSecStructFor;
		this.itsHelpFile = helpfile;
				
		// initializeComponents must run before setLayout, which places the checkbox and status
		// panel created there.
		initializeComponents();
		setLayout();
		
		// Help and the narrower of OK or Cancel take the wider one's preferred size; on equal
		// widths Cancel's size is used.
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}		
		

		pack();

		// Size is set after pack to 90% of the parent frame, e.g. a 1000x800 frame gives a 900x720
		// dialog.
		setSize((int)(itsParentFrame.getWidth()*0.9),(int)(itsParentFrame.getHeight()*0.9) );
		setResizable(true);
		
		Dimension itsScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension itsFrameSize = this.getSize();
		// Centring example: on a 1920x1080 screen a 900x720 dialog goes to (510, 180).
		this.setLocation((itsScreenSize.width / 2) - (itsFrameSize.width / 2),
				(itsScreenSize.height / 2) - (itsFrameSize.height / 2));

	}// end of constructor 1

	
	// Constructor 2
	public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructInput itsSecStructures, int[] itsOligoTypeArr, int itsSecStructFor,
			String helpfile,String itsDlgTilte, boolean isToShowMutant) {
		super(parentFrame, itsDlgTilte);
		this.itsSecStructures = itsSecStructures;
		this.itsOligoTypeArr = itsOligoTypeArr;
		this.itsSecStructFor = itsSecStructFor;
		this.itsHelpFile = helpfile;
		this.isToShowMutant = isToShowMutant;
				
		initializeComponents();
		setLayout();
		
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}			
		

		// Unlike the first constructor, sizing and placement are left to the inherited
		// three-argument pack overload.
		pack((int)(itsParentFrame.getWidth()*0.9),(int)(itsParentFrame.getHeight()*0.9), true);
	}// end of constructor2
	
	// Constructor 3
	public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructInput itsSecStructures, int[] itsOligoTypeArr, int itsSecStructFor,
			String helpfile,String itsDlgTilte, boolean isToShowMutant, String beadTag) {
		super(parentFrame, itsDlgTilte);
		this.itsSecStructures = itsSecStructures;
		this.itsOligoTypeArr = itsOligoTypeArr;
		this.itsSecStructFor = itsSecStructFor;
		this.itsHelpFile = helpfile;
		this.itsBeadTag = beadTag;
		this.isToShowMutant = isToShowMutant;
				
		initializeComponents();
		setLayout();
		
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}	
		

		pack((int)(itsParentFrame.getWidth()*0.9),(int)(itsParentFrame.getHeight()*0.9), true);
	}// end of constructor3
	
    public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructInput itsSecStructures, int[] itsOligoTypeArr, int itsSecStructFor,
			String helpfile,String itsDlgTilte, boolean isToShowMutant, String beadTag, boolean isForMLPA) {
		super(parentFrame, itsDlgTilte);
		this.itsSecStructures = itsSecStructures;
		this.itsOligoTypeArr = itsOligoTypeArr;
		this.itsSecStructFor = itsSecStructFor;
		this.itsHelpFile = helpfile;
		this.itsBeadTag = beadTag;
		this.isToShowMutant = isToShowMutant;
		// isForMLPA must be set before initializeComponents and accNoPanel choose between
		// MenuBundle and MLPAMenuBundle texts.
		this.isForMLPA = isForMLPA;
				
		initializeComponents();
		setLayout();
		
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}	
		

		pack((int)(itsParentFrame.getWidth()*0.9),(int)(itsParentFrame.getHeight()*0.9), true);
	}// end of constructor4

	protected void initializeComponents() {

		super.initializeComponents();
		
		// The accession field is disabled with black disabled text on the dialog background so it
		// reads like a label; the tooltip shows the full number when 14 columns are too narrow.
		itsAccnNoTxtFld = new JTextField(itsSecStructures.getAccessionNo());		
		itsAccnNoTxtFld.setColumns(14);
		itsAccnNoTxtFld.setEnabled(false);
		itsAccnNoTxtFld.setBackground(this.getBackground());
		itsAccnNoTxtFld.setDisabledTextColor(Color.black);
		itsAccnNoTxtFld.setToolTipText(itsSecStructures.getAccessionNo());
		
		if(!isForMLPA) {
			itsTagStatusChkBox = new JCheckBox(MenuBundle.getValue("SELECT_TAG_ADDITION"));
		} else {
			itsTagStatusChkBox = new JCheckBox(MLPAMenuBundle.getValue("MLPA_SELECT_TAG_ADDITION"));
		}
		
		// Keeps isTagStatus and the status label in step with the box: checked gives "Added*",
		// cleared gives "Failed".
		itsTagStatusChkBox.addActionListener(new AbstractAction() {
		
			public void actionPerformed(ActionEvent ae) {
				if (itsTagStatusChkBox.isSelected()) {
					setTagStatus(true);
					itsTagStatusLabel.setText("Added*");
				} else {
					itsTagStatusLabel.setText("Failed");
					setTagStatus(false);
				}				
			}
			
		});
		
		itsTagStatusPanel = new JPanel();
		itsTagStatusLabel = new JLabel();
		itsTagStatusLabel.setForeground(Color.RED);
		itsTagStatusLabel.setBackground(Color.RED);
		
		// Display-only in the same way as the accession field; it is reached through
		// getTagNameTxtField and setTagNameTxtField.
		itsTagNameTxtField = new JTextField(15);
		itsTagNameTxtField.setEnabled(false);
		itsTagNameTxtField.setBackground(this.getBackground());
		itsTagNameTxtField.setDisabledTextColor(Color.black);
		
	}

	protected void setLayout() {

		JPanel paneltab;
		paneltab = new JPanel(new FlowLayout(FlowLayout.LEFT));
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
	    // The structure pane is left out only for SYBRGREEN_SEARCH with isToShowMutant set,
	    // leaving just the header and buttons.
	    if(!(itsSecStructFor == SYBRGREEN_SEARCH && isToShowMutant == true))
	    {
	    	 // With no dimers and no hairpins the box is checked and disabled; setSelected fires
	    	 // no ActionEvent, so isTagStatus and the status label are not updated here.
	    	 if((itsSecStructures.getDimerList()).isEmpty()&& (itsSecStructures.getHairpinList()).isEmpty()) 
			 {
			     itsTagStatusChkBox.setSelected(true);			
			     itsTagStatusChkBox.setEnabled(false); 
			 }			 
	    	 getContentPane().add(new SecStructTabbedPaneWithTagDlg(this.itsSecStructures, this.itsSecStructFor,this.itsOligoTypeArr, true, itsBeadTag),	BorderLayout.CENTER);
	    	 
	    }
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);		
	}
	
	/**
	 * Only OK and Help are placed; Cancel is sized in the constructors but not added.
	 */
	protected JPanel btnPanel() {
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT));	
		pane.add(itsOkBtn);
		pane.add(itsHelpBtn);
		return pane;
	}
	
	/**
	 * Builds the header row: accession label and field, a 10-pixel gap, the bead-tag label and
	 * name field, then the status panel with the checkbox, a 15-pixel gap and the Status label.
	 */
	protected JPanel accNoPanel() {
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT));		
		
		JPanel panel = new JPanel();		
		JLabel itsLabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		panel.add(itsLabel);
		
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(itsAccnNoTxtFld, BorderLayout.EAST);
		panel.add(pnl);
		
		panel.add(Box.createRigidArea(new Dimension(10, 5)));
		
		JLabel lbl = null;
		if(!isForMLPA) {
			 lbl = new JLabel(MenuBundle.getValue("BEAD_TAG_NAME_LABEL"));
		} else {
			lbl = new JLabel(MLPAMenuBundle.getValue("MLPA_BEAD_TAG_NAME_LABEL"));
		}
		// Links the label to the tag name field for accessibility and mnemonics.
		lbl.setLabelFor(itsTagNameTxtField);
		panel.add(lbl);
		
		
		JPanel panTag = new JPanel(new BorderLayout());
		panTag.add(itsTagNameTxtField, BorderLayout.EAST);
		panel.add(panTag);
		
		itsTagStatusPanel.setLayout(new BoxLayout(itsTagStatusPanel, BoxLayout.X_AXIS));
		itsTagStatusPanel.add(itsTagStatusChkBox);
		itsTagStatusPanel.add(Box.createRigidArea(new Dimension(15, 5)));
		
		JLabel text = new JLabel("Status: ");
		itsTagStatusPanel.add(text);
		itsTagStatusPanel.add(itsTagStatusLabel);
		
		pane.add(panel);
		pane.add(itsTagStatusPanel);
		
		return pane;
	}	
	

	protected void actions(ActionEvent e) {
		// Both commands are compared with localized bundle text, so the button labels must come
		// from the same bundle entries.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

			dispose();
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				 // The bundle bookmark is used only when no value was passed to
				 // setHelpFileBookMark.
				 if (itsHelpFileIntrBookMark == null || itsHelpFileIntrBookMark.length() == 0)
					 itsHelpFileIntrBookMark = FileBundle.getValue("FLEX_TAG_SEC_STRUCT_DLG_HELP_INDEX");
	             // Any exception while building or showing help is printed and the dialog stays
	             // open.
	             itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFile,itsHelpFileIntrBookMark);
				itsHelpDialog.showHelp();
			} catch (Exception itsE) {
				itsE.printStackTrace();
			}
		}

	}
	

	public void setHelpFileBookMark(String itsHelpFileIntrBookMark) {
		this.itsHelpFileIntrBookMark = itsHelpFileIntrBookMark;
	}
	
	public String getHelpFileBookMark() {
		return itsHelpFileIntrBookMark;
	}

	@Override
	protected Component getIntiatorComponent() {
		
		return null;
	}

	public boolean isTagStatus() {
		return isTagStatus;
	}

	public void setTagStatus(boolean isTagStatus) {
		this.isTagStatus = isTagStatus;
	}	
	
	public void setTagSelChkBox(boolean flag) {		
		// Enables or disables the box by flag but checks it whatever flag is; isTagStatus and the
		// label are unchanged.
		itsTagStatusChkBox.setEnabled(flag);
		itsTagStatusChkBox.setSelected(true);		
	}

	public boolean isTagSelChkBox() {		
		// Reports whether the box is enabled, not whether it is checked.
		return itsTagStatusChkBox.isEnabled();
	}

	public JPanel getTagStatusPanel() {
		return itsTagStatusPanel;
	}
	
	public JCheckBox getTagStatusChkBox() {
		return itsTagStatusChkBox;
	}

	public void setTagStatusPanel(JPanel tagStatusPanel) {
		// Only changes what getTagStatusPanel returns; the panel already placed by accNoPanel
		// stays on screen.
		itsTagStatusPanel = tagStatusPanel;
	}

	public String getTagStatusLabelStr() {
		return itsTagStatusLabel.getText();
	}
	
	public void setTagStatusLabelStr(String text) {
		itsTagStatusLabel.setText(text);
	}

	public JTextField getTagNameTxtField() {
		return itsTagNameTxtField;
	}

	public void setTagNameTxtField(JTextField tagNameTxtField) {
		itsTagNameTxtField = tagNameTxtField;
	}

}// end of class
