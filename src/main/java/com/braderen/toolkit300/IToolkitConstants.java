package com.braderen.toolkit300;

import java.awt.Color;

/* Colours shared by the oligo tables. */
public interface IToolkitConstants
{
    Color SENSE_COLOR = new Color(0, 0, 160);
    Color ANTISENSE_COLOR = new Color(160, 0, 0);
}
