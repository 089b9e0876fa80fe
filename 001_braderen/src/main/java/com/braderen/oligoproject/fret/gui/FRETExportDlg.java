package com.braderen.oligoproject.fret.gui;

public class FRETExportDlg extends javax.swing.JDialog
{
}
