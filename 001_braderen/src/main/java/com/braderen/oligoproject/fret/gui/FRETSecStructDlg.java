package com.braderen.oligoproject.fret.gui;

public class FRETSecStructDlg extends javax.swing.JDialog
{
}
