package com.braderen.common.primer.data;

/** Parameters of an evaluation of given primers: the mode's primer parameters plus the primer sequences. */
public class ManualPrimerParams extends PrimerParameters
{
   private String[] itsPrimers;

   public ManualPrimerParams(PrimerParameters p, String[] primers)
   {
      super(p);
      itsPrimers = primers;
   }

   public String[] getPrimers() { return itsPrimers; }
}
