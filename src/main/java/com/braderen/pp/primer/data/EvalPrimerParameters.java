/*
 * Primer parameters extended with the sense and antisense primers under evaluation, held both as
 * single sequences and as lists. The lists are transient, so serialization keeps only the two
 * sequence strings and the inherited settings. A deserialized instance therefore has null lists
 * until the setters are called again.
 */
package com.braderen.pp.primer.data;

import java.io.Serializable;

public class EvalPrimerParameters extends PPlexPrimerParameters implements Serializable {

    static final long serialVersionUID = -3892839188490236789L;
    
    private transient java.util.List itsSensePrimerSeqList;
    private transient java.util.List itsAntisensePrimerSeqList;
    private String itsSensePrimerSeq;
    private String itsAntisensePrimerSeq;
    
    /** Creates a new instance of EvalPrimerParameters */
    public EvalPrimerParameters() {
    }
    
    /**
     * Copies the given settings through the superclass copy constructor; the primer sequences and
     * lists start out null.
     */
    public EvalPrimerParameters(PPlexPrimerParameters parameters) {
    	super(parameters);
    }
    
    public void setSensePrimerSeqList(java.util.List senseList) {
        itsSensePrimerSeqList = senseList;
    }
    
    public void setAntisensePrimerSeqList(java.util.List antisenseList) {
        itsAntisensePrimerSeqList = antisenseList;
    }
    
    public java.util.List getSensePrimerSeqList() {
        return itsSensePrimerSeqList;
    }
    
    public java.util.List getAntisensePrimerSeqList() {
        return itsAntisensePrimerSeqList;
    }
    
    public void setSensePrimerSeq(String seq) {
        itsSensePrimerSeq = seq;
    }
    
    public void setAntisensePrimerSeq(String seq) {
        itsAntisensePrimerSeq = seq;
    }
    
    public String getSensePrimerSeq() {
        return itsSensePrimerSeq;
    }
    
    public String getAntisensePrimerSeq() {
        return itsAntisensePrimerSeq;
    }
    
}
