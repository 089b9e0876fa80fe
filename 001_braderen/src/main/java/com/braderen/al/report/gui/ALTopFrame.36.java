package com.braderen.al.report.gui;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

/**
 * Top frame that adds mode-button highlighting, the aligned-sequence tab and the group-analysis
 * tabs to TopFrame.
 */
public class ALTopFrame extends TopFrame {

  /**
   * ALN and HTML export actions are switched on and off as a pair by setExportALNAction.
   */
  protected Action itsExportAlignmentActionALN;

  protected Action itsExportAlignmentActionHTML;

  protected Action itsBeaconSearchAction;

  protected Action itsMultiplexBeaconAction;

  protected Action itsMultiplexTaqAction;

  /**
   * Panel shown in the shared group-analysis tab for the PamArray mode.
   */
  protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;


  private PMenuItem itsPerformAlignmentMenuItem;
  JToggleButton     itsBeaconButton;
  JToggleButton     itsProbeButton;
  JToggleButton     itsTaqManButton;
  JToggleButton     itsFretButton;
  JToggleButton     itsSYBRGButton;
  JToggleButton     itsMLPAButton;
  JToggleButton     itsPamArrayButton;
  private JToggleButton itsNEATButton;
  JToggleButton     itsPPButton;

  /**
   * Shows the current app mode by giving exactly one mode button the selected state, a lowered
   * bevel border and a light gray background. All other buttons are reset to unselected, no border
   * and the parent's background. Mode values not listed here (3, for example) leave every button
   * as it was. When adding a mode button, reset it in every case and give it its own case.
   */
  public void setSelectedAppModeForMac(){
    switch (getApp().getAppMode()){
      // Each case first marks its own button and then clears the other eight. The order among the
      // cleared buttons does not matter because each one is set independently.
      case 0 :
        itsBeaconButton.setSelected(true);
        itsBeaconButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsBeaconButton.setBackground(Color.lightGray);
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        // Every deselected button takes its background from itsTaqManButton's parent, not its own.
        // The TaqMan button must therefore already be added to a container, or getParent() returns
        // null and this throws.
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 1 :
        itsTaqManButton.setSelected(true);
        itsTaqManButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsTaqManButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 2  :
        itsProbeButton.setSelected(true);
        itsProbeButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsProbeButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 4   :
        itsFretButton.setSelected(true);
        itsFretButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsFretButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 5  :
        itsSYBRGButton.setSelected(true);
        itsSYBRGButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsSYBRGButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 99   :
        itsMLPAButton.setSelected(true);
        itsMLPAButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsMLPAButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      // The PamArray case clears MLPA first. Because every button is set on its own, this order
      // has no effect.
      case 102   :
        itsPamArrayButton.setSelected(true);
        itsPamArrayButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsPamArrayButton.setBackground(Color.lightGray);
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 107:
        itsNEATButton.setSelected(true);
        itsNEATButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsNEATButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
      // Without this break, mode 107 would fall through into 108 and end with the PP button
      // selected.
      break;
      case 108   :
        itsPPButton.setSelected(true);
        itsPPButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsPPButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;
    }
  }


  /**
   * Adds the aligned-sequence panel once and then syncs the mode actions with the tab state.
   */
  protected void addAlignmentFileTab(){
    // The title check keeps repeated calls from adding a second "Aligned Sequences" tab.
    if(itsSeqInfoTabPane.indexOfTab("Aligned Sequences")<0) {
      itsSeqInfoTabPane.addTab("Aligned Sequences", itsAlignedSeqPanel);
      // addTab does not select the new tab unless the pane was empty, so this usually changes
      // actions only when the tab becomes selected automatically as the first tab.
      setActionForAlignmentTab();
    }
  }

  /**
   * indexOfTab returns -1 when the tab is absent, so the guard makes removal a no-op in that case.
   */
  protected void removeAlignmentFileTab(){
    int index = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");
    if (index>=0)
      itsSeqInfoTabPane.removeTabAt(index);
  }

  /**
   * Sets the mode-specific and export actions to match the aligned tab. Call it again after the
   * tab selection or the sequence selection changes.
   */
  protected void setActionForAlignmentTab(){

    // Actions change only while the aligned tab is the selected one. With no tabs at all, both
    // sides are -1, so the branch also runs then.
    if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
      // Modes other than 0 and 1 keep their actions unchanged. Only the export actions below are
      // updated for them.
      switch (itsApp.getAppMode()){

        case 0:
          // Disable every beacon action first, then re-enable only the multiplex one. Reversing
          // the order would leave it disabled.
          setAllBeaconAction(false);
          itsMultiplexBeaconAction.setEnabled(true);
          // These three are turned off explicitly after the bulk disable, so they stay off even if
          // setAllBeaconAction does not cover them.
          itsBeaconSearchAction.setEnabled(false);
          itsPrimerSearchAction.setEnabled(false);
          itsAltPrimerAction.setEnabled(false);
          break;

        case 1:
          // Same pattern as the beacon mode: bulk disable, then enable only multiplex.
          setAllTaqManAction(false);
          itsMultiplexTaqAction.setEnabled(true);
          break;

      }

      //General action
      setExportALNAction();

    }
  }

  private void setExportALNAction(){

    // Both export formats need the aligned tab selected and exactly one selected sequence entry.
    // Zero or several selected entries disable both.
    if((itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))&&(getSelectedSeqInfo().size()==1)){
      itsExportAlignmentActionALN.setEnabled(true);
      itsExportAlignmentActionHTML.setEnabled(true);
    }else{
      // ALN and HTML export are always enabled or disabled together.
      itsExportAlignmentActionALN.setEnabled(false);
      itsExportAlignmentActionHTML.setEnabled(false);
    }


  }


  /**
   * Adds a separator, then the perform-alignment item with VK_L and a Ctrl+Alt+G keystroke. Each
   * call builds a new item and overwrites the stored field, so only the latest item is kept there.
   */
  private void addAlignMenuItemToMenu(PMenu aMenu) {


    aMenu.addSeparator();
    itsPerformAlignmentMenuItem  = new PMenuItem(itsPerformAlignmentAction);
    // The keystroke combines both masks with a bitwise OR, so Ctrl and Alt must both be held.
    setMenuItemProps(itsPerformAlignmentMenuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    aMenu.add(itsPerformAlignmentMenuItem);

  }

  /**
   * All three group tabs share the SEQ_GROUP_ANA_TAB title, so only one of the MLPA, PamArray and
   * NEAT panels can be present at a time. Whichever is added first keeps the slot, and the other
   * add methods then do nothing until removeSeqGroupAnaTab clears it.
   */
  protected void addSeqGroupAnaTab() {

    if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsMLPAGroupSeqPanel);

  }

  /**
   * Same shared title as the MLPA group tab, so this adds nothing while that tab or the NEAT tab
   * is present.
   */
  protected void addPamArraySeqGroupAnaTab() {

    if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsPamArrayGroupSeqPanel);

  }

  /**
   * Uses the shared group-analysis title, so it is skipped while another group panel holds it.
   */
  protected void addNEATAnalyzedSetTab(){
    if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsNEATSetStatusPanel);
  }


  /**
   * Removes whichever panel currently holds the shared SEQ_GROUP_ANA_TAB title. indexOfTab returns
   * -1 when that title is absent, so calling this without the tab is a no-op.
   */
  protected void removeSeqGroupAnaTab() {
    int index = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));
    if (index >= 0)
      itsSeqInfoTabPane.removeTabAt(index);
  }

}
