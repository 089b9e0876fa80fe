package com.braderen.oligoproject.fret.gui;

public class FRETPrintPanel extends javax.swing.JPanel
{
}
