package com.braderen.mlpa.gui;

public class MLPASearchStatusModel {
}
