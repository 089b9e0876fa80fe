package com.braderen.msa.manager;

/** Access to the analysis statuses and results kept by MSADataManager. */
public class MsaManager {
	public static MSADataManager getStatusDb() { return MSADataManager.getInstance(); }
	public static MSADataManager getResultDb() { return MSADataManager.getInstance(); }
}
