package com.braderen.oligoproject.general.output;


public class ReportBuilder
{
}
