package com.braderen.oligoproject.general.features;


public class FeatureDataStore
{
}
