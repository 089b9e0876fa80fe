package com.braderen.oligoproject.general.utility;


public class XMLExporter
{
}
