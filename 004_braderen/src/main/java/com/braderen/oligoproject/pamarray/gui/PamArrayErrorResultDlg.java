package com.braderen.oligoproject.pamarray.gui;

public class PamArrayErrorResultDlg extends javax.swing.JDialog
{
}
