// Stand-in for Borland JDataStore's transaction manager: keeps the log settings it is given (the H2 file behind the stand-in keeps its own log).
package com.borland.datastore;

public class TxManager
{
    private String itsALogDir;
    private String itsBLogDir;
    private int itsLogBlockSize;
    private int itsMaxOpenLogs;
    private boolean itsSoftCommit;
    private boolean itsRecordStatus;
    private boolean itsEnabled;

    public void setALogDir(String dir) { itsALogDir = dir; }
    public void setBLogDir(String dir) { itsBLogDir = dir; }
    public void setLogBlockSize(int size) { itsLogBlockSize = size; }
    public void setMaxOpenLogs(int count) { itsMaxOpenLogs = count; }
    public void setSoftCommit(boolean soft) { itsSoftCommit = soft; }
    public void setRecordStatus(boolean record) { itsRecordStatus = record; }
    public void setEnabled(boolean enabled) { itsEnabled = enabled; }
    public boolean isEnabled() { return itsEnabled; }
}
