package com.braderen.oligoproject.probe.gui;

public class ProbeExpPanel extends javax.swing.JPanel
{
}
