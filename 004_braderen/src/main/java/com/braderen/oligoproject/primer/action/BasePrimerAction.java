package com.braderen.oligoproject.primer.action;

public class BasePrimerAction
{
}
