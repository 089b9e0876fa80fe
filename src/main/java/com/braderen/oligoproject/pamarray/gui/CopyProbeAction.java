/*
 * Copies probe base sequences to the clipboard when a popup action fires, and the action command
 * picks which probes. When the panel's search type is 2, the stored right-click y coordinate and
 * the vertical scrollbar position select a row of the panel's mutation list, and the first probe
 * pair recorded for that mutation is used. Otherwise the first pair in the panel's probe pair list
 * is used. COPY_PROBE_1 copies the first probe, COPY_PROBE_2 the second, and COPY_ALL_PROBE copies
 * both, labelled "Probe 1:" and "Probe 2:" on separate lines. The clipboard is written at the end
 * in every branch, so an unmatched command or an out-of-range row leaves an empty string there.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.OligoTextUtil;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.mlpa.data.MLPAMutation;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyProbeAction
  extends AbstractAction
{
  /**
   * The panel is read only when the action fires, so the copy uses its current scroll position,
   * click position and lists.
   */
  final PamArrayProbeViewPanel panel;

  CopyProbeAction(PamArrayProbeViewPanel panel, String name, Icon icon)
  {
    super(name, icon);
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e)
  {
    StringBuffer copyString = new StringBuffer("");

    if (this.panel.itsSearchType == 2) {
      // Rows scrolled past are the scroll value divided by the unit increment, for example a value
      // of 120 with an increment of 40 gives 3.
      int line = this.panel.itsVBar.getValue() / this.panel.itsVBar.getUnitIncrement();
      // Rows sit below a 30-pixel top offset and each takes the character height plus 30 pixels.
      // For example y = 130 with a height of 20 gives (130 - 30) / 50 = 2, and adding the 3
      // scrolled rows gives index 5.
      int mutationIndex = (this.panel.itsYCoordinateForCopyProbes - 30) / (this.panel.itsCharHeight + 30) + line;

      // A click below the last mutation row copies nothing.
      if ((mutationIndex >= 0) && (mutationIndex < this.panel.itsMutationList.size())) {
        MLPAMutation mutationObj = (MLPAMutation)this.panel.itsMutationList.get(mutationIndex);
        // The map is keyed by the mutation number boxed as an Integer, and only the first pair in
        // its list is used.
        List probePairList = (List)this.panel.itsMutationsWiseProbeListMap.get(new Integer(mutationObj.getMutationNumber()));
        if (probePairList.size() > 0) {
          if (e.getActionCommand().equals("COPY_PROBE_1")) {
            // Index 0 of a pair's probe list is probe 1 and index 1 is probe 2.
            PamArrayProbe probe = (PamArrayProbe)((PamArrayProbePair)probePairList.get(0)).getProbesList().get(0);
            int subEnd = probe.getstartPos() - 1 + probe.getLength();
            copyString.append(probe.getBases());
          }
          else if (e.getActionCommand().equals("COPY_PROBE_2")) {
            PamArrayProbe probe = (PamArrayProbe)((PamArrayProbePair)probePairList.get(0)).getProbesList().get(1);
            int subEnd = probe.getstartPos() - 1 + probe.getLength();
            copyString.append(probe.getBases());
          }
          else if (e.getActionCommand().equals("COPY_ALL_PROBE")) {
            List probeList = ((PamArrayProbePair)probePairList.get(0)).getProbesList();
            PamArrayProbe probe1 = (PamArrayProbe)probeList.get(0);
            copyString.append("Probe 1:").append(probe1.getBases());
            PamArrayProbe probe2 = (PamArrayProbe)probeList.get(1);
            copyString.append("\nProbe 2:").append(probe2.getBases());
          }
        }
      }
    }
    else if (e.getActionCommand().equals("COPY_PROBE_1")) {
      PamArrayProbe probe = (PamArrayProbe)((PamArrayProbePair)this.panel.itsPamArrayProbePairList
        .get(0)).getProbesList().get(0);
      int subEnd = probe.getstartPos() - 1 + probe.getLength();
      copyString.append(probe.getBases());
    }
    else if (e.getActionCommand().equals("COPY_PROBE_2")) {
      PamArrayProbe probe = (PamArrayProbe)((PamArrayProbePair)this.panel.itsPamArrayProbePairList
        .get(0)).getProbesList().get(1);
      int subEnd = probe.getstartPos() - 1 + probe.getLength();
      copyString.append(probe.getBases());
    }
    else if (e.getActionCommand().equals("COPY_ALL_PROBE")) {
      List probeList = ((PamArrayProbePair)this.panel.itsPamArrayProbePairList.get(0)).getProbesList();
      PamArrayProbe probe1 = (PamArrayProbe)probeList.get(0);
      int subEnd = probe1.getstartPos() - 1 + probe1.getLength();
      copyString.append("Probe 1:").append(probe1.getBases());
      PamArrayProbe probe2 = (PamArrayProbe)probeList.get(1);
      subEnd = probe2.getstartPos() - 1 + probe2.getLength();
      copyString.append("\nProbe 2:").append(probe2.getBases());
    }

    OligoTextUtil.copyToClipboard(copyString.toString());
  }
}
