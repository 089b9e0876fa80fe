package com.braderen.oligoproject.probe.store;

public class ProbeStore
{
}
