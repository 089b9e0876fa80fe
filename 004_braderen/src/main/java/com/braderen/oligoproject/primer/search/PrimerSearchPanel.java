package com.braderen.oligoproject.primer.search;

public class PrimerSearchPanel extends javax.swing.JPanel
{
}
