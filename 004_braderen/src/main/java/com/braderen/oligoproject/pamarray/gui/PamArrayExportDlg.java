package com.braderen.oligoproject.pamarray.gui;

public class PamArrayExportDlg extends javax.swing.JDialog
{
}
