package com.braderen.neat.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.mlpa.gui.MLPAProbeView;
import java.util.List;
import java.util.Map;

/** Shows the NEAT probe pairs of the selected sequence on its bases, or per mutation for mutation searches. */
public class NEATProbeView extends MLPAProbeView {
	public NEATProbeView(ALTopFrame frame) { super(frame); }

	public void setNEATProbePairList(List pairs) { setMLPAProbePairList(pairs); }
	public void setMutationWiseProbeListMap(Map map) { setSNPWiseProbeListMap(map); }
	public void setMutationList(List list) { setSNPList(list); }
	public void getNEATProbeView() { getMLPAProbeView(); }
}
