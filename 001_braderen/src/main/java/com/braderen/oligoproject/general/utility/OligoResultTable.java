package com.braderen.oligoproject.general.utility;

import javax.swing.JTable;

public class OligoResultTable extends JTable
{
}
