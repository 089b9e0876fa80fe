package com.braderen.msa.gui;

public class RulerPanel {
}
