package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.msa.gui.ADefaultTableModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Main frame for this module. Which toolbar buttons, status ratings and oligo lists it offers
 * depends on the app mode from getApp().getAppMode() and on the selected sequence tab.
 */
public class ALTopFrame extends TopFrame {
	private Action itsEBIHomeAction;
	private Action itsRepeatMaskHomeAction;
	ProbeManager itsProbeManager;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsProbeBlastAction;
	
	protected Action itsAddMutationAction;
	protected Action itsDeleteMutationAction;
	
	protected Action itsMLPAProbeBlastAction; 
	protected Action itsAmpPrimerBlastAction; 
	protected Action itsCaptureProbeAmpBlastAction; 
	protected Action itsCaptureProbeBlastAction; 

	
	protected TaqManResultController itsTaqManManager;
	protected SybrGreenPrimerController itsSYBRGreenManager;
	
	public JToolBar itsSNPExonToolBar;
	
	public JToolBar itsHelpToolBar;
	/**
	 * Builds the SNP/exon toolbar from the selected tab and app mode as they are at the moment of
	 * the call. Switching tab or mode later does not change the buttons already added. The BLAST
	 * search button is always first and a separator always closes the bar.
	 */
	private void createSNPExonToolBar(JComponent pane) {
		itsSNPExonToolBar = new JToolBar();
		itsSNPExonToolBar.setFloatable(false);

		JButton btnBlastDB = itsSNPExonToolBar.add(itsAdvanceBlastAction);
		setToolbarBtnProp(btnBlastDB, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
	
		// The Aligned Sequences tab gets only BLAST-style buttons. Mode 108 gets the amplicon and
		// capture-probe set, and every other mode gets the primer-pair set.
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
			if(getApp().getAppMode()== 108 ){
				JButton btnAmpMLPAProbeBlast = itsSNPExonToolBar.add(itsAmpPrimerBlastAction);
				setToolbarBtnProp(btnAmpMLPAProbeBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_AMP_CAPTURE_PROBE_BLAST"));
				
				JButton btnCaptureProbeAmpBlast = itsSNPExonToolBar.add(itsCaptureProbeAmpBlastAction);
				setToolbarBtnProp(btnCaptureProbeAmpBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CAPTURE_PROBE_AMPLICON_BLAST"));
				
				JButton btnCaptureProbeBlast = itsSNPExonToolBar.add(itsCaptureProbeBlastAction);
				setToolbarBtnProp(btnCaptureProbeBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CAPTURE_PROBE_BLAST"));
			}
			else{
					JButton btnPPairBlast = itsSNPExonToolBar.add(itsPPairBlastAction);
					setToolbarBtnProp(btnPPairBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PPAIR_BLAST"));
					setToolbarBtnProp(btnPPairBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST"));
	
					if (getApp().getAppMode() != 5 && getApp().getAppMode() != 108) {
						JButton btnProbeBlast = itsSNPExonToolBar.add(itsProbeBlastAction);
						setToolbarBtnProp(btnProbeBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PROBE_BLAST"));
					}
			}
		}

		// Every tab except Aligned Sequences gets cross homology plus feature editing. Mode 108 is
		// excluded from template search and from SNP editing.
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
			JButton btnCrossHomology = itsSNPExonToolBar.add(itsCrossHomologyAction);
			setToolbarBtnProp(btnCrossHomology, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));

			if (getApp().getAppMode() != 99 && getApp().getAppMode() != 108) {
				JButton btnTemplateSearch = itsSNPExonToolBar.add(itsTempSecStructSearchAction);
				setToolbarBtnProp(btnTemplateSearch, itsStatusBarListener,ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));

				JButton btnBatchResult = itsSNPExonToolBar.add(itsTempSecStructLoadAction);
				setToolbarBtnProp(btnBatchResult, itsStatusBarListener,ALMenuBundle.getValue("TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT"));
			}
			if (getApp().getAppMode() == 2) {
				JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonCombinationAction);
				setToolbarBtnProp(btnAddExon, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_Add_EXON"));

				JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
				setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
			}

			if(getApp().getAppMode() != 2 && getApp().getAppMode() != 99 && getApp().getAppMode() != 102 
					&& getApp().getAppMode() != 107 	&& getApp().getAppMode() != 108){
				JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonAction);
				setToolbarBtnProp(btnAddExon, itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
	
				// Mode 0 gets the add-feature button without a matching delete button.
				if(getApp().getAppMode() != 0) {
					JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
					setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
				}
			}

			if (getApp().getAppMode() != 102 && getApp().getAppMode() != 107 && getApp().getAppMode() != 108) {
				JButton btnAddSNP = itsSNPExonToolBar.add(itsAddSNPAction);
				setToolbarBtnProp(btnAddSNP, itsStatusBarListener,MSGBundle.getValue("ADDSNP_DLG_TITLE"));

				JButton btnDeleteSnp = itsSNPExonToolBar.add(itsDeleteSNPAction);
				setToolbarBtnProp(btnDeleteSnp, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

				PToggleBtn tggBtnOverLook = itsFeatureManager.getOverlookToggleBtn();
				itsToolBar.add(tggBtnOverLook);
				tggBtnOverLook.setMaximumSize(new Dimension(24, 24));
				tggBtnOverLook.setPreferredSize(new Dimension(24, 24));
				tggBtnOverLook.setFocusPainted(false);
				tggBtnOverLook.addMouseListener(new ToolTipStatusListener(this));
				tggBtnOverLook.setToolTipText(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"));
				// A Swing component can have only one parent, so this add moves the toggle out of
				// itsToolBar and onto the SNP/exon toolbar.
				itsSNPExonToolBar.add(tggBtnOverLook);
			}
		}

		// Modes 99, 102 and 107 add the exon combination buttons whichever tab is selected.
		if (getApp().getAppMode() == 99) {
			JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonCombinationAction);
			setToolbarBtnProp(btnAddExon, itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));

			JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
			setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
		}

		if (getApp().getAppMode() == 102 || getApp().getAppMode() == 107) {
			JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonCombinationAction);
			setToolbarBtnProp(btnAddExon, itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));

			JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
			setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
			
			JButton btnAddMultation = itsSNPExonToolBar.add(itsAddMutationAction);
			setToolbarBtnProp(btnAddMultation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));

			JButton btnDeleteMutation = itsSNPExonToolBar.add(itsDeleteMutationAction);
			setToolbarBtnProp(btnDeleteMutation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
		}

		
		// Mode 108 shows the mutation buttons only outside the Aligned Sequences tab.
		if (getApp().getAppMode() == 108 && itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
			JButton btnAddMultation = itsSNPExonToolBar.add(itsAddMutationAction);
			setToolbarBtnProp(btnAddMultation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));

			JButton btnDeleteMutation = itsSNPExonToolBar.add(itsDeleteMutationAction);
			setToolbarBtnProp(btnDeleteMutation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
		}

		pane.add(itsSNPExonToolBar);
		itsSNPExonToolBar.addSeparator();

	}
	
	
	private void createHelpToolBar(JComponent pane) {		
		itsHelpToolBar=new JToolBar();
		itsHelpToolBar.setFloatable(false);
		
		JButton helpBtn= new JButton();
		helpBtn = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));
		// setAction copies icon, text and enabled state from itsHelpAction, replacing the icon
		// given to the constructor.
		helpBtn.setAction(itsHelpAction);
		setToolbarBtnProp(helpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
	    itsHelpToolBar.add(helpBtn);
		pane.add(itsHelpToolBar);
		
		

	}

	

	@Override
	public List getSelectedALNSeqInfoList(int selectedColumn) {
		int rowIndex = ((SeqInfo)getSelectedSeqInfo().get(0)).getRowIndex();
		List seqInfoList = AppContext.itsSeqModule.getAlignedSeqs(selectedColumn);
		List seqInfos = new ArrayList(); 
		for(int i = 0;i < seqInfoList.size()-1; i++)  {
			AlignedSeqInfo alignSeqInfo = (AlignedSeqInfo)seqInfoList.get(i);
			int seqNo = alignSeqInfo.getSeqNo();
			String seqName = alignSeqInfo.getSeqName();
			SeqInfo seqInfo = new SeqInfo(new Integer(seqNo),seqName,0,alignSeqInfo.getSeqBases().length(),rowIndex,"",new CDSInfo()); 
			seqInfos.add(seqInfo);
		}
		return seqInfos;
	}
	
	
	@Override
	public int getSelAlignSubSeq(int selectedColumn)	{
		int seqNo;
		
		try
		{ 
		getSelectedSeqInfoList(selectedColumn); 
		JTable table = getAlignedSubSeqPanel().getTable();
		TableModel tableModel = table.getModel();
		int selectedRow=table.getSelectedRow();
		int selCol = SEQNO_INDEX_ALN_SUB_SEQ;
		seqNo = ((Integer)tableModel.getValueAt(selectedRow, selCol)).intValue();
		}
		catch(Exception e)
		{
			return 0;
		}
		return seqNo;
	}

	@Override
	public List getPPairNoList(int indexX, int indexY) {
		int appMode = getApp().getAppMode();

		Vector oligoList;

		List oligoNoList = new ArrayList();
		Vector taqManList = new Vector();

		switch (appMode) {
		case 1:
			taqManList = itsTaqManManager.getTaqManOligosNoPrimer(indexX,indexY, 2); 
			for(int i=0; i<taqManList.size();i++) {
				TaqMan taqMan = (TaqMan)taqManList.get(i);
				Integer setName= (Integer)taqMan.getPrimerIndexSet().first();
				oligoNoList.add(setName);
			}
			break;
		case 2:
			oligoList = itsProbeManager.getProbesForSeq(indexX,indexY,2); 
			for (int i = 0; i < oligoList.size(); i++) {
				Probe linkedProbe = (Probe) oligoList.get(i);
				// Collection stops at the first probe with no primer index. Only the numbers
				// gathered before it are returned.
				if(linkedProbe.getPrimerIndexSet().isEmpty())
					return oligoNoList;
				else{
					Integer setName= (Integer)linkedProbe.getPrimerIndexSet().first();
					oligoNoList.add(setName);
				}
			}
			break;
		case 5:
			oligoList = itsSYBRGreenManager.getPrimerPairsForRow(indexX,indexY,2);
			for (int i = 0; i < oligoList.size(); i++) {
				PrimerPair primerPair = (PrimerPair) oligoList.get(i);
				oligoNoList.add(new Integer(primerPair.getPrimerPairNo()));
			}
			break;
		}

		return oligoNoList;
	}


	

	protected void createOnlineMenu(PMenu helpMenu) 
	{
		PMenuItem entrez = new PMenuItem(itsBatchEntrezAction);
		entrez.setMnemonic(KeyEvent.VK_E);
		helpMenu.add(entrez);

		
		PMenuItem EBIHomeAct = new PMenuItem(itsEBIHomeAction);
		EBIHomeAct.setMnemonic(KeyEvent.VK_B);
		helpMenu.add(EBIHomeAct);
		
		PMenuItem RepeatMaskAct = new PMenuItem(itsRepeatMaskHomeAction);
		RepeatMaskAct.setMnemonic(KeyEvent.VK_R);
		helpMenu.add(RepeatMaskAct);
		
		PMenuItem itsInternetSettingsAct = new PMenuItem(itsInternetSettingAction);
		itsInternetSettingsAct.setMnemonic(KeyEvent.VK_I);
		helpMenu.add(itsInternetSettingsAct);

	}

	/**
	 * Writes a rating into column 1 of each status row. The rating comes from the score of each
	 * oligo row, column 1, whose name row directly above it matches the status row's name. An
	 * empty oligo table leaves the status table untouched.
	 */
	private void setProbeRatingStatus(ADefaultTableModel tableModel,PDefaultTableModel statusTableModel) {
		String oligoNo= "";
		int standardMGBCount = 0;
		float score = 0.0f;
		Object assayType = null;
		float scoreTemp =0;
		if (tableModel.getRowCount()>0){
		String seqName = tableModel.getValueAt(0,0).toString();
		int taqManCount = 0;
		// Rate each status row by the scores of the oligos listed under its name
		for (int i = 0; i < statusTableModel.getRowCount(); i++) {

			// Status rows are processed in order. The first one whose rating equals
			// GENERAL_STRINGS[5] (ignoring case) ends the pass, and rows after it keep their
			// values.
			String rating= statusTableModel.getValueAt(i,1).toString();
			if(rating.equalsIgnoreCase(GeneralConstants.GENERAL_STRINGS[5])) 
				break;

			// Reset per status row. It stays 0 when no oligo row matched, which triggers the
			// fallback rating after the inner loop.
			int notHitCount = 0;
			for (int j = 0; j < tableModel.getRowCount(); j++) {
				scoreTemp = 0.0f;
				String strType = "";
				int index = -1;
				// The type text must occur after the first character of the cell (index > 0).
				// Modes not listed keep index at -1, so no oligo row matches and every status row
				// falls back.
				switch(itsApp.getAppMode()) {
				case 0:
					strType = "Beacon";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 1:
					strType = "TaqMan";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 2:
					strType = "Probe";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 5:
					strType = "Primer";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 108:
					strType = "Capture Probe";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				}
				
				if(index > 0 ) {
					
					// When the name row equals the last name seen, the rating is replaced only if
					// this score exceeds the previous matched score. That score is the last one
					// parsed, not the highest. Otherwise, in the else branch, it is replaced
					// unconditionally.
					if (seqName.equalsIgnoreCase(tableModel.getValueAt(j-1,0).toString())) {
						try {
							StringBuffer assayRating = new StringBuffer("");
							if (tableModel.getValueAt(j-1,0).toString().equalsIgnoreCase(statusTableModel.getValueAt(i,0).toString())) {
								// Parsing follows the default locale, so "74,5" reads as 74.5
								// under a comma-decimal locale. A parse failure keeps scoreTemp at
								// 0.0, which lands in the lowest band.
								NumberFormat formatter=NumberFormat.getInstance(Locale.getDefault() );
								String scoreVal = tableModel.getValueAt(j,1).toString();
								try {
									scoreTemp = formatter.parse(scoreVal).floatValue();
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								
								if(scoreTemp>score ) {
									String ASType = (String)statusTableModel.getValueAt(i,1);
									String MGBSubString = null;

									// The suffix comes from the rating text already in the cell.
									// For example, a cell containing "mgb" with score 80 becomes
									// GENERAL_STRINGS[1] + "-MGB". A cell containing neither MGB
									// nor STANDARD gets no suffix.
									if(ASType.toUpperCase().indexOf("MGB") > -1) {
										standardMGBCount = 1;
										MGBSubString = "-MGB";
									}
									else if(ASType.toUpperCase().indexOf("STANDARD") > -1) {
										standardMGBCount = 0;
										MGBSubString = "-Standard";
									}
									else 
										MGBSubString = null;
									
									// Bands are 0–49.9 giving [4], 50–74.9 giving [2] and 75–100
									// giving [1]. A score such as 49.95, 74.95, 120 or below 0
									// falls in no band, so an empty string is written.
									if (scoreTemp>=0 && scoreTemp<=49.9f) {
										if(MGBSubString == null)
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4]); 
										else
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4] + MGBSubString); 

									}
									else if (scoreTemp>=50.0f && scoreTemp<=74.9f) {
										if(MGBSubString == null)
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2]);
										else
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2] + MGBSubString);
									}
									else if (scoreTemp>=75 && scoreTemp<=100)
									{
										if(MGBSubString == null)
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1]);
										else
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1] + MGBSubString);
									}
									notHitCount = 1;
									statusTableModel.setValueAt(assayRating.toString(), i, 1);
								}
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						// These values carry into the next oligo row and into the next status row.
						score = scoreTemp;
						seqName = tableModel.getValueAt(j-1,0).toString();
						
						
					}
					else {
						try {
							StringBuffer assayRating = new StringBuffer("");
							if (tableModel.getValueAt(j-1,0).toString().equalsIgnoreCase(statusTableModel.getValueAt(i,0).toString())) {


								String ASType = (String)statusTableModel.getValueAt(i,1);
								String MGBSubString = null;

								if(ASType.toUpperCase().indexOf("MGB") > -1) {
									standardMGBCount = 1;
									MGBSubString = "-MGB";
								}
								else if(ASType.toUpperCase().indexOf("STANDARD") > -1) {
									standardMGBCount = 0;
									MGBSubString = "-Standard";
								}
								else 
									MGBSubString = null;

								NumberFormat formatter=NumberFormat.getInstance(Locale.getDefault() );
								String scoreVal = tableModel.getValueAt(j,1).toString();
								try {
									scoreTemp = formatter.parse(scoreVal).floatValue();
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								if (scoreTemp>=0 && scoreTemp<=49.9f) {
									if(MGBSubString == null)
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4]); 
									else
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4] + MGBSubString); 

								}
								else if (scoreTemp>=50.0f && scoreTemp<=74.9f) {
									if(MGBSubString == null)
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2]);
									else
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2] + MGBSubString);
								}
								else if (scoreTemp>=75 && scoreTemp<=100)
								{
									if(MGBSubString == null)
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1]);
									else
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1] + MGBSubString);
								}
								notHitCount = 1;
								statusTableModel.setValueAt(assayRating.toString(), i, 1);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						score = scoreTemp;
						seqName = tableModel.getValueAt(j-1,0).toString();
					}
				}
			}
			
			// If no oligo matched, the row is marked GENERAL_STRINGS[3]. In mode 108 this happens
			// only when the text holds neither [21] nor [4], and column 2 becomes [0] in the same
			// step. Other modes except 5 also set column 2 to [0].
			if (notHitCount==0) {
				
				if((getApp().getAppMode() == 108)) {
	    			if(statusTableModel.getValueAt(i,1).toString().indexOf(GeneralConstants.GENERAL_STRINGS[21]) == -1 
		    			 && statusTableModel.getValueAt(i,1).toString().indexOf(GeneralConstants.GENERAL_STRINGS[4]) == -1) {
	    				statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[3], i, 1);
						statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[0], i, 2);	
	    			}
				}
				else {
					statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[3], i, 1);
				}
				
				
				if(getApp().getAppMode() != 5 && getApp().getAppMode() != 108)
					statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[0], i, 2);
			}				
		}


		// standardMGBCount holds the value from the last matched row whose rating named MGB or
		// STANDARD, starting at 0. In mode 1 it picks the icon for tab 0: 0 gives Taqman.gif and 1
		// gives MGBTaqman.gif.
		if (getApp().getAppMode()== 1) {
			ImageIcon itsImg;
			if (standardMGBCount == 0){
				//LOADING Taqman.GIF INTO IMAGEICON
				itsImg = new ImageIcon(this.itsImageLoader.getResource("images/Taqman.gif"));
			}
			else{
				//LOADING MGBTaqman.GIF INTO IMAGEICON 
				itsImg = new ImageIcon(this.itsImageLoader.getResource("images/MGBTaqman.gif"));
			}
			itsTabbedPane.setIconAt(0,itsImg);
		}
		}
	}	
	

	public TableModel getAlignedSeqPanelModel() {
		return 	itsAlignedSeqPanel.getTable().getModel(); 
	}

	public void updateFeaturePanel() {
		// clear the exon view when no sequence is selected
		if(itsApp.getAppMode()==2) {
			List seqInfoList = getSelectedSeqInfo();
			if(seqInfoList == null || seqInfoList.isEmpty()) {
				itsExonProbeViewPanel.setExonCombinationList(new ArrayList ());
				itsFeaturePanel.addExonProbePanel(new JPanel());
				itsExonProbeViewPanel.updateUI();
				itsFeaturePanel.updateUI();
			}
		}
	}

	public ListSelectionModel getSelectionModel() {
		JList probeList = new JList();
		ListSelectionModel model = probeList.getSelectionModel();		
		return model;
	}
	
	/**
	 * Column order is set name, an unlabelled column, then rating.
	 */
	protected Vector getMuxStatusColNames() {
		Vector vecColNames = new Vector();
		vecColNames.add(MenuBundle.getValue("SETNAME_LBL"));
		vecColNames.add("");
		vecColNames.add(MenuBundle.getValue("RATING_LBL"));
		return vecColNames;
	}
	
	public Vector getMuxSubStatusColNames() {
		Vector vecSubMuxColName = new Vector();
		vecSubMuxColName.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		vecSubMuxColName.add("");
		vecSubMuxColName.add("");
		return vecSubMuxColName;
	}
	
	public void setMLPAProbeBlastAction() {
		// Does nothing unless the sequence group analysis tab is selected.
		if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{
			List setSeqList = getSetSeqInfo();
			Iterator seqInfoList = setSeqList.iterator();
			TableModel tableModel = itsMLPAGroupSubSeqPanel.getTable().getModel(); 
			List rowList = new ArrayList();
			
			while(seqInfoList.hasNext()) {
				 SeqInfo seqInfo = (SeqInfo)seqInfoList.next();
			     String seqStatus = (String)tableModel.getValueAt(seqInfo.getRowIndex(),1);
			     if(seqStatus.equals(GeneralConstants.GENERAL_STRINGS[3])) 
					 rowList.add(seqInfo);
			}
			// Disabled when every set sequence's status in column 1 equals GENERAL_STRINGS[3]. An
			// empty set list also disables it, since both sizes are 0.
			if(rowList.size() == setSeqList.size()) 
				itsMLPAProbeBlastAction.setEnabled(false);
			else
				itsMLPAProbeBlastAction.setEnabled(true);
		}
	}
	}
