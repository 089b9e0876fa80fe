package com.braderen.oligoproject.general.actions;


public class OligoActions
{
}
