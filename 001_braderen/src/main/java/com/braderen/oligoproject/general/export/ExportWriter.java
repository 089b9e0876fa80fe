package com.braderen.oligoproject.general.export;


public class ExportWriter
{
}
