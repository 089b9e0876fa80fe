package com.braderen.oligoproject.general.data;

import com.braderen.common.general.data.ExportOutputInfo;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/*
 * Columns chosen for an export, with whether only the best oligo is exported and which oligo
 * kind; both are also taken from the output info the export dialog filled.
 */
@Getter @Setter
public class ExportParameters extends ArrayList
{
    private boolean exportBestOligo;
    /** 0 primers, 1 probes, 2 both */
    private int exportOligoType;
    private Object primerExpParameters;
    private Object probeExpParameters;
    private ExportOutputInfo outputInfo;

    public boolean isExportBestOligo()
    {
        return exportBestOligo || (outputInfo != null && outputInfo.isExportBestOligo());
    }

    public int getExportOligoType()
    {
        return exportOligoType != 0 || outputInfo == null ? exportOligoType : outputInfo.getExportOligoType();
    }
}
