/*
 * Deletes one mux set by its id through the application data on its own thread, then sleeps 15 ms;
 * DeleteSetsThread starts and joins one of these per set.
 */
package com.braderen.al.manager;

import com.braderen.oligoproject.general.db.AppData;

/**
 * Thread for deleting a set.
 */
class DeleteSetThread extends Thread { 
    final DeleteSetsThread owner;
    private final int setId;

    /**
     * Constructor.	 
     */
    DeleteSetThread(DeleteSetsThread parent, int selectedSetId) {
        this.owner = parent;
        this.setId = selectedSetId;
    }    
    
    @Override
    public void run() {
        try {
            AppData.getMuxSetData().deleteSet(setId);            
            Thread.sleep(15L);
        }
        catch (InterruptedException err) {
            // An interrupt during the sleep is printed and the thread ends; the delete has already
            // run by then.
            err.printStackTrace();
        }
    }
}
