package com.braderen.oligoproject.general.utility;

/* Header renderer of the multiplex oligo table; applyStyle(style) sets its header style. */
public class MuxHeaderRenderer extends HeaderStyleRenderer
{
    public void applyStyle(int aStyle)
    {
        setStyle(aStyle);
    }
}
