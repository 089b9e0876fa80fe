package com.braderen.oligoproject.general.download;


public class SeqLoader
{
}
