package com.braderen.neat.gui;

public class NEATSetSeqStatusPanel {
}
