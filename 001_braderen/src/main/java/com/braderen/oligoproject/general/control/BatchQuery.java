package com.braderen.oligoproject.general.control;


public class BatchQuery
{
}
