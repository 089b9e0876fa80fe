package com.braderen.msa.engine;

import com.braderen.msa.manager.MSADataManager;

/** Access to the alignment records and alignment types kept by MSADataManager. */
public class MSAFactory {
	public static MSADataManager getAlignTypeAccess() { return MSADataManager.getInstance(); }
	public static MSADataManager getAlignAccess() { return MSADataManager.getInstance(); }
}
