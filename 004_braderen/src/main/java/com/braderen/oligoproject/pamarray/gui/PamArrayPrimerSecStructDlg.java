package com.braderen.oligoproject.pamarray.gui;

public class PamArrayPrimerSecStructDlg extends javax.swing.JDialog
{
}
