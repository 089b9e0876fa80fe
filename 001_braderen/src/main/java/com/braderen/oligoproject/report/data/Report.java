package com.braderen.oligoproject.report.data;

public class Report
{
}
