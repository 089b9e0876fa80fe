package com.braderen.oligoproject.sybrgreen.gui;

public class SYBRGreenExportDlg extends javax.swing.JDialog
{
}
