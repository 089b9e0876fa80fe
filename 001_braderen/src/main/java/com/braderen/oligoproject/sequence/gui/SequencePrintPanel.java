package com.braderen.oligoproject.sequence.gui;

public class SequencePrintPanel extends javax.swing.JPanel
{
}
