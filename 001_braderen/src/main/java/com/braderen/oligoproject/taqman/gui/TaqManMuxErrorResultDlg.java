package com.braderen.oligoproject.taqman.gui;

public class TaqManMuxErrorResultDlg extends javax.swing.JDialog
{
}
