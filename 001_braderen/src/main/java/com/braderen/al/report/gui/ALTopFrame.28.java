package com.braderen.al.report.gui;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.Event;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * Main window that fits the toolbar, the sequence popups and the File menu to the value of
 * itsApp.getAppMode(). Each numeric mode picks which of the action fields below get used.
 */
public class ALTopFrame extends TopFrame {

	public MuxOligoPanel itsMuxOligoPanel;
	
	private Action itsProbeSearchAction;
	protected Action itsExportAlignmentActionALN, itsExportAlignmentActionHTML;
	protected Action itsAddManualPrimerAction;
	
	/**Beacon Action*/
	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;
	
	/**TaqMan Action*/
	protected Action itsTaqManSearchAction;	
	protected Action itsTaqManExportAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsManualTaqManAction;
	protected Action itsTaqManMGBAction;
	protected Action itsManualTaqManMGBAction;
	
	/**Alpha Action*/
	protected Action itsAlphaProbeExportAction;
	
	/**FRET Action*/
	protected Action itsFRETSearchAction;
	protected Action itsFRETExportAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;
	
	/**SYBR Green Action*/
	protected Action itsSYBRGreenExportAction;
	
	/**ML PA Actions*/
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;
	protected Action itsMLPAExportAction;
	
	/**NEAT Action*/
	protected Action itsNEATMultiplexProbeAction;
	protected Action itsNEATExportAction;
	
	/**Pamarray Actions*/
	protected Action itsPamArrayExportAction;
	
	/**NEAT designer Action*/
	protected Action itsNEATProbeSearchAction;
	
	/**TaqMan Multiplex Action*/
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManCopyAllBasesAction;
	protected Action itsTaqManExportToFileAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsMuxTaqManSearchAction;
	
	
	/**Pentaplex Action*/
	protected Action itsPPlexPrimerSearchAction;
	protected Action itsCaptureProbeSearchAction;
	protected Action itsASPESearchAction;
	protected Action itsPPlexPrimerExportAction;
	protected Action itsCaptureProbeExportAction;
	protected Action itsMuxExportAction;
	
	protected Action itsEvaluatePrimerAction;
	protected Action itsEvalASPEAction;
	protected Action itsEvaluateCaptureProbeAction;
	
	/**Pamarray subseq panel*/
	protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
	
	protected ViewOligoPanel itsViewOligoPanel;
	/**
	 * updateFileMenu replaces the right side of this pane according to the mode and the selected
	 * tab.
	 */
	JSplitPane aTopSplitPane;
	
	
		
	/**
	 * Adds the export buttons for the current mode to itsToolBar. A mode without a case, such as
	 * 2, adds nothing. Only modes 0, 1 and 108 also get the two alignment export buttons, and
	 * these always come after the mode's own buttons.
	 */
	private void addExportActionToToolbar(){
		JButton _exportActionButton = new JButton();
		switch (itsApp.getAppMode()) {
		case 0:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsBeaconExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_EXPORT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionALN);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionHTML);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS") );//Export alignment with Oligos
			
			break;
		
		case 1:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsTaqManExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionALN);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionHTML);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS") );//Export alignment with Oligos
			break;
			
		case 3:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsAlphaProbeExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT") );
		
			break;
		case 4:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsFRETExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT") );
		
			break;
		
		case 5:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsSYBRGreenExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT") );
		
			break;
		case 99:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsMLPAExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT") );
			break;
			
		case 102:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsPamArrayExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT") );
			break;
		
		case 107:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsNEATExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_NEAT_EXPORT") );
			break;
		
		case 108:
			// In mode 108 the buttons depend on the tab selected at the time of the call. The
			// multiplexed tab gets one combined export button, and any other tab gets separate
			// primer and capture probe buttons. Buttons already on the toolbar stay as they are
			// when the tab later changes.
			if((itsSeqInfoTabPane.getSelectedIndex()) == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
				_exportActionButton = itsToolBar.add( ALTopFrame.this.itsMuxExportAction );
				setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MUX_EXPORT") );
			}
			else{	
				_exportActionButton = itsToolBar.add( ALTopFrame.this.itsPPlexPrimerExportAction );
				setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT") );
				_exportActionButton = itsToolBar.add( ALTopFrame.this.itsCaptureProbeExportAction );
				setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CP_EXPORT") );
			}
			
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionALN);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionHTML);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS") );//Export alignment with Oligos
			break;
		}
	}
	
	/**
	 * The separator keeps the help button apart from the buttons added before it.
	 */
	private void addDesignCmbAndHelpToToolbar() {
		itsToolBar.addSeparator();
		
		JButton _helpActionButton = null;
		//ADD Help contents menu help
		_helpActionButton = itsToolBar.add(itsHelpAction);
		setToolbarBtnProp( _helpActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS") );
		
	}
	
	
	
	/**
	 * TaqMan popup layout: common items, the search and manual submenus, the multiplex items, the
	 * shared createOtherPopupMenuItems block, then export at the bottom after a separator. The
	 * other sequence popups follow the same layout, which keeps each export entry last.
	 */
	private void createTaqManSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		// Every sequence popup builder clears the shared popup first and then calls
		// createSeqPopupMenu. Switching modes therefore replaces the mode items instead of
		// stacking them, and the common items stay on top.
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();

		PMenu _taqmanSearchMenu = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
		_taqmanSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		PMenuItem _tempMenuItem = new PMenuItem(ALTopFrame.this.itsTaqManSearchAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
		_taqmanSearchMenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsTaqManMGBAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK));
		_taqmanSearchMenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMuxTaqManSearchAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
		_taqmanSearchMenu.add(_tempMenuItem);
		
		_popupenu.add(_taqmanSearchMenu);
		
		
		PMenu _manualTaqManMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
		_manualTaqManMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsManualTaqManAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK));
		_manualTaqManMenu.add(_tempMenuItem);
		
		/**MGB*/
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsManualTaqManMGBAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK + Event.ALT_MASK));
		_manualTaqManMenu.add(_tempMenuItem);
		
		
		
		_popupenu.add(_manualTaqManMenu);

		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexingAction);

		// Ctrl+Shift+M is given to itsMultiplexingAction in the TaqMan, FRET and beacon popups
		// alike, so this shortcut stays the same whichever of these popups is built.
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexTaqAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		
		// createOtherPopupMenuItems adds to this same popup, so it must run after the mode items
		// and before the closing separator to place its entries between them.
		createOtherPopupMenuItems();
		
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsTaqManExportAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK));
		// The label is set after construction so the popup shows its own text instead of the
		// action's name.
		_tempMenuItem.setText( ALMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB") );
		_popupenu.add(_tempMenuItem);
		
		
		
	}
	
	/**
	 * Builds the popup of itsMuxOligoPanel, which must be non-null here. Unlike the sequence
	 * popups it has no common items and no separators. All five shortcuts use Ctrl+Shift with a
	 * different letter each.
	 */
	private void createMuxOligoPanelPopup(){
		JPopupMenu _popupenu = itsMuxOligoPanel.getPopupenu();
		_popupenu.removeAll();
		
		PMenuItem _tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManMuxProbeCopyAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManMuxSenPrimerCopyAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManMuxAntiPrimerCopyAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManCopyAllBasesAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManExportToFileAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		
	}
	
	/**
	 * Only the common sequence items are added; there are no mode items and no export entry.
	 */
	private void createAlphaSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
	}
	private void createFRETSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();

		PMenuItem _tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETSearchAction);
		// Ctrl+R runs the search and Ctrl+Alt+R runs the evaluation. The beacon popup uses the
		// same letter split for search and manual add.
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK ));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETEvaluateAction);
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexingAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETMultiplexAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		createOtherPopupMenuItems();
		
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETExportAction);
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK) );
		_tempMenuItem.setText( ALMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB") );
		_popupenu.add(_tempMenuItem);
		
		
		
		
	}
	private void createBeaconSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		
		PMenuItem _tempMenuItem = new PMenuItem(ALTopFrame.this.itsPrimerSearchAction);
		_tempMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Primer.gif")));
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK ));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsAddManualPrimerAction);
		_tempMenuItem.setIcon( new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")) );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK + Event.ALT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexingAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK));
		_popupenu.add(_tempMenuItem);
		
		// This separator splits the primer items above from the beacon items below.
		_popupenu.addSeparator();

		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsBeaconSearchAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsAddManualBeaconAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexBeaconAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		
		createOtherPopupMenuItems();
				
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsBeaconExportAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK));
		_tempMenuItem.setText( ALMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB") );
		_popupenu.add(_tempMenuItem);
		
		
	}
	
	private void createNEATSeqPopup(){
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		PMenuItem _tempMenuItem = new PMenuItem( ALTopFrame.this.itsNEATProbeSearchAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsNEATMultiplexProbeAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		createOtherPopupMenuItems();
		
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsNEATExportAction );
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		
	}
	
	
	private void createPPlexSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		
		PMenuItem _tempMenuItem = new PMenuItem( ALTopFrame.this.itsPPlexPrimerSearchAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsASPESearchAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsCaptureProbeSearchAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK) );
		_popupenu.add(_tempMenuItem);
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsEvaluatePrimerAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK + Event.SHIFT_MASK ) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsEvalASPEAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.SHIFT_MASK ) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsEvaluateCaptureProbeAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK + Event.SHIFT_MASK ) );
		_popupenu.add(_tempMenuItem);
		
		createOtherPopupMenuItems();
		_popupenu.addSeparator();
		
		// The two export actions are grouped in a submenu, so the popup ends with a single entry.
		// Each item keeps its own Ctrl+Alt shortcut: P for primers and R for capture probes.
		PMenu _exportMenuItem = new PMenu(ALMenuBundle.getValue("OPTION_OUTPUT_MENUITEM") );
		_exportMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		_exportMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);
		
		
		
		PMenuItem _tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsPPlexPrimerExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK + Event.ALT_MASK) );
		_tempExportMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);
		_exportMenuItem.add(_tempExportMenuItem);
		
		_tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsCaptureProbeExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK) );
		_tempExportMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);
		_exportMenuItem.add(_tempExportMenuItem);
		
		_popupenu.add(_exportMenuItem);
		
	}
	
	
	private void createProbeSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		
		PMenuItem _tempMenuItem = new PMenuItem( ALTopFrame.this.itsProbeSearchAction );
		// Here the item is added before its properties are set. This still takes effect because
		// the popup holds the same item object.
		_popupenu.add(_tempMenuItem);
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK) );
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsPrimerSearchAction );
		_popupenu.add(_tempMenuItem);
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK ) );
		
		
		createOtherPopupMenuItems();
		_popupenu.addSeparator();
		
		// Probe and primer export go into a submenu titled from the MSA menu bundle, with E as its
		// mnemonic.
		PMenu _exportMenuItem = new PMenu(MsaMessages.MsaMenuBundle.getString("MENU_ITEM_EXPORT_ALN") );
		_exportMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		_exportMenuItem.setMnemonic(KeyEvent.VK_E);
		
		
		
		PMenuItem _tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsProbeExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK) );
		_exportMenuItem.add(_tempExportMenuItem);
		
		_tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsPrimerExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK + Event.ALT_MASK) );
		_exportMenuItem.add(_tempExportMenuItem);
		
		_popupenu.add(_exportMenuItem);
	}
	
	
	/**
	 * Besides rebuilding the File menu, this swaps the right side of aTopSplitPane to match the
	 * mode and the selected tab, so aTopSplitPane must be set before the first call. In modes 99,
	 * 102 and 107 the group analysis tab shows that mode's group panel. Any other mode or tab
	 * shows itsViewOligoPanel.
	 */
	public void updateFileMenu(){
		if( ( itsApp.getAppMode() == 99 )&&
				( itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex() ) ){
			this.aTopSplitPane.setRightComponent( itsMLPAGroupSubSeqPanel );
		}else if(	( itsApp.getAppMode() == 102 )&&
				( itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex() ) ){
			this.aTopSplitPane.setRightComponent( itsPamArrayGroupSubSeqPanel );
		}else if(	( itsApp.getAppMode() == 107 )&&
				( itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex() ) ){
			this.aTopSplitPane.setRightComponent( itsNEATSetSeqStatusPanel );
		}else{
			this.aTopSplitPane.setRightComponent( itsViewOligoPanel );
		}	
		
		
		
		// The first five File menu entries are kept, and everything after them is rebuilt on each
		// call. They must be read before removeAll drops them, and the menu must already hold at
		// least five components or getMenuComponent fails. Adding them back in the same order
		// keeps their positions.
		Component _comp0 = itsFileMenu.getMenuComponent(0);
		Component _comp1 = itsFileMenu.getMenuComponent(1);
		Component _comp2 = itsFileMenu.getMenuComponent(2);
		Component _comp3 = itsFileMenu.getMenuComponent(3);
		Component _comp4 = itsFileMenu.getMenuComponent(4);
		
		itsFileMenu.removeAll();
		itsFileMenu.add(_comp0);
		itsFileMenu.add(_comp1);
		itsFileMenu.add(_comp2);
		itsFileMenu.add(_comp3);
		itsFileMenu.add(_comp4);
		
		// Export and print entries go after the five kept entries, so the menu does not grow when
		// this method runs again.
		addExportMenuitemsToMenu(itsFileMenu);
		
		// Modes 99, 102, 107 and 108 get no print entries. Every other mode gets them, including
		// modes that have no export case on the toolbar.
		if( (getApp().getAppMode() != 99) &&
			(getApp().getAppMode() != 102) &&
			(getApp().getAppMode() != 107) &&
			(getApp().getAppMode() != 108) ){
			addPrintMenuitemsToMenu( itsFileMenu );
		}
		updateHistoryMenuItems();
	}
	
	/**
	 * Gets the shared internet settings manager and points the proxy and user name dialogs at the
	 * same help page. The bundle value names the page and ".htm" is appended here, so the value
	 * must not already end in it.
	 */
	public void intializeInternetSettings(){
		String _strFileSeparator = System.getProperty("file.separator");
		String _strfpath =  System.getProperty("user.dir") + _strFileSeparator + FileBundle.getValue("DATA_FILES_FOLDER") +
		_strFileSeparator + FileBundle.getValue("INTERNET_SETT_FILE");
		itsISettingManager = InternetSettingMng.getISettingMgr();
		itsISettingManager.setProxyDlgHelpIndex( ALFileBundle.getValue("INTERNET_SET_HELP_INDEX") + ".htm" );
		itsISettingManager.setUserNameDlgHelpIndex( ALFileBundle.getValue("INTERNET_SET_HELP_INDEX") + ".htm" );
	}
}
