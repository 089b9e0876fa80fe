/*
 * Dialog that lets the user choose, before an evaluation run, between the selected sequences that
 * carry SNP information and those that do not. It is set up for primer or capture-probe searches.
 * The constructor takes the parent's selected sequences and splits them by their SNP text. On OK,
 * the SNP choice narrows the list through the frame's allele-specific filter. The caller then
 * reads isSnp() and the non-SNP list.
 */
package com.braderen.pp.general.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SequenceFilterForEvalDlg extends PAbstractDlg {
	
	/**
	 * Expected to be "Primers" or "Capture Probe". Any other value leaves the radio labels, border
	 * title and help dialog unset.
	 */
	private String itsSearchType = "";
	private List itsSelectedSeqInfoList;
	private List itsNonSnpSeqIndexList;
	private List itsSnpSeqIndexList;
	private JRadioButton itsNonSnpOligoRBtn;
	private JRadioButton itsSnpOligoRBtn;
	private String itsNonSnpOligoRBtnLabel;
	private String itsSnpOligoRBtnLabel;
	private String itsBorderTitle;
	/**
	 * Stays false unless OK is pressed with the SNP option and a non-empty filtered list.
	 */
	private boolean isSnp;
	
	/**
	 * Primer and capture-probe labels have the same text; they are chosen by search type in
	 * initializeComponents.
	 */
	private static final String NORMAL_PRIMER = "Templates with no mutation information";
	private static final String SNP_FLANKING_PRIMER = "Templates with SNP information";
	private static final String NORMAL_CAPTURE_PROBE = "Templates with no mutation information"; 
	private static final String ASCP = "Templates with SNP information";
	private static final String PRIMER_BORDER = "Select sequence type";
	private static final String PROBE_BORDER = "Select sequence type";

	public SequenceFilterForEvalDlg(TopFrame p_owner, String p_type){
		super(p_owner, AppContext.APP_TITLE);
		
		itsSearchType = p_type;
		itsSelectedSeqInfoList = itsParentFrame.getSelectedSeqInfo();
		initializeComponents();
		setLayout();
		pack();
	}
	
	public SequenceFilterForEvalDlg(TopFrame p_owner, String p_title, String p_type){
		super(p_owner, p_title);
		itsSearchType = p_type;
		itsSelectedSeqInfoList = itsParentFrame.getSelectedSeqInfo();
		initializeComponents();
		setLayout();
		pack();
	}

	/**
	 * The base class must build the OK, Cancel and Help buttons first, since they are resized and
	 * configured here. The lists must be created before filterList fills them.
	 */
	@Override
	protected void initializeComponents() {
		
		super.initializeComponents();
		itsNonSnpSeqIndexList = new ArrayList();
		itsSnpSeqIndexList = new ArrayList();
		if (itsSearchType.equals("Primers")){
			itsNonSnpOligoRBtnLabel = NORMAL_PRIMER;
			itsSnpOligoRBtnLabel = SNP_FLANKING_PRIMER;
			itsBorderTitle = PRIMER_BORDER;
		}
		if(itsSearchType.equals("Capture Probe")){
			itsNonSnpOligoRBtnLabel = NORMAL_CAPTURE_PROBE;
			itsSnpOligoRBtnLabel = ASCP;
			itsBorderTitle = PROBE_BORDER;

		};
		
		
		// The SNP option is selected by default.
		itsSnpOligoRBtn = new JRadioButton(itsSnpOligoRBtnLabel, true);
		itsSnpOligoRBtn.setMnemonic(KeyEvent.VK_A);
		itsNonSnpOligoRBtn = new JRadioButton(itsNonSnpOligoRBtnLabel);
		itsNonSnpOligoRBtn.setMnemonic(KeyEvent.VK_P);
		ButtonGroup group = new ButtonGroup();
		group.add(itsSnpOligoRBtn);
		group.add(itsNonSnpOligoRBtn);
		itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		// The action command is set to the bundle's OK text so that actions() can match it.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		filterList();
	}

	/**
	 * Sorts each selected sequence into one of two lists by whether its SNP text is blank after
	 * trimming. The lists are appended to, so a second call would add every sequence twice.
	 */
	public void filterList(){

		int l_iSeqCount = -1;
		for (Iterator it = itsSelectedSeqInfoList.iterator(); it.hasNext(); ) {
			l_iSeqCount++;
			SeqInfo l_seqInfo = (SeqInfo)it.next();
			
			if(!l_seqInfo.getSnpInfo().trim().equals("")){
				itsSnpSeqIndexList.add(l_seqInfo);
			}else{
				itsNonSnpSeqIndexList.add(l_seqInfo);
			}
			
		}

	}

	/**
	 * This method will return the list of the Seq info which does not have the SNP information. 
	 * 
	 * @return List
	 */
	public List getNonSnpSeqIndexList(){

		return itsNonSnpSeqIndexList;
	}

	/**
	 * OK records the option and closes the dialog; Help opens the help page for the current search
	 * type.
	 */
	protected void actions(ActionEvent p_actionEvent) {
		
		if (p_actionEvent.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			if(itsNonSnpOligoRBtn.isSelected()){
				isSnp = false;
			}
			if(itsSnpOligoRBtn.isSelected()){
				boolean l_bMultiple=AppData.getMutationDao().hasMultiple(itsSelectedSeqInfoList);

				// The search type maps to 1 for primers, 2 for capture probes and -1 otherwise,
				// and is passed to the frame's filter.
				int l_iPrimerOrProbe = -1;
				if (itsSearchType.equals("Primers")){
					l_iPrimerOrProbe = 1;
				} else if (itsSearchType.equals("Capture Probe")){
					l_iPrimerOrProbe = 2;
				}
				// The frame must be an ALTopFrame. The filtered result replaces the selected list.
				itsSelectedSeqInfoList = 
					((ALTopFrame)itsParentFrame).getFilteredSeqListForAlleleSpecificSearch(true,l_bMultiple, false, l_iPrimerOrProbe, itsSelectedSeqInfoList);
				// If no sequence passes the filter, the dialog closes without setting OK_OPTION
				// and without setting isSnp.
				if(itsSelectedSeqInfoList.isEmpty()){
					dispose();
					return;
				}
				isSnp = true;
				
			}
					
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		}
		if(p_actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// The primer help file is the default; the capture-probe branch replaces both the file
			// and the internal link.
			String l_sHelpFile = FileBundle.getValue("EVAL_PRIMER_HELP_FILE") + ".htm";
			String l_sInternalLink = null; 
			if(itsSearchType.equals("Primers")){
				l_sInternalLink = FileBundle.getValue("EVAL_PRIMER_INTERNAL_LINK_HELP_FILE");
				itsHelpDialog = new HelpDialog(itsParentFrame,
						l_sHelpFile,
						l_sInternalLink);
			} else if(itsSearchType.equals("Capture Probe")){
				l_sInternalLink = FileBundle.getValue("EVAL_CP_INTERNAL_LINK_HELP_FILE");
				l_sHelpFile = FileBundle.getValue("EVAL_CP_HELP_FILE") + ".htm";
				itsHelpDialog = new HelpDialog(itsParentFrame,
						l_sHelpFile,
						l_sInternalLink);

			}
			// itsHelpDialog is only assigned above for the two known search types.
			itsHelpDialog.showHelp();
		}
		
	}

	/**
	 * Stacks the radio-button row above the right-aligned button row.
	 */
	protected void setLayout() {
		
		JPanel l_mainPanel = new JPanel();
		l_mainPanel.setLayout(new BoxLayout(l_mainPanel, BoxLayout.Y_AXIS));
		l_mainPanel.add(getRadioButtonPanel());
		l_mainPanel.add(getButtonPanel());
		getContentPane().add(l_mainPanel);
	}
	
	public JPanel getRadioButtonPanel(){
		
		JPanel l_buttonPanel = new JPanel();
		l_buttonPanel.setLayout(new BoxLayout(l_buttonPanel, BoxLayout.X_AXIS));
		l_buttonPanel.add(itsSnpOligoRBtn);
		l_buttonPanel.add(Box.createHorizontalStrut(30));
		l_buttonPanel.add(itsNonSnpOligoRBtn);
		l_buttonPanel.setBorder(BorderFactory.createTitledBorder(itsBorderTitle));
		
		return l_buttonPanel;
	}
	
	public JPanel getButtonPanel(){
		JPanel l_mainPanel = new JPanel();
		
		l_mainPanel.setLayout(new BorderLayout());
		JPanel l_btnPanel=new JPanel();
		l_btnPanel.setLayout(new BoxLayout(l_btnPanel,BoxLayout.X_AXIS));
		l_btnPanel.add(itsOkBtn);
		l_btnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		l_btnPanel.add(itsCancelBtn);
		l_btnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		l_btnPanel.add(itsHelpBtn);
		l_btnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		l_mainPanel.add(l_btnPanel, BorderLayout.EAST);
		
		return l_mainPanel;
	}
	
	/**
	 * Only meaningful after OK was pressed; it tells the caller which sequence group was chosen.
	 */
	public boolean isSnp(){
		return isSnp;
	}
	
	
}
