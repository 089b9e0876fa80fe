package com.braderen.oligoproject.probe.gui;

public class ProbePrintPanel extends javax.swing.JPanel
{
}
