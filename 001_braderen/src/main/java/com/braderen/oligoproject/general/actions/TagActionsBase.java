package com.braderen.oligoproject.general.actions;


public class TagActionsBase
{
}
