package com.braderen.oligoproject.general.handler;


public class SearchHandler
{
}
