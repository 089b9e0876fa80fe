package com.braderen.oligoproject.primer.gui;

public class PrimerPairExpPanel extends javax.swing.JPanel
{
}
