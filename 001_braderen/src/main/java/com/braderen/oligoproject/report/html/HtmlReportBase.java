package com.braderen.oligoproject.report.html;

public class HtmlReportBase
{
}
