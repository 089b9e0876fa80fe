package com.braderen.al.report.gui;

import com.braderen.al.manager.AlphaProbeManager;
import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.FRETResultActions;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.AppFileFilter;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.pp.mutation.search.MutationManager;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

/**
 * The top frame holds per-mode result managers and panels. Many methods switch on the app mode to
 * pick which manager supplies markers, exports, or blast menu items.
 */
public class ALTopFrame extends TopFrame
{

	protected JTable itsMuxStatusTbl;
	public MuxSubStatusPanel itsMuxResultPanel;

	ProbeManager itsProbeManager;

	protected Action itsOverLookSnpAction;

	protected Action itsPPairBlastAction;

	protected Action itsAmpliconBlastAction;

	protected Action itsProbeBlastAction;

	protected Action itsBeaconProbeBlastAction;

	protected Action itsTaqManProbeBlastAction;

	protected Action itsFRETProbeBlastAction;

	protected Action itsMLPAProbeBlastAction;

	protected Action itsPamArrayProbeBlastAction;

	protected Action itsRTPrimer;

	protected Action itsNEATProbeBlastAction;

	protected Action itsASPEBlastAction;

	protected Action itsAmpPrimerBlastAction;

	protected Action itsCaptureProbeAmpBlastAction;

	protected Action itsCaptureProbeBlastAction;

	/**
	 * Each of these managers is consulted only in the app mode its switch case names.
	 */
	protected TaqManResultController itsTaqManManager;

	protected BeaconResultManager itsBeaconManager;

	protected FRETResultActions itsFRETManager;

	protected SybrGreenPrimerController itsSYBRGreenManager;

	protected AlphaProbeManager itsAlphaProbeManager;

	protected PamArrayAlternateManager itsPamArrayManager;

	protected NEATResultsPanel itsNEATManager;

	CaptureProbeActions itsCaptureProbeManager;

	MutationManager itsPPlexMutationManager;

	private SYBRGreenPrimerPanel itsSYBRPanel;

	protected AssayPrimerPanel itsPamArrayPrimerPanel;



/**
 *  Method to create a filechooser based on the option passed to it
 */
@Override
public PFileChooser createFileChooser(int option, String sPath)
{

	PFileChooser fileChooser = null;
	File sCurrentDir = new File(sPath);

	fileChooser = new PFileChooser(sCurrentDir);

	switch (option)
	{

		case (1001):
			{	// new project
				// This anonymous chooser replaces the one built above, so that a project name
				// typed without the extension still gets it. For example, "assay" becomes "assay."
				// plus APP_EXTN. The extension is lowercased before the check, so an upper-case
				// match is accepted unchanged. A name whose only dot is the first character counts
				// as having no extension.
				fileChooser = new PFileChooser(sCurrentDir)
				{

					public void approveSelection()
					{

						File f = getSelectedFile();
						String v = f.getName();
						String extn = null;

						int j = v.lastIndexOf('.');

						if (j > 0)
							extn = v.substring(j + 1).toLowerCase();

						if ((extn != null) && ((AppContext.APP_EXTN).equals(extn)))

							super.approveSelection();

						else
							// append with extension and return selected file
							{
							setSelectedFile(new File(f.getPath() + ("." + AppContext.APP_EXTN)));

							super.approveSelection();

							}

					}


				};

				// This removes the current default filter, which leaves only the project-file
				// filter to choose from.
				fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
				fileChooser.setFileFilter(new AppFileFilter(getApp().APP_NAME,
						getApp().APP_EXTN));
				fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
				fileChooser.setApproveButtonMnemonic(KeyEvent.VK_R);

				fileChooser.setApproveButtonToolTipText(MenuBundle
						.getValue("FILE_CH_TOOLTIP"));

				break;
			}

		case (1002):
			{	// open project
				fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
				fileChooser.setFileFilter(new AppFileFilter(getApp().APP_NAME,
						getApp().APP_EXTN));
				fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));

				break;
			}

		case (1003):
			{	// open sequence -> supports multiple selection
				fileChooser.setMultiSelectionEnabled(true);

				fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));

				String extnsHTM[] = { "htm", "html" };
				ExtensionFileFilter htmFilter = new ExtensionFileFilter(extnsHTM,
						MenuBundle.getValue("HTML_FILES"));

				ExtensionFileFilter gbFilter = new ExtensionFileFilter("gb",
						MenuBundle.getValue("GB_FILES"));

				ExtensionFileFilter txtFilter = new ExtensionFileFilter("txt",
						MenuBundle.getValue("TXT_FILES"));

				// The all-files filter is removed and then added again last, so it is listed after
				// the gb, html and txt filters.
				FileFilter allFilter = fileChooser.getFileFilter();
				fileChooser.removeChoosableFileFilter(allFilter);

				fileChooser.addChoosableFileFilter(gbFilter);
				fileChooser.addChoosableFileFilter(htmFilter);
				fileChooser.addChoosableFileFilter(txtFilter);
				fileChooser.addChoosableFileFilter(allFilter);

				break;

			}

		case 1008:
			{
				fileChooser.setMultiSelectionEnabled(false);

				fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOAD_UCSC_SEQUENCE"));

				String extnsHTM[] = { "htm", "html" };
				ExtensionFileFilter htmFilter = new ExtensionFileFilter(extnsHTM,
						MenuBundle.getValue("HTML_FILES"));

				FileFilter allFilter = fileChooser.getFileFilter();
				fileChooser.removeChoosableFileFilter(allFilter);

				fileChooser.addChoosableFileFilter(htmFilter);
				fileChooser.addChoosableFileFilter(allFilter);

				break;
			}
	}

	fileChooser.setHomeButtonToolTip(AppContext.APP_NAME);
	fileChooser.setHomeButtonText(AppContext.APP_NAME);

	return fileChooser;

}

public void updateViewSeqDetails()
{

	// Markers are refreshed before the action state is updated.
	this.viewSeqDetails();
	this.updateActionState();

}

private void viewSeqDetails()
{

	List<Object> selection = new ArrayList<Object>();
	List<Object> selection1 = new ArrayList<Object>();

	try
	{
		// Modes without a case leave both lists empty, so an empty list is shown. If a manager
		// throws, the error is printed and showMarkers is not called.
		switch (itsApp.getAppMode())
		{

			case (0):
				{
					selection = itsBeaconManager.getSeqViewMarkers();
					break;
				}
			case (1):
				{
					selection = itsTaqManManager.getSeqViewTooltips();
					break;
				}
			case(2):
				{
				    selection = this.itsProbeManager.getSequenceMarkers();
				    break;    
				}
			case (3):
				{
					selection = itsAlphaProbeManager.getPrimerRegions();
					break;
				}
			case (4):
				{
					selection = itsFRETManager.getSeqViewMarkers();
					break;
				}
			case (5):
				{
					selection = itsSYBRGreenManager.getSeqViewMarkers();
					break;
				}
			case (99):
				{
					selection = itsMLPAManager.getSeqViewMarkers();
					selection1 = itsMLPAManager.getSeqViewRegions();
					break;
				}
			case (102):
				{
					selection = itsPamArrayManager.getSelectedProbeSeqViews();
					break;
				}
			case (107):

				{
					selection = itsNEATManager.getSelectedProbeLocations();
					break;
				}
			case(108):
				{
					// This mode merges markers from three managers into the one list instead of
					// replacing it.
					selection.addAll(itsCaptureProbeManager.getSeqViewMarkers());
					selection.addAll(itsPrimerManager.getSeqViewMarkers());
					selection.addAll(itsPPlexMutationManager.getMutationMarkers());
					break;
				}

		}

		// Only this mode passes a second list of regions. Every other mode shows markers alone.
		if(itsApp.getAppMode()==99) {
			itsSeqManager.showMarkersAndRegions(selection,selection1);
		} else {
			itsSeqManager.showMarkers(selection);	
		}
		
	}
	catch (Exception _ex)
	{
		_ex.printStackTrace();
	}

}

/**
	 * Get the selected group for which details has to be viewd on the GUI.
	 * 
	 * @return A list of MuxGroupInfo objects describing the selected group
	 * 
	 */
	@Override
	public List getMuxSelectedGroupInfo()
	{

		ListSelectionModel leadSelectionModel = itsMuxStatusTbl.getSelectionModel();
		TableModel tModel = itsMuxStatusTbl.getModel();
		int nRows = itsMuxStatusTbl.getRowCount();
		List resultList = new ArrayList();

		try
		{
			if (nRows > 0)
			{
				MuxGroupInfo grpInfo;
				// getMinSelectionIndex gives -1 when nothing is selected, so isSelectedIndex fails
				// and an empty list is returned. Only the lowest selected row is read, so the list
				// never holds more than one group.
				int iLeadSelectionIndex = leadSelectionModel.getMinSelectionIndex();

				if (leadSelectionModel.isSelectedIndex(iLeadSelectionIndex))
				{

					String sGrpID = (String) tModel.getValueAt(iLeadSelectionIndex,
							TableColumns.MUX_GROUP_ID_COL);
					String sGrpType = (String) tModel.getValueAt(iLeadSelectionIndex,
							TableColumns.MUX_GROUP_TYPE_COL);
					Float meltTemp = null;
					Integer mplxErrorsAllowed = null;

					// Groups of GROUP_TYPES[3] get 0 for melt temperature and errors allowed, and
					// their table cells are never parsed. Other types are parsed with the
					// default-locale NumberFormat; a parse failure is printed and the list comes
					// back empty.
					if (!sGrpType.equals((GeneralConstants.GROUP_TYPES[3])))
					{
						NumberFormat fmt = NumberFormat.getInstance();

						meltTemp = new Float(fmt.parse(
								(String) tModel.getValueAt(iLeadSelectionIndex,
										TableColumns.MUX_MELT_TEMP_COL)).floatValue());
						mplxErrorsAllowed = new Integer(fmt.parse(
								(String) tModel.getValueAt(iLeadSelectionIndex,
										TableColumns.MUX_ERRORS_ALLOWED_COL)).intValue());
					}
					else
					{
						meltTemp = new Float(0.0f);

						mplxErrorsAllowed = new Integer(0);

					}

					Integer mplxOption = Integer.valueOf((String) tModel.getValueAt(
							iLeadSelectionIndex, TableColumns.MUX_OPTION_COL));

					grpInfo = new MuxGroupInfo(sGrpID, sGrpType, meltTemp, mplxErrorsAllowed,
							mplxOption, iLeadSelectionIndex);
					resultList.add(grpInfo);

				}
			}

		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
		}
		return resultList;

	}

	/**
	 * Updates the list of currently selected sequences into list, namely
	 * itsSelectedSeqInfoList, from the rows of the mux result table.
	 * 
	 */

	@Override
	public void updateSelectedSeqInfo()
	{

		// The list is rebuilt from scratch on every call, in mux result table order.
		itsSelectedSeqInfoList = new ArrayList();
		int statusSelRow = -1;
		new ArrayList();
		JTable muxTbl = itsMuxResultPanel.getTable();
		TableModel statusModel = this.itsSearchStatusTbl.getModel();

		for (int counter = 0; counter < muxTbl.getRowCount(); counter++)
		{
			try
			{
				int statusModelRow = ((Integer.parseInt((String) muxTbl
						.getModel()
						.getValueAt(counter, TableColumns.MUX_SEQ_NO_COL))));

				// getSeqRowNo returns the row count when no ID matches, so that value reaches
				// getValueAt as a row index. Any exception here is printed and only this row is
				// skipped; the other rows are still collected.
				statusSelRow = getSeqRowNo(statusModelRow);
				String seqName = (String) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_NAME_COL);

				Integer seqID = (Integer) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_ID_COL);

				Integer length = (Integer) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_LENGTH_COL);

				Integer start = (Integer) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_START_COL);

				String status = (String) statusModel.getValueAt(
						statusSelRow, TableColumns.STATUS_COL);

				CDSInfo cdsInfo = null;

				if(TableColumns.CDS_INFO_COL != -1) {
					cdsInfo = (CDSInfo) statusModel.getValueAt(statusSelRow,
							TableColumns.CDS_INFO_COL);
				}
				SeqInfo seqInfo = new SeqInfo(seqID,seqName,start.intValue(),
						length.intValue(),statusSelRow,status,cdsInfo);
				itsSelectedSeqInfoList.add(seqInfo);
			}

			catch (Exception _ex)
			{
				_ex.printStackTrace();
			}

		}
	}

	/** Method to be used to find out which row(in search status table) corresponds to the given
	 *  sequence number
	 * 
	 * @param seqNo - int corresponding to a given sequence record
	 * @return - int corresponding to the row of the sequence in the search status table
	 */
	public int getSeqRowNo( int seqNo )
	{

		int i=0;
		while(	 i < itsSearchStatusTbl.getRowCount() ) {

			if( seqNo == ((Integer)itsSearchStatusTbl.getModel()
					.getValueAt(i, TableColumns.SEQ_ID_COL )).intValue() ) {
				break;
			}

			i++;

		}
		// If no row's ID matches seqNo, the loop runs to the end and this is the row count, one
		// past the last row. With an empty table it is 0.
		return i;

	}

	public void updateOverLookSnpActionState()
	{

		PToggleBtn localToggle;
		List selSeqs = getSelectedSeqInfo();
		int statusCol = TableColumns.STATUS_COL;
		int selected = 0;
		int nonSelected = 0;
		int unKnown = 0;
		int knowns = 0;
		for (Iterator it=selSeqs.iterator(); it.hasNext();)
		{
			SeqInfo sq = (SeqInfo) it.next();
			int pos = sq.getRowNo();
			TableModel tModel;
			tModel=this.itsSearchStatusTbl.getModel();
			// The status is trimmed and compared case-sensitively. Any non-blank text other than
			// "Selected" counts as not selected.
			String sStatus = ((String) tModel.getValueAt(pos, statusCol)).trim();
			if (sStatus.equals("")) {
				unKnown++;
			} else if ((sStatus.equals("Selected"))) {
				selected++;
				knowns++;
			} else {
				nonSelected++;
				knowns++;
			}
		}

		localToggle = itsFeatureManager.getOverlookSnpToggle();
		// An empty selection also lands here, since 0 unknowns equals a size of 0. Rows with a
		// blank status are ignored in the tests below. For example, 2 "Selected" plus 1 blank
		// gives state 0, and 1 "Selected" plus 1 other status gives state 2.
		if (unKnown == selSeqs.size())
		{
			disableOverlookSnpAction();
		} else if (selected == knowns)
		{
			// Selected
			itsOverLookSnpAction.setEnabled(true);
			localToggle.setState(0);
		} else if (nonSelected == knowns)
		{
			// UnSelected
			itsOverLookSnpAction.setEnabled(true);
			localToggle.setState(1);
		} else
		{
			// Intermediate
			itsOverLookSnpAction.setEnabled(true);
			localToggle.setState(2);
		}

	}

	/**
	 * This swaps in the intermediate icon without a border and disables the action. The toggle
	 * state is left untouched.
	 */
	private void disableOverlookSnpAction()
	{
		PToggleBtn localToggle;
		localToggle = itsFeatureManager.getOverlookSnpToggle();
		localToggle.setIcon(new ImageIcon(
				itsImageLoader.getResource("images/IntermediateSNP.gif")));
		localToggle.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}

	@Override
	public void disableSnp()
	{

		super.disableSnp();

		//Provide add combination exon across status table
		if (itsSearchStatusTbl.getSelectedRowCount() < 1) {
			itsAddExonCombinationAction.setEnabled(false);
		} else {
			itsAddExonCombinationAction.setEnabled(true);
		}
		// In the itsMLPAManager mode, any non-empty selection enables adding SNPs whatever the
		// count or tab, and the exon actions are left as they are.
		if (getApp().getAppMode() == 99
				&& itsSearchStatusTbl.getSelectedRowCount() != 0) {
			itsAddSNPAction.setEnabled(true);

		} else if (itsSearchStatusTbl.getSelectedRowCount() != 1)
		{
			itsAddSNPAction.setEnabled(false);
			itsAddExonAction.setEnabled(false);

		} else {

			// The tab is found by its title. If no tab has that title, indexOfTab gives -1, and
			// the actions are enabled whenever some tab is selected.
			if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				// Enable only when the aligned sequences tab is not the selected one
				itsAddSNPAction.setEnabled(true);
				itsAddExonAction.setEnabled(true);
				itsAddExonCombinationAction.setEnabled(true);
			} else {
				itsAddSNPAction.setEnabled(false);
				itsAddExonAction.setEnabled(false);
				itsAddExonCombinationAction.setEnabled(false);
			}
		}

	}

	protected JLabel makeSeparator()
	{

		JLabel jl;

		jl = new JLabel(new ImageIcon(itsImageLoader
				.getResource("images/Separator.gif")));

		// All three sizes are the same, so layouts keep the separator at exactly 5 by 20.
		jl.setPreferredSize(new Dimension(5, 20));
		jl.setMaximumSize(new Dimension(5, 20));
		jl.setMinimumSize(new Dimension(5, 20));
		return jl;

	}

	final void export()
	{

		try
		{
			// Only these four modes export. Any other mode does nothing, and export errors are
			// only printed.
			switch (itsApp.getAppMode())
			{

				case (0):
					{
						itsBeaconManager.exportBeacons();
						break;
					}
				case (1):
					{
						itsTaqManManager.runExport();
						break;
					}
				case (4):
					{
						itsFRETManager.exportFRET();
						break;
					}
				case (5):
					{
						itsSYBRGreenManager.exportSYBRGreen();
						break;
					}

			}

		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
		}
	}

	/**
		 *  Method to add blast search submenu for the various modes 
		 * 
		 */

		private PMenu addBlastSearchSubMenu()
		{

			PMenu blastSearchSubMenu;
			PMenuItem searchAdvanceBlastActionItem;
			PMenuItem searchPrimerBlastActionItem;
			PMenuItem searchBeaconBlastActionItem;
			PMenuItem searchTaqManBlastActionItem;
			PMenuItem searchFRETBlastActionItem;
			PMenuItem searchMLPABlastActionItem;
			PMenuItem searchSTRActionItem;
			PMenuItem searchASPActionItem;
			PMenuItem searchASPEActionItem;
			PMenuItem searchAmpliconActionItem;
			PMenuItem searchCapAmpActionItem;
			PMenuItem searchAmpPrimerActionItem;
			PMenuItem searchCaptureLinkedProbeItem;
			PMenuItem searchProbe;

			// blastSearchAction menu
			blastSearchSubMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
			blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);

			// Advance blast Aciton in Blast menu
			searchAdvanceBlastActionItem  = new PMenuItem(itsAdvanceBlastAction);
			searchAdvanceBlastActionItem.setIcon( new ImageIcon( itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(searchAdvanceBlastActionItem, KeyEvent.VK_S,
					KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			blastSearchSubMenu.add(searchAdvanceBlastActionItem);

			// Primer pair blast Aciton in Blast menu
			searchPrimerBlastActionItem  = new PMenuItem(itsPPairBlastAction);
			setMenuItemProps(searchPrimerBlastActionItem, KeyEvent.VK_P,
					KeyStroke.getKeyStroke(KeyEvent.VK_M,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			blastSearchSubMenu.add(searchPrimerBlastActionItem);

			// Add amplicon blast Aciton in Blast menu
			searchAmpliconActionItem  = new PMenuItem(itsAmpliconBlastAction);
			setMenuItemProps(searchAmpliconActionItem, KeyEvent.VK_A,
					KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// Beacon probe blast Aciton in Blast menu
			searchBeaconBlastActionItem  = new PMenuItem(itsBeaconProbeBlastAction);
			// Several items share Ctrl+Alt+O, but the switch below adds at most one of them for
			// any mode.
			setMenuItemProps(searchBeaconBlastActionItem, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// TaqMan probe blast Aciton in Blast menu
			searchTaqManBlastActionItem  = new PMenuItem(itsTaqManProbeBlastAction);
			setMenuItemProps(searchTaqManBlastActionItem, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// FRET probe blast Aciton in Blast menu
			searchFRETBlastActionItem  = new PMenuItem(itsFRETProbeBlastAction);
			setMenuItemProps(searchFRETBlastActionItem, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// Probe blast Action in Blast menu for other modes
			searchProbe  = new PMenuItem(itsProbeBlastAction);
			setMenuItemProps(searchProbe, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));



			// MLPA probe blast Aciton in Blast menu
			searchMLPABlastActionItem  = new PMenuItem(itsMLPAProbeBlastAction);
			setMenuItemProps(searchMLPABlastActionItem, KeyEvent.VK_P,
					KeyStroke.getKeyStroke(KeyEvent.VK_M,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// PamArray probe blast Aciton in Blast menu
			searchSTRActionItem  = new PMenuItem(itsPamArrayProbeBlastAction);
			setMenuItemProps(searchSTRActionItem, KeyEvent.VK_P,
					KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// NEAT probe blast Aciton in Blast menu
			searchASPActionItem  = new PMenuItem(itsNEATProbeBlastAction);
			setMenuItemProps(searchASPActionItem, KeyEvent.VK_N,
					KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			
			// ASPE probe blast Action in Blast menu
			searchASPEActionItem  = new PMenuItem(itsASPEBlastAction);
			setMenuItemProps(searchASPEActionItem, KeyEvent.VK_E,
					KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			
			// Capture probe blast Action in Blast menu
			searchCaptureLinkedProbeItem = new PMenuItem(itsCaptureProbeBlastAction);
			setMenuItemProps(searchCaptureLinkedProbeItem, KeyEvent.VK_R,
					KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			
			// Amplicon primer blast Aciton in Blast menu
			searchAmpPrimerActionItem = new PMenuItem(itsAmpPrimerBlastAction);
			setMenuItemProps(searchAmpPrimerActionItem, KeyEvent.VK_M,
					KeyStroke.getKeyStroke(KeyEvent.VK_T,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// Capture probe amplicon blast Aciton in Blast menu
			searchCapAmpActionItem =  new PMenuItem(itsCaptureProbeAmpBlastAction);
			setMenuItemProps(searchCapAmpActionItem, KeyEvent.VK_C,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// The advanced and primer-pair items are always at indexes 0 and 1 before this switch.
			// Inserting at 1 puts a mode's own item where the primer-pair item was. Modes without
			// a case keep only those two items.
			switch (itsApp.getAppMode())
			{

				case (0):
					{
						blastSearchSubMenu.add(searchBeaconBlastActionItem);
						break;
					}
				case (1):
					{
						blastSearchSubMenu.add(searchTaqManBlastActionItem );
						break;
					}
				case (2):
					{
					    blastSearchSubMenu.add(searchProbe);
					    break;
					}
				case (4):
					{
						blastSearchSubMenu.add(searchFRETBlastActionItem);
						break;
					}
				case (99):
					{
					    // The primer-pair item shares Ctrl+Alt+M with the MLPA item, and taking it
					    // out leaves a single item on that key.
					    blastSearchSubMenu.remove(searchPrimerBlastActionItem);
						blastSearchSubMenu.add(searchMLPABlastActionItem,1);
						break;
					}
				case (102):
					{
						blastSearchSubMenu.remove(searchPrimerBlastActionItem);
						blastSearchSubMenu.remove(searchAmpliconActionItem);
						blastSearchSubMenu.add(searchSTRActionItem, 1);
						break;
					}
				case (107):
					{
						blastSearchSubMenu.remove(searchPrimerBlastActionItem);
						blastSearchSubMenu.remove(searchAmpliconActionItem);
						blastSearchSubMenu.add(searchASPActionItem, 1);
						break;
					}
				case (108):
				{
					blastSearchSubMenu.addSeparator();
					blastSearchSubMenu.add(searchASPEActionItem);
					blastSearchSubMenu.addSeparator();
					blastSearchSubMenu.add(searchCaptureLinkedProbeItem);
					blastSearchSubMenu.add(searchAmpPrimerActionItem);
					blastSearchSubMenu.add(searchCapAmpActionItem);
					break;
				}
			}

		
			return(blastSearchSubMenu);

		}

	    protected void updatePrimerPanelsPopupMenu( AssayPrimerPanel panel ) {
	    	
	    	MenuElement[] subMenuItems = panel.getPopupenu().getSubElements();
			JMenuItem removeSub = (JMenuItem) subMenuItems[0];

			// setAction copies text, icon and accelerator from the action, so the overrides below
			// must come after it. The popup's first two sub-elements must be JMenuItems, or the
			// casts throw.
			removeSub.setAction( itsCopySense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			removeSub = (JMenuItem) subMenuItems[1];

			removeSub.setAction( itsCopyAntisense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			
	    	
	    }
	    
	    protected void updatePamArrayPrimerPanelsPopupMenu() {
	    	
	    	// Only the first popup entry is repurposed, to copy the RT primer.
	    	JMenuItem removeSub = (JMenuItem) itsPamArrayPrimerPanel.getPopupenu().getSubElements()[0];

			removeSub.setAction( itsRTPrimer );
			removeSub.setText(  MenuBundle.getValue("POPUP_COPY_RT_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			
			// The entry at index 1 is taken out, so the popup needs at least two entries before
			// this runs.
			itsPamArrayPrimerPanel.getPopupenu().remove(1);
	    }
	    
	    protected void updatePrimerPanelsPopupMenu( PrimerPanel panel ) {
	    	
	    	MenuElement[] subMenuItems = panel.getPopupenu().getSubElements();
			JMenuItem removeSub = (JMenuItem) subMenuItems[0];

			removeSub.setAction( itsCopySense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			removeSub = (JMenuItem) subMenuItems[1];

			removeSub.setAction( itsCopyAntisense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			
	    	
	    }
	    
    protected void updateSYBRPrimerPanelsPopupMenu() {
    	
    	MenuElement[] subMenuItems = itsSYBRPanel.getPopupenu().getSubElements();
		JMenuItem removeSub = (JMenuItem) subMenuItems[0];

		removeSub.setAction( itsCopySense );
		removeSub.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
		removeSub.setIcon( null );
		removeSub.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

		removeSub = (JMenuItem) subMenuItems[1];

		removeSub.setAction( itsCopyAntisense );
		removeSub.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
		removeSub.setIcon( null );
		removeSub.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		
    	
    }
	    
}
