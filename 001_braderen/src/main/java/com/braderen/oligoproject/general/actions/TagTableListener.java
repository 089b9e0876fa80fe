package com.braderen.oligoproject.general.actions;


public interface TagTableListener
{
}
