package com.braderen.oligoproject.multiplex.gui;

public class MuxSetExpPanel extends javax.swing.JPanel
{
}
