package com.braderen.oligoproject.beacon.gui;

public class BeaconExpPanel extends javax.swing.JPanel
{
}
