package com.braderen.pp.primer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.TableDefReader;

import org.junit.jupiter.api.Test;

/** The primer export panel's chosen fields become export columns with their headers. */
class PPlexPrimerPairExpPanelTest
{
    /** Free-energy mode with the amplicon ticked: the amplicon is exported under its header. */
    @Test
    void freeEnergyModeExportsTheTickedAmplicon()
    {
        PrimerExpParameters params = new PrimerExpParameters();
        params.setIsAmplicon(true);
        PPlexPrimerPairExpPanel panel = new PPlexPrimerPairExpPanel(params, true, TableDefReader.readTable("PPLEXPRIMERS").getColumnsMap());
        panel.setValues();
        int col = panel.getPrimerDBColsList().indexOf("PPLEXAMPLICONRESULT.AMPLICON");
        assertEquals(MenuBundle.getValue("EXPORT_AMPLICON_BASES"), col < 0 ? null : panel.getHeaderList().get(col));
    }
}
