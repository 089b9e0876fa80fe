package com.braderen.common.taggedprimers.data;

import com.braderen.common.primer.data.Primer;
import lombok.Getter;
import lombok.Setter;

/** A primer carrying a tag sequence at its 5' end. */
@Getter @Setter
public class TaggedPrimer extends Primer
{
   private String tag = "";

   /** tag and primer bases as ordered */
   public String getTaggedBases() { return tag + getBases(); }
}
