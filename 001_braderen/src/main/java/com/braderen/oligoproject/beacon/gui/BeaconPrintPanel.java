package com.braderen.oligoproject.beacon.gui;

public class BeaconPrintPanel extends javax.swing.JPanel
{
}
