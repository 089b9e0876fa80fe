package com.braderen.oligoproject.general.manager;


public class AbstractManager
{
}
