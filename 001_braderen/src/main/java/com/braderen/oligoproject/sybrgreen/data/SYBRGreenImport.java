package com.braderen.oligoproject.sybrgreen.data;

public class SYBRGreenImport
{
}
