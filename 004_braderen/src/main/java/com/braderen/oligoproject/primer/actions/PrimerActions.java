package com.braderen.oligoproject.primer.actions;

public class PrimerActions
{
}
