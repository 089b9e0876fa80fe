package com.braderen.oligoproject.general.controller;


public class ProbeSearchController
{
}
