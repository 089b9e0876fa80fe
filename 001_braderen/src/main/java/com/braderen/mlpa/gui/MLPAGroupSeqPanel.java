package com.braderen.mlpa.gui;

public class MLPAGroupSeqPanel {
}
