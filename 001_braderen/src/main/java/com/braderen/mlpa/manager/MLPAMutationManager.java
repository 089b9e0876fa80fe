package com.braderen.mlpa.manager;

public class MLPAMutationManager {
}
