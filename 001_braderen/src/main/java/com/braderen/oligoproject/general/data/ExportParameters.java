package com.braderen.oligoproject.general.data;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/* Columns chosen for an export, with whether only the best oligo is exported and which oligo kind. */
@Getter @Setter
public class ExportParameters extends ArrayList
{
    private boolean exportBestOligo;
    /** 0 primers, 1 probes, 2 both */
    private int exportOligoType;
    private Object primerExpParameters;
    private Object probeExpParameters;
}
