package com.braderen.oligoproject.primer.gui;

public class PrimerPairPrintPanel extends javax.swing.JPanel
{
}
