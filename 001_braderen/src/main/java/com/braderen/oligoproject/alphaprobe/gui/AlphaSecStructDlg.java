package com.braderen.oligoproject.alphaprobe.gui;

public class AlphaSecStructDlg extends javax.swing.JDialog
{
}
