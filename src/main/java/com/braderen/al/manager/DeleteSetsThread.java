/*
 * Deletes the selected mux sets one at a time on a worker thread, reports through a shared
 * progress source, and restores the default cursor on the owner's frame when it finishes.
 */
package com.braderen.al.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import com.braderen.oligoproject.MSGBundle;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;

/**
 * Thread for deleting sets.
 */
class DeleteSetsThread extends Thread { 
    final TaqManMuxController owner;
    private final DataSource progress;
    private final List sets;

    /**
     * Constructor.	 
     */
    DeleteSetsThread(TaqManMuxController parent, DataSource progressInfo, List selectedSets) {
        this.owner = parent;
        this.progress = progressInfo;
        this.sets = selectedSets;
    }   

    @Override
    public void run() {            
        try {
            progress.setMessage(MSGBundle.getValue("DELETING_SET"));
            // The loop stops as soon as progress reports an interruption, and sets not yet reached
            // are left undeleted.
            for (Iterator i = sets.iterator(); 
                 i.hasNext() && !progress.isIntrupted();) {
                int setId = ((MuxGroupInfo) i.next()).getSetId();
                
                // each set is deleted in its own thread, one after the other
                Thread t = new DeleteSetThread(this, setId);
                t.start();
                t.join();
            }
            // Progress is advanced once, by 1, after the loop, not once per set.
            progress.updateCurrentValue(1);
        }
        catch (Exception err) {
            err.printStackTrace();
        }        
        // These run after a caught Exception as well, so progress ends and the cursor is reset on
        // that path too.
        progress.setDone();
        owner.frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }	
}
