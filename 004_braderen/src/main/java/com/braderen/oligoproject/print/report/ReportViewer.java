package com.braderen.oligoproject.print.report;

public class ReportViewer
{
}
