/*
 * Background worker that reads each row vector of the tag table, pulls the oligo's bases, type and
 * sense, asks the dialog for its best secondary-structure result with that tag, and stores each
 * result in a shared LinkedHashMap under a composite key. A DefaultProgressBarModel carries the
 * messages, progress and cancellation. After the loop the whole map goes to the dialog's
 * bestSeqListWithTag, and the resulting itsBestTagNameDgList becomes result-table rows. The
 * progress model is marked done whether the work finishes or throws an Exception.
 */
package com.braderen.pp.tags.gui;

import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

class TagAddingThread extends Thread
{
    final AddFlexTagDlg dialog;
    private final DefaultProgressBarModel progressModel;
    private final LinkedHashMap tagMap;
    private final Vector tags;
    
    TagAddingThread(final AddFlexTagDlg dialog, final Vector v, final DefaultProgressBarModel model, final LinkedHashMap l) {
        this.dialog = dialog;
        this.tags = v;
        this.progressModel = model;
        this.tagMap = l;
    }
    
    @Override
    public void run() {
        try {
            // Both names live outside the loop, so a row with a blank name column reuses the
            // previous row's tag name, and an SNP name once set carries over to later rows that do
            // not set one.
            String snp_Name = null;
            String tag_Name = null;
            for (int i = 0; i < this.tags.size(); ++i) {
                final Vector v_tx = (Vector)this.tags.get(i);
                Object obj_tx = null;
                String strBase = null;
                int senseType = -1;
                int snppos = -1;
                int oligoType = -1;
                if (((String)v_tx.get(1)).trim().length() != 0) {
                    tag_Name = (String)v_tx.get(1);
                }
                // In ASPE mode the oligo column is cast to ASPEPrimer and column 9 supplies the
                // SNP position; otherwise it is an MLPAProbe or is cast to CaptureProbe.
                if (this.dialog.isASPE) {
                    obj_tx = v_tx.get(TableColumns.tagOligoCol);
                    final ASPEPrimer aPrimer = (ASPEPrimer)obj_tx;
                    strBase = aPrimer.getBases();
                    oligoType = aPrimer.getOligoType();
                    senseType = aPrimer.getSenseType();
                    snppos = (int) v_tx.get(9);
                }
                else {
                    obj_tx = v_tx.get(TableColumns.tagOligoCol);
                    if (obj_tx instanceof MLPAProbe) {
                        final MLPAProbe mlpaProbe = (MLPAProbe)obj_tx;
                        strBase = mlpaProbe.getBases();
                        oligoType = mlpaProbe.getProbeType();
                        senseType = mlpaProbe.getType();
                    }
                    else {
                        final CaptureProbe itsProbe = (CaptureProbe)obj_tx;
                        strBase = itsProbe.getBases();
                        oligoType = itsProbe.getProbeType();
                        senseType = itsProbe.getType();
                    }
                    if (this.dialog.isSNPSelected) {
                        snppos = (int) v_tx.get(9);
                        snp_Name = (String)v_tx.get(2);
                    }
                }
                if (snp_Name == null) {
                    snp_Name = "";
                }
                this.progressModel.setMessage("Tagging "+tag_Name+snp_Name);
                this.progressModel.updateCurrentValue(i);

                // Cancellation is checked after the progress update and before
                // bestSecStructInternal, so a stopped run keeps the rows already placed in tagMap.
                if (this.progressModel.isIntrupted()) {
                    break;
                }
                final List ly = this.dialog.bestSecStructInternal(tag_Name, strBase, i, senseType);
                // Key example: tag TAG1, oligo type 3, SNP name rs1 and position 42 give
                // "TAG1[3rs1]42"; when no position is read it stays -1, as in "TAG1[3]-1".
                this.tagMap.put(tag_Name + "[" + oligoType + snp_Name + "]" + snppos, ly);
                
            }
            this.dialog.isBestRBSelected = true;
            // The keys are copied in insertion order, so each best entry's key in element 0 maps
            // back to its row index by its position in this list.
            final ArrayList keyOLst = new ArrayList(this.tagMap.keySet());
            this.dialog.bestSeqListWithTag(this.tagMap);

            if (this.dialog.itsBestTagNameDgList.size() != 0 ) {

                for(final ArrayList list : (ArrayList<ArrayList>) this.dialog.itsBestTagNameDgList) {
                    final String key_Str = (String) list.get(0);
                    final String tagName = (String) list.get(1);
                    final int index = keyOLst.indexOf(key_Str);
                    this.dialog.bestTagTableRowAdd(index, tagName, "Added");
                }
                
            }            
            else {
                for (int i = 0 ; i <keyOLst.size() ; i++){
                    this.dialog.bestTagTableRowAdd(i,"", "Failed");
                }
            }   
        }
        catch (Exception e) {
            this.progressModel.setDone();
            e.printStackTrace();
            return;
        }
        this.progressModel.setDone();
    }
}
