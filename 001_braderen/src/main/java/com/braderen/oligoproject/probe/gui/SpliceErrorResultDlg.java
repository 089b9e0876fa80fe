package com.braderen.oligoproject.probe.gui;

public class SpliceErrorResultDlg extends javax.swing.JDialog
{
}
