package com.braderen.oligoproject.general.project;


public class DefaultProjectManager
{
}
