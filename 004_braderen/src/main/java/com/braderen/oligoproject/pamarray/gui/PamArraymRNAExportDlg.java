package com.braderen.oligoproject.pamarray.gui;

public class PamArraymRNAExportDlg extends javax.swing.JDialog
{
}
