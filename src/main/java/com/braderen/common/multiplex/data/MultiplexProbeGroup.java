package com.braderen.common.multiplex.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** Probes designed together in one multiplex set, with the genome they are checked against. */
@Getter @Setter
public class MultiplexProbeGroup
{
   private int setId;
   private int genomeId;
   private List probes = new ArrayList();
}
