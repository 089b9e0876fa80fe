package com.braderen.oligoproject.sequence.gui;

public class SequenceExpPanel extends javax.swing.JPanel
{
}
