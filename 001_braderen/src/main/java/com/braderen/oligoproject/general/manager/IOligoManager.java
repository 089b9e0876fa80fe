package com.braderen.oligoproject.general.manager;


public interface IOligoManager
{
}
