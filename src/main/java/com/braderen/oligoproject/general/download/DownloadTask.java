package com.braderen.oligoproject.general.download;

/* A download run on its own thread; the progress window waits until it is finished. */
public interface DownloadTask extends Runnable
{
    boolean isFinished();

    /** Asks the task to stop after the item in work. */
    void cancel();
}
