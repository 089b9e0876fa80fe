/*
 * Writes and deletes stored property text keyed by multiplex set, set, sequence, feature and
 * search type. Every query is looked up by name under the current ampliconType, so changing that
 * key switches the query set used by later calls. Insert binds its values through a prepared
 * statement and wraps any failure in IllegalStateException. The delete methods put the numbers
 * into #NAME# placeholders in the query text and run the resulting string, so their exceptions
 * reach the caller unchanged.
 */
package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.app.AppContext;

import java.sql.PreparedStatement;
import java.util.HashMap;

public class PropsDao {


    private String ampliconType = "PPAMPLICON";



    public String getAmpliconType() {
        return ampliconType;
    }

    public void setAmpliconType(String ampliconType) {
        this.ampliconType = ampliconType;
    }

    /**
     * The bind order differs from the argument order: searchType goes to slot 5 and propNo to slot
     * 6. The statement is closed in the finally block even when executeUpdate fails.
     */
    public void insertProps(int msetNo, int setNo, int seqNo, int featureNo,
                            int propNo, int searchType, String props) {

        try {

            String ADD_PROPS_QRY = Database.getQueries().getQuery(this.ampliconType,
                    "ADD_PROPS_QRY");

            PreparedStatement ps = Database.getExecutor().prepare(
                    ADD_PROPS_QRY);
            try {

            ps.setInt(1, msetNo);
            ps.setInt(2, setNo);
            ps.setInt(3, seqNo);
            ps.setInt(4, featureNo);
            ps.setInt(5, searchType);
            ps.setInt(6, propNo);
            ps.setString(7, props);
            ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteProps(int msetNo, int setNo, int seqNo, int featureNo) {

        String DEL_PROPS_QRY = Database.getQueries().getQuery(this.ampliconType,
                "DEL_PROPS_QRY");


        HashMap<String, String> params = new HashMap<String, String>();
        // Each int is placed as its decimal text; fillParams substitutes it for the matching
        // placeholder.
        params.put("#MSETNO#", new StringBuilder().append(msetNo).toString());
        params.put("#SETNO#", new StringBuilder().append(setNo).toString());
        params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
        // #SEARCHTYPE# is filled from featureNo, and this method has no #FEATURENO# entry.
        params.put("#SEARCHTYPE#", new StringBuilder().append(featureNo).toString());

        DEL_PROPS_QRY = Database.getQueries().fillParams(DEL_PROPS_QRY, params);

        // As with insertProps, exceptions from execution reach the caller.
        Database.getExecutor().execute(DEL_PROPS_QRY);
    }


    /**
     * Uses the set-level query, which receives only the multiplex set number.
     */
    public void deletePropsForSet(int msetNo) {

        String DEL_PROPS_QRY = Database.getQueries().getQuery(this.ampliconType,
                "DEL_PROPS_QRY_FOR_SET");


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("#MSETNO#", new StringBuilder().append(msetNo).toString());

        DEL_PROPS_QRY = Database.getQueries().fillParams(DEL_PROPS_QRY, params);

        Database.getExecutor().execute(DEL_PROPS_QRY);
    }

    /**
     * Uses the sequence-level query, keyed on the sequence number alone.
     */
    public void deletePropsForSeq(int seqNo) {

        String DEL_PROPS_QRY = Database.getQueries().getQuery(this.ampliconType,
                "DEL_PROPS_QRY_FOR_SEQ");


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());

        DEL_PROPS_QRY = Database.getQueries().fillParams(DEL_PROPS_QRY, params);

        Database.getExecutor().execute(DEL_PROPS_QRY);
    }

    public String getSequence(int seqNo) {
        String seq = "";
        try {
            // Returns "" when loading throws; the exception is only printed.
            seq = AppContext.itsSeqModule.loadSequence(seqNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seq;
    }

    /**
     * The only delete method that fills all five keys, including both feature and search type.
     */
    public void deletePropsFeature(int msetNo, int setNo, int seqNo, int featureNo, int searchType) {

        String DEL_PROPS_QRY = Database.getQueries().getQuery(this.ampliconType,
                "DEL_PROPS_FEATURE_QRY");


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("#MSETNO#", new StringBuilder().append(msetNo).toString());
        params.put("#SETNO#", new StringBuilder().append(setNo).toString());
        params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
        params.put("#FEATURENO#", new StringBuilder().append(featureNo).toString());
        params.put("#SEARCHTYPE#", new StringBuilder().append(searchType).toString());

        DEL_PROPS_QRY = Database.getQueries().fillParams(DEL_PROPS_QRY, params);

        Database.getExecutor().execute(DEL_PROPS_QRY);
    }


    /**
     * Matches on sequence and feature only, whatever the set or search type.
     */
    public void deletePropsFeatureWoSearchType(int seqNo, int featureNo) {

        String DEL_PROPS_QRY = Database.getQueries().getQuery(this.ampliconType,
                "DEL_PROPS_FEATURE_QRY_WO_SEARCHTYPE");


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
        params.put("#FEATURENO#", new StringBuilder().append(featureNo).toString());

        DEL_PROPS_QRY = Database.getQueries().fillParams(DEL_PROPS_QRY, params);

        Database.getExecutor().execute(DEL_PROPS_QRY);
    }

}
