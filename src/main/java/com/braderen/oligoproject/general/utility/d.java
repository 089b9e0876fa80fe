package com.braderen.oligoproject.general.utility;

/* Header renderer of the multiplex oligo table; a(style) sets its header style. */
public class d extends HeaderStyleRenderer
{
    public void a(int aStyle)
    {
        setStyle(aStyle);
    }
}
