package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.PPMenuBundle;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ALTopFrame extends TopFrame
{

	protected CombinedOligoTablePanel itsOligoTblPanel;
	protected Action itsAltBeaconAction;
	protected Action itsAltAssaysAction;
	protected Action itsAllCaptureProbeAction;
	protected Action itsPPlexMuxErrorSetAction;
	private Action itsAllProbesAction;

	JButton itsViewButton;

	public void initRemoveExonAction()
	{
		ImageIcon icn = new ImageIcon(itsImageLoader
				.getResource("images/DeleteExon.gif"));
		itsRemoveExonAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SNP_MENUITEM"), icn)
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		};
	}

	/**
	 * Gives the sequence document fresh, empty lists and disables the view
	 * button.
	 */
	public void initSeqDocument()
	{
		// Each call gives new list objects, so any earlier reference to the old lists no longer
		// reaches the document.
		itsSeqDocument.setPrimaryList(new ArrayList());
		itsSeqDocument.setSecondaryList(new ArrayList());
		// The view button may not exist yet, so it is only disabled when present.
		if (itsViewButton != null)
		{
			itsViewButton.setEnabled(false);
		}
	}

	/**
	 * Set the action and properties of the alternate primer and alternate probe
	 * buttons based on the application
	 */
	private void initAltPrimerProbeBtns()
	{
		JButton tempButton;
		Dimension botBtnDimension;

		// Any mode not listed leaves all three buttons untouched. Mode 5 sets only the alternate
		// primer button, and only mode 108 sets the error set button.
		switch (itsApp.getAppMode())
		{
		case 1:
		{
			tempButton = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
					+ " ");
			// The size comes from a temporary button holding the probe label plus a space. Every
			// button in this branch gets that same dimension, so they match in size.
			botBtnDimension = tempButton.getPreferredSize();
			// setAction copies the action's name onto the button, so the label and size are
			// applied afterwards or the action's name would replace them.
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);

			// With request-focus disabled, clicking the button does not move keyboard focus onto
			// it.
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltAssaysAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(), MenuBundle
					.getValue("ALT_TAQMAN_BTN"), 77, botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);
			break;
		}
		case 108:
		{
			tempButton = new JButton(PPMenuBundle
					.getValue("ALT_PROBE_BTN_LBL")
					+ " ");
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(
					itsAllCaptureProbeAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(),
					PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"), 67,
					botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);

			itsOligoTblPanel.getErrorSetBtn()
					.setAction(itsPPlexMuxErrorSetAction);
			setButtonProperties(itsOligoTblPanel.getErrorSetBtn(),
					PPMenuBundle.getValue("Error_Set_Btn_Lbl"), 69,
					botBtnDimension);
			itsOligoTblPanel.getErrorSetBtn().setRequestFocusEnabled(false);

			break;
		}
		case 0:
		{
			tempButton = new JButton(MenuBundle.getValue("ALT_BEACON_BTN")
					+ " ");
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);
			
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltBeaconAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(), MenuBundle
					.getValue("ALT_BEACON_BTN"), 66, botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);
			
			break;
		}
		case 5:
		{
			tempButton = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
					+ " ");
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			break;
		}
		case 2:
		{
			// Here the temporary label has no trailing space, unlike the other branches.
			tempButton = new JButton(ALMenuBundle.getValue("ALL_PROBES_BTN"));
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(), ALMenuBundle
					.getValue("ALL_PROBES_BTN"), 80, 
					botBtnDimension);
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			itsOligoTblPanel.getAltProbeBtn().setAction(itsAllProbesAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(), ALMenuBundle
					.getValue("ALL_PROBES_BTN"), 80,
					botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);
			break;
		}
		default:
			break;
		}
	}

}
