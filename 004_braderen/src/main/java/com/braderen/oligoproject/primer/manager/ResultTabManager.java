package com.braderen.oligoproject.primer.manager;

public class ResultTabManager
{
}
