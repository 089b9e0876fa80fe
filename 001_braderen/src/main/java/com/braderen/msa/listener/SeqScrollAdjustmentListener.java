package com.braderen.msa.listener;

public class SeqScrollAdjustmentListener {
}
