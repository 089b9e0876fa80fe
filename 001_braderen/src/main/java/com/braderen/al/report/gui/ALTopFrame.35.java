package com.braderen.al.report.gui;
import com.braderen.xml.ALMenuBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.activation.Application;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Primary Frame for GUI.
 */
public class ALTopFrame extends TopFrame {
   /* Instance variables */
   private JToolBar itsAppModeToolBar = null;
   JPanel itsAppModeToolBarPanel;

   JToggleButton itsBeaconButton;

   JToggleButton itsProbeButton;

   JToggleButton itsTaqManButton;

   JToggleButton itsFretButton;
   JToggleButton itsSYBRGButton;
   JToggleButton itsMLPAButton;
   JToggleButton itsPamArrayButton;
   private JToggleButton itsNEATButton;
   JToggleButton itsPPButton;
 
   /**
    * Creates a new Mode toolbar which contains one toggle button per application mode.
    */
   public void createModeToolBar(){
      ModeMenuActionListener toggleButtonListener = null;
      // Each call creates a fresh panel, toolbar and button group and replaces every button field,
      // so buttons from an earlier call are not reused.
      itsAppModeToolBarPanel = new JPanel();
      
      // The toolbar sits in a left-aligned FlowLayout panel, which keeps it at its preferred size
      // instead of stretching it to fill the space.
      itsAppModeToolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      // Every mode button joins this one group, so selecting any of them, by a click or by
      // setSelected, clears the others. setSelectedModeButton depends on this to switch modes with
      // a single call.
      ButtonGroup buttonGroup = new ButtonGroup(); // This group ensures that only one button can be pressed
      itsAppModeToolBar = new JToolBar(); //create new toolbar
      itsAppModeToolBar.setRollover(true); //enables rollover effects for the toolbar buttons
      itsAppModeToolBar.setFloatable(false); //setFloatable(false) disables the ability to drag the tool bar out of the main frame
      // One listener instance serves every mode button. The buttons differ only in the action
      // command they carry, which is read from ALMenuBundle.
      toggleButtonListener = new ModeMenuActionListener(this); //create new listener for the buttons
      //BEACON button
      itsBeaconButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/Beacon.gif")+"\"></img></center>" +
      "<p align=center>Beacon</p></HTML>" );
      
      itsBeaconButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsBeaconButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsBeaconButton.setActionCommand(ALMenuBundle.getValue("BEACON_MODE"));
      itsBeaconButton.setToolTipText(ALMenuBundle.getValue("BEACON_MODE"));
      
      itsBeaconButton.addActionListener(toggleButtonListener);
      // The border hover listener is attached only when Application.OS_NAME is 1. Other values get
      // no hover listener on any mode button.
      if(Application.OS_NAME==1)
         itsBeaconButton.addMouseListener(new ButtonBorderHoverListener(this));
      // Adding to the toolbar fixes each button's place, so the order of these blocks is the order
      // the user sees.
      itsAppModeToolBar.add(itsBeaconButton);
      buttonGroup.add(itsBeaconButton);
      //TaqMan button
      itsTaqManButton = new JToggleButton("<HTML><p align=center>TaqMan&reg;<center><img src=\""+itsImageLoader.getResource("images/Taqman.gif")+"\"></img></center>" +
      "<p align=center>MGB</p></p></HTML>" );
      itsTaqManButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsTaqManButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsTaqManButton.setActionCommand(ALMenuBundle.getValue("TAQMAN_MODE"));
      itsTaqManButton.setToolTipText("TaqMan®/MGB Design");
      
      itsTaqManButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsTaqManButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsTaqManButton);
      buttonGroup.add(itsTaqManButton);
      //FRET button
      itsFretButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/Fret.gif")+"\"></img></center>" +
      "<p align=center>FRET</p></HTML>" );
      itsFretButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsFretButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsFretButton.setActionCommand(ALMenuBundle.getValue("FRET_MODE"));
      itsFretButton.setToolTipText(ALMenuBundle.getValue("FRET_MODE"));
     
      itsFretButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsFretButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsFretButton);
      buttonGroup.add(itsFretButton);
      //SYBR green button
      itsSYBRGButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/SYBRGreenPrimer.gif")+"\"></img></center>" +
      "<p align=center>SYBR&reg;</p></HTML>" );
      itsSYBRGButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsSYBRGButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsSYBRGButton.setActionCommand(ALMenuBundle.getValue("SYBRGREEN_MODE"));
      itsSYBRGButton.setToolTipText(MsaMessages.bundle.getString("TOOLTIP_SYBER_GREEN_DESIGN"));
      itsSYBRGButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsSYBRGButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsSYBRGButton);
      buttonGroup.add(itsSYBRGButton);
      //Probe button
      itsProbeButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/Probe.gif")+"\"></img></center>" +
      "<p align=center>Microarray</p></HTML>" );
      itsProbeButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsProbeButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsProbeButton.setActionCommand(ALMenuBundle.getValue("PROBE_MODE"));
      itsProbeButton.setToolTipText(ALMenuBundle.getValue("PROBE_MODE"));
      
      itsProbeButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsProbeButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsProbeButton);
      buttonGroup.add(itsProbeButton);
      
      //MLPA button
      itsMLPAButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/MLPAProbeSearch.gif")+"\"></img></center>" +
      "<p align=center>MLPA®</p></HTML>" );
      itsMLPAButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsMLPAButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsMLPAButton.setActionCommand(ALMenuBundle.getValue("MLPA_MODE"));
      itsMLPAButton.setToolTipText(ALMenuBundle.getValue("MLPA_MODE"));
      
      itsMLPAButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsMLPAButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsMLPAButton);
      buttonGroup.add(itsMLPAButton);
      
      //Pam Array button
      itsPamArrayButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/PamArrayDProbes.gif")+"\"></img></center>" +
      "<p align=center>PamArray</HTML>");
      itsPamArrayButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsPamArrayButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsPamArrayButton.setActionCommand(ALMenuBundle.getValue("PAMARRAY_MODE"));
      itsPamArrayButton.setToolTipText(ALMenuBundle.getValue("PAMARRAY_MODE"));
      itsPamArrayButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsPamArrayButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsPamArrayButton);
      buttonGroup.add(itsPamArrayButton);
     
      //NEAT button
      itsNEATButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/NEAT.gif")+"\"></img></center>" +
      "<p align=center>NEAT</p></HTML>" );
      itsNEATButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsNEATButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsNEATButton.setActionCommand(ALMenuBundle.getValue("NEAT_MODE"));
      itsNEATButton.setToolTipText(ALMenuBundle.getValue("NEAT_MODE"));
      itsNEATButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsNEATButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsNEATButton);
      buttonGroup.add(itsNEATButton);
      
      //PrimerPlex button
      itsPPButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/PrimerPlex-Icon.gif")+"\"></img></center>" +
      "<p align=center>PrimerPlex</p></HTML>" );
      itsPPButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsPPButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsPPButton.setActionCommand(ALMenuBundle.getValue("PP_MODE"));
      itsPPButton.setToolTipText(ALMenuBundle.getValue("PP_MODE"));
      itsPPButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
    	  itsPPButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsPPButton);
      buttonGroup.add(itsPPButton);
      
      // check for the preferred screen resolution
      if((int)((Toolkit.getDefaultToolkit()).getScreenSize().getWidth())>800 && (int)((Toolkit.getDefaultToolkit()).getScreenSize().getHeight())>600){
         //if the screen width and height is above the standard
         itsTaqManButton.setPreferredSize(new Dimension(65, 68));
       
         // GridLayout with zero rows and one column stacks the buttons in a single column, one row
         // per button, in the order they were added above. Both branches use this same layout.
         itsAppModeToolBar.setLayout(new GridLayout(0,1));
      }
      else{
         // Only a screen wider than 800 and taller than 600 gets the taller TaqMan button, so a
         // screen of exactly 800 by 600 falls here. TaqMan is the only button given a size, and
         // its label has a text line above the image as well as one below it.
         itsTaqManButton.setPreferredSize(new Dimension(65, 50));
         itsAppModeToolBar.setLayout(new GridLayout(0,1));
      }
      itsAppModeToolBarPanel.add(itsAppModeToolBar); 
   }
   
  /**
    * Method which makes the appropriate button on the mode toolbar selected depending on the current mode
   */
   public void setSelectedModeButton(){
      // When Application.OS_NAME is 1, selection is handed to setSelectedAppModeForMac and the
      // mode switch below is skipped.
      if(Application.OS_NAME==1){
         setSelectedAppModeForMac();
         }
      else{
         
		 // Each mode code maps to exactly one button. A code not listed here changes nothing, so
		 // whichever button was selected before stays selected.
		 switch(getApp().getAppMode()){
            case 1:
               itsTaqManButton.setSelected(true);
               break;
            case 4:
               itsFretButton.setSelected(true);
               break;
            case 0:
               itsBeaconButton.setSelected(true);
               break;
            case 2:
               itsProbeButton.setSelected(true);
               break;
            case 5:
               itsSYBRGButton.setSelected(true);
               break;
            case 99:
               itsMLPAButton.setSelected(true);
               break;
            case 107:
               itsNEATButton.setSelected(true);
               break;
            case 102:
               itsPamArrayButton.setSelected(true);
               break;
			case 108:
			   itsPPButton.setSelected(true);
			   break;
         }
      }
   }
 
}
