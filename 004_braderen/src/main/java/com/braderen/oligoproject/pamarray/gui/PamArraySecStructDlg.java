package com.braderen.oligoproject.pamarray.gui;

public class PamArraySecStructDlg extends javax.swing.JDialog
{
}
