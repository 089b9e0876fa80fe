package com.braderen.msa.loader;

public class MSAPropertiesLoadManager {
}
