/*
 * Keeps the older primer module method names working by forwarding each call to a
 * PrimerPropertiesDao method. The only logic of its own is copying column lists, and one delete
 * goes to the application's primer pair database instead of the dao. Arguments pass through in the
 * order each old name takes them, so the order of seqNo, setNo and mSetNo changes from method to
 * method.
 */
package com.braderen.pp.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.pp.multiplexdb.PrimerPropertiesDao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** The primers of the primer multiplex design as the older modules keep and read them (stored by PrimerPropertiesDao). */
public class PPlexPrimerModule extends PrimerPropertiesDao
{
    /**
     * The getPrimerPair overloads reach different queries: the best amplification pair, the best
     * pair of one feature, and, near the end of the class, the pairs picked by a vector of
     * numbers.
     */
    public PrimerPair getPrimerPair(int mSetNo, int seqNo, int pairNo) { return getBestAmpPrimerPair(mSetNo, seqNo, pairNo); }
    public PrimerPair getPrimerPair(int mSetNo, int seqNo, int pairNo, int featureNo) { return getBestAmpPrimerPairForFeature(mSetNo, seqNo, pairNo, featureNo); }
    public PrimerPair getPPlexPrimerPair(int seqNo, int featureNo) { return getSelectedMutantPrimerPair(seqNo, featureNo); }
    public List getPrimerPairList(int mSetNo, int setNo, int seqNo, int featureNo) { return getBestPrimerPropsForFeature(mSetNo, setNo, seqNo, featureNo); }
    public List getASPEPrimerList(int mSetNo, int setNo, int seqNo, int featureNo) { return getBestAspePrimerPropsForFeature(mSetNo, setNo, seqNo, featureNo); }
    public List getASPEPrimerList(int mSetNo, int setNo, int seqNo) { return getPrimerProps(mSetNo, setNo, seqNo); }
    /**
     * Takes seqNo first and mSetNo last, the reverse of getPrimerPairList; the four-argument
     * overload further down adds featureNo after seqNo.
     */
    public List getASPENumList(int seqNo, int setNo, int mSetNo) { return getAspePrimerNos(seqNo, setNo, mSetNo); }
    public String getASPEPrimerSeq(int seqNo, int setNo, int mSetNo, int primerNo, int featureNo) { return getAspeBases(seqNo, setNo, mSetNo, primerNo, featureNo); }
    public List getAmpPrimerBasesList(int mSetNo, int seqNo, int pairNo, int featureNo) { return getAmpPrimerBases(mSetNo, seqNo, pairNo, featureNo); }
    public String getPrimerSeq(int seqNo, int featureNo, boolean sense) { return getBestFeatureBases(seqNo, featureNo, sense); }
    public int getPrimerPairNum(int seqNo, int setNo, int mSetNo) { return getPrimerPairNo(seqNo, setNo, mSetNo); }

    public List getAllPrimerPairList(int seqNo) { return getAllPrimerPairs(seqNo); }
    public void addPrimerSearchError(int seqNo, int featureNo, String error) { saveError(seqNo, featureNo, error); }

    /**
     * The two add overloads differ only in their arguments: this one stores amplification pairs
     * under a set, sequence and feature, and the one further down stores all pairs for a search
     * type.
     */
    public void add(List pairs, int mSetNo, int seqNo, int featureNo) { saveAmpPrimerPairs(pairs, mSetNo, seqNo, featureNo); }
    public void addPPlexPrimerPairList(int seqNo, int setNo, int mSetNo, int featureNo, List pairs) { savePrimerPairs(seqNo, setNo, mSetNo, featureNo, pairs); }
    public void deleteAmpPrimer(int seqNo, int featureNo) { deleteAmpPrimerPropsBySeqFeature(seqNo, featureNo); }
    /**
     * With only seqNo this clears the sequence's multiplex rows and errors; the overload with
     * featureNo further down deletes one feature instead.
     */
    public void deletePPlexPrimer(int seqNo) { deletePplexPropsAndErrors(seqNo); }
    public void deletePPlexPrimers(int seqNo, int setNo, int mSetNo, int featureNo) { deletePrimerProps(seqNo, setNo, mSetNo, featureNo); }

    /**
     * The export methods hand the dao a new ArrayList of the columns, so a List of any kind is
     * accepted and the caller's own list is not passed on; getAllExportRS alone takes an ArrayList
     * and passes it as it is.
     */
    public ResultSet getExportErrorRS(List columns, int seqNo, int featureNo, boolean masterFasta) { return exportErrors(new ArrayList(columns), seqNo, featureNo, masterFasta); }
    public ResultSet getAllExportRS(ArrayList columns, int seqNo, int featureNo, boolean masterFasta) { return exportAllPrimerProps(columns, seqNo, featureNo, masterFasta); }
    public ResultSet getExportNotPerfRS(List columns, List seqNos, boolean masterFasta) { return exportNotPerformed(new ArrayList(columns), seqNos, masterFasta); }
    public void add(List pairs, int searchType) { saveAllPrimerPairs(pairs, searchType); }
    public void deletePPlexPrimer(int seqNo, int featureNo) { deleteSeqFeature(seqNo, featureNo); }
    /**
     * Unlike its neighbours, this delete goes to the primer pair database from AppData rather than
     * to the dao.
     */
    public void delete(int mSetNo, int seqNo, int featureNo) { com.braderen.oligoproject.general.db.AppData.getPrimerPairDb().deletePrimerPairs(mSetNo, seqNo, featureNo); }
    public java.util.Vector getPrimerPair(int seqNo, java.util.Vector pairNos) { return getPrimerPairsByNos(seqNo, pairNos); }
    public int getPrimerPairNum(int seqNo, int featureNo, int setNo, int mSetNo) { return getPrimerPairNoForFeature(seqNo, featureNo, setNo, mSetNo); }
    public List getASPENumList(int seqNo, int featureNo, int setNo, int mSetNo) { return getAspeNosForFeature(seqNo, featureNo, setNo, mSetNo); }
    public void updateSelectedPrimerPair(int seqNo, int featureNo, int oldPairNo, int pairNo) { updateCheckedFeature(seqNo, featureNo, oldPairNo, pairNo); }
    public ResultSet getExportRS(List columns, int seqNo, int featureNo, boolean masterFasta) { return exportPrimerProps(new ArrayList(columns), seqNo, featureNo, masterFasta); }
    // the pairs, rows and search error of a mutation feature of the sequence
    public ResultSet getAlternateRS(int seqNo, int featureNo) { return getAllFeatureProps(seqNo, featureNo); }
    public java.util.Vector getDataVector(int seqNo, int featureNo) { return getBestFeaturePrimerPairRows(seqNo, featureNo); }
    public String getSearchError(int seqNo, int featureNo) { return getFeatureError(seqNo, featureNo); }
}
