package com.braderen.oligoproject.general.download;


public class StructDownloadThread extends Thread
{
}
