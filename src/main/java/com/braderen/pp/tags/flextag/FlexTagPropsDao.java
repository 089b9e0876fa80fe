/*
 * Reads and writes tag properties for sequences, features, oligos and probes through a catalogue
 * of stored queries. Each method fetches SQL text by key from the FLEXTAGS section set in the
 * constructor, puts its numeric arguments into the #NAME# placeholders as text, and runs the
 * result on the shared connection. Writes go through addProps, which deletes the row for the same
 * key before inserting, and addFlexTagInfo, which only inserts. Most readers print a query failure
 * and return an empty, false or null result. The two export methods hand their open ResultSet to
 * the caller.
 */
package com.braderen.pp.tags.flextag;

import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.oligoproject.general.db.BaseDao;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Has no state of its own beyond the querySection inherited from BaseDao, so every query key used
 * below is looked up inside that one section.
 */
public class FlexTagPropsDao extends BaseDao
{
    public FlexTagPropsDao()
    {
        // Must be set before any method runs, because every getQuery call below passes
        // querySection as the section to search for its key.
        querySection="FLEXTAGS";
    }

    /**
     * Stores one tag assignment under a seven-number key. The signature lists oligoNo before
     * featureNo, but the delete call and the insert both take featureNo first (insert index 4,
     * then oligoNo at 5). Callers should pass values by parameter name, not by column order.
     */
    public void addProps(int mSetNo, int setNo,int seqNo, int oligoNo, int featureNo,int searchType, int probeNo,String tagId ,String tagSeq, boolean tagStatus)
    {
        try
        {
            // Removing any row with the same seven-number key first makes repeated calls replace
            // rather than pile up. If the delete throws, control jumps to the catch below and the
            // insert never runs.
            deletePropsForDetails(mSetNo,setNo,seqNo, featureNo, oligoNo, searchType, probeNo);

            // ADD_PROPS_QRY must take ten positional parameters in the order they are bound below.
            String query=Database.queries().getQuery(querySection,"ADD_PROPS_QRY");
            PreparedStatement pstmt = Database.connection().prepareStatement(query);
            try
            {
            pstmt.setInt(1,mSetNo);
            pstmt.setInt(2,setNo);
            pstmt.setInt(3, seqNo);
            pstmt.setInt(4, featureNo);
            pstmt.setInt(5, oligoNo);
            pstmt.setInt(6,searchType);
            pstmt.setInt(7,probeNo);
            pstmt.setString(8, tagId);
            pstmt.setString(9, tagSeq);
            // The flag is written as a boolean and read back with getBoolean by the status readers
            // below.
            pstmt.setBoolean(10, tagStatus);
            pstmt.executeUpdate();
            }
            finally
            {
                // Closing in finally releases the statement even when executeUpdate fails; that
                // failure still reaches the outer catch.
                pstmt.close();
            }
        }
        catch(Exception e)
        {
            // Errors are printed and swallowed, so the caller cannot tell whether the row was
            // written.
            e.printStackTrace();
        }
    }

    /**
     * Unlike addProps there is no delete first. Whether a second call with the same tagId adds
     * another row depends on the table definition.
     */
    public void addFlexTagInfo(String tagId,String sequence)
    {
        try
        {
            String query=Database.queries().getQuery(querySection,"ADD_FLEXTAGINFO_QRY");
            PreparedStatement pstmt = Database.connection().prepareStatement(query);
            try
            {
            pstmt.setString(1, tagId);
            pstmt.setString(2, sequence);
            pstmt.executeUpdate();
            }
            finally
            {
                pstmt.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
      }

    /**
     * Passes -1 for mSetNo and setNo. That -1 goes into the query as a literal number, the same
     * MSETNO value the export methods filter on.
     */
    public Vector getFeatureProps(int seqNo, int featureNo, int oligoNo)
    {
        return getFeaturePropsForOligo(-1, -1,seqNo, featureNo, oligoNo);
    }

    /**
     * Returns one inner Vector per matching row, with nine entries in fixed order: MSETNO, SETNO
     * and SEQNO as Integer; FEATURENO, OLIGONO and SEARCHTYPE as String; OLIGOTYPE as Integer;
     * TAGID as String; and TAGSTATUS as the text "true" or "false". Any reader that indexes by
     * position depends on this order.
     */
    public Vector getFeaturePropsForOligo(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo){
        Vector<Vector> featurePropsVect = new Vector<Vector>();
        try
        {
            String query =Database.queries().getQuery(querySection,"GET_PROPS_FEATURE_QRY");
            HashMap map=new HashMap();
            // Each number becomes decimal text for substitution. For example, mSetNo -1 becomes
            // "-1" and replaces #MSETNO# in the stored query.
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs = Database.connection().executeQuery(query);
            // With zero rows the outer Vector stays empty, and an SQLException gives the same
            // empty result.
            while(rs.next())
            {
                Vector<Object> singleOligoProps = new Vector<Object>();
                singleOligoProps.add(new Integer(rs.getInt("MSETNO")));
                singleOligoProps.add(new Integer(rs.getInt("SETNO")));
                singleOligoProps.add(new Integer(rs.getInt("SEQNO")));
                singleOligoProps.add(rs.getString("FEATURENO"));
                singleOligoProps.add(rs.getString("OLIGONO"));
                singleOligoProps.add(rs.getString("SEARCHTYPE"));
                singleOligoProps.add(new Integer(rs.getInt("OLIGOTYPE")));
                singleOligoProps.add(rs.getString("TAGID"));
                // The boolean is turned into text, so a true flag becomes "true". SQL NULL, which
                // getBoolean reads as false, becomes "false".
                singleOligoProps.add((new StringBuilder()).append(rs.getBoolean("TAGSTATUS")).toString());
                featurePropsVect.add(singleOligoProps);
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return featurePropsVect;
    }

    /**
     * Uses the same row layout as getFeaturePropsForOligo. The query also fills searchType and
     * probeNo, giving the full seven-number key that addProps writes under.
     */
    public Vector getCompleteProps(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo,int searchType, int probeNo)
    {
        Vector<Vector> featurePropsVect = new Vector<Vector>();
        try
        {
            String query =Database.queries().getQuery(querySection,"GET_PROPS_COMPLETE_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
            map.put("#SEARCHTYPE#",(new StringBuilder()).append(searchType).toString());
            map.put("#PROBENO#",(new StringBuilder()).append(probeNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs=Database.connection().executeQuery(query);
            while(rs.next())
            {
                Vector<Object> singleOligoProps = new Vector<Object>();
                singleOligoProps.add(new Integer(rs.getInt("MSETNO")));
                singleOligoProps.add(new Integer(rs.getInt("SETNO")));
                singleOligoProps.add(new Integer(rs.getInt("SEQNO")));
                singleOligoProps.add(rs.getString("FEATURENO"));
                singleOligoProps.add(rs.getString("OLIGONO"));
                singleOligoProps.add(rs.getString("SEARCHTYPE"));
                singleOligoProps.add(new Integer(rs.getInt("OLIGOTYPE")));
                singleOligoProps.add(rs.getString("TAGID"));
                singleOligoProps.add((new StringBuilder()).append(rs.getBoolean("TAGSTATUS")).toString());
                featurePropsVect.add(singleOligoProps);
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return featurePropsVect;
    }

    /**
     * Returns the TAGID of the first matching row only. With no row or on an SQLException it
     * returns an empty string, and SQL NULL in TAGID comes back as null. It runs the same
     * GET_TAG_STATUS_QRY as getTagStatus and getStufferTagData.
     */
    public String getTagId(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo,int searchType, int probeNo)
    {
        String tagId=new String();
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_STATUS_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
            map.put("#SEARCHTYPE#",(new StringBuilder()).append(searchType).toString());
            map.put("#PROBENO#",(new StringBuilder()).append(probeNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            // An if rather than a loop, so later rows are ignored here, unlike the status readers
            // that keep the last row.
            if(rs.next()){
                tagId=rs.getString("TAGID");
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagId;
    }

    /**
     * Passes -1 for mSetNo and setNo, like getFeatureProps.
     */
    public boolean getTagStatusForFeature(int seqNo, int featureNo, int oligoNo){
        return getTagStatusForOligo(-1, -1, seqNo, featureNo, oligoNo);
    }


    /**
     * Walks every matching row and keeps the last TAGSTATUS seen. The result therefore follows
     * whichever row the query returns last, not whether any row is true. No rows or an
     * SQLException give false.
     */
    public boolean getTagStatusForOligo(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo){
        boolean tagStatus=false;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_STATUS_FEATURE_OLIGO_NOS_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs=Database.connection().executeQuery(query);
            while(rs.next())
            {
                tagStatus=rs.getBoolean("TAGSTATUS");
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagStatus;
    }

    /**
     * Fills only mSetNo, seqNo and featureNo, with no setNo. As with the other status readers, the
     * last row's flag decides the result.
     */
    public boolean getTagStatusForSeqFeature(int mSetNo, int seqNo, int featureNo){
        boolean tagStatus=false;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_STATUS_FEATURE_NO_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs=null;
            rs=Database.connection().executeQuery(query);
            while(rs.next())
            {
                tagStatus=rs.getBoolean("TAGSTATUS");
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagStatus;
    }

    /**
     * Only mSetNo fills the query. With several rows the last one's TAGSTATUS is returned, and
     * false when none match.
     */
    public boolean getTagStatusForSet(int mSetNo){
        boolean tagStatus=false;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_STATUS_FOR_SET_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =null;
            rs =Database.connection().executeQuery(query);
            while(rs.next())
            {
                tagStatus=rs.getBoolean("TAGSTATUS");
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagStatus;
    }

    /**
     * Full seven-number lookup on GET_TAG_STATUS_QRY. The loop keeps the last row's flag; when
     * addProps has kept one row for the key, that is the only row.
     */
    public boolean getTagStatus(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo,int searchType, int probeNo)
    {
        boolean tagStatus=false;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_STATUS_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
            map.put("#SEARCHTYPE#",(new StringBuilder()).append(searchType).toString());
            map.put("#PROBENO#",(new StringBuilder()).append(probeNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            while(rs.next())
            {
                tagStatus=rs.getBoolean("TAGSTATUS");
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagStatus;
    }

    /**
     * Returns an open ResultSet for export, or null if anything throws; nothing here closes it.
     * When featureNo is -1, it uses a stored query with #PB_CHECKED# set to 1 and #MSETNO# to -1,
     * and -1 also fills #FEATURENO#. Any other featureNo builds an inline join of four tables
     * limited to that sequence and feature.
     */
    public ResultSet exportCaptureProbeProps(ArrayList columnsList,int seqNo,int featureNo,boolean pcr)
    {
        try
        {
            ResultSet rs=null;
            // ArrayList.toString gives "[A, B]". Swapping the brackets for spaces leaves " A, B ",
            // a comma-separated column list that replaces #COLUMNSSET# after "SELECT SEQNO,".
            String columnsSet=columnsList.toString().replace('[', ' ').replace(']', ' ');
            String checked="";
            String query=null;
            if(featureNo==-1)
            {
                // Working on a shallow clone leaves the caller's columnsList unchanged when the
                // pcr branch overwrites entries.
                List primerColumns=(List)columnsList.clone();
                if(pcr){
                    // With pcr, the second and third columns become the SQL literal ' ', so those
                    // output columns come back blank. For example, [A, B, C, D] becomes " A, ' ',
                    // ' ', D ". A list with fewer than three entries throws
                    // IndexOutOfBoundsException here, which the catch turns into a null return.
                    primerColumns.set(1,"'"+" "+"'");
                    primerColumns.set(2,"'"+" "+"'");
                    columnsSet=primerColumns.toString().replace('[', ' ').replace(']', ' ');
                }

                query=Database.queries().getQuery(querySection,"EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_TAG_SEQ_QRY");
                HashMap map=new HashMap();
                map.put("#COLUMNSSET#",columnsSet);
                // These values are fixed regardless of the arguments; only seqNo and featureNo
                // come from the caller.
                map.put("#PB_CHECKED#","1");
                map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
                map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
                map.put("#MSETNO#",(new StringBuilder()).append(-1).toString());
                query =Database.queries().fillPlaceholders(query, map);
                rs=Database.connection().executeQuery(query);
            }
            else
            {
                // Here the SQL is built inline, with seqNo and featureNo joined in as numbers. The
                // pcr flag has no effect in this branch, so every requested column is selected as
                // given. Probe rows match tag rows by PROBENO = OLIGONO, and both tables are
                // limited to MSETNO -1.
                query="SELECT SEQNO, #COLUMNSSET# FROM RSMUTATION, NSEQUENCE , CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS WHERE  CAPTUREPROBEPROPERTIES.SEQNO = "
                        +seqNo+" AND NSEQUENCE.SEQNO = "
                        +seqNo+" AND RSMUTATION.SEQNO = "
                        +seqNo+" AND FLEXTAGRESULTS.SEQNO = "
                        +seqNo+" AND CAPTUREPROBEPROPERTIES.FEATURENO = "
                        +featureNo+" AND RSMUTATION.FEATURENO = "
                        +featureNo+" AND FLEXTAGRESULTS.FEATURENO = "
                        +(featureNo)+" AND CAPTUREPROBEPROPERTIES.PROBENO = FLEXTAGRESULTS.OLIGONO AND CAPTUREPROBEPROPERTIES.MSETNO = "
                +(-1)+" AND FLEXTAGRESULTS.MSETNO = "+(-1);
                HashMap map=new HashMap();
                map.put("#COLUMNSSET#",columnsSet);
                // Only #COLUMNSSET# is still left to fill, since every other value was joined into
                // the string directly.
                query =Database.queries().fillPlaceholders(query, map);
                rs=Database.connection().executeQuery(query);
            }
            return rs;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Reached only after an exception, so null is the caller's sign that the export failed.
        return null;
    }

    /**
     * Like exportCaptureProbeProps, but also joins the primer and amplicon tables. The probe's
     * SELECTEDPRIMER must equal the primer pair number, amplicon rows are limited to search type
     * 2, and only probes with CHECKED equal to 1 are included. Both branches build the SQL inline.
     * The featureNo -1 branch leaves out RSMUTATION and still filters every FEATURENO column on
     * -1.
     */
    public ResultSet exportCaptureProbePropsWithAmp(ArrayList columnsList,int seqNo,int featureNo,boolean pcr)
    {
        try
        {
            ResultSet rs=null;
            String columnsSet=columnsList.toString().replace('[', ' ').replace(']', ' ');
            String checked="";
            String query=null;
            // This is fixed rather than a parameter, so every table in both joins is filtered on
            // MSETNO -1.
            int mSetNo=-1;
            if(featureNo==-1)
            {
                // Same clone-and-blank rule as in exportCaptureProbeProps: with pcr, entries 1 and
                // 2 become ' ' in the select list, which needs at least three columns.
                List primerColumns=(List)columnsList.clone();
                if(pcr)
                {

                    primerColumns.set(1,"'"+" "+"'");
                    primerColumns.set(2,"'"+" "+"'");
                    columnsSet=primerColumns.toString().replace('[', ' ').replace(']', ' ');
                }
                query="SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE , CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE  NSEQUENCE.SEQNO = "
                                                +seqNo+" AND"+
                                                " CAPTUREPROBEPROPERTIES.SEQNO = "
                                                +(seqNo)+" AND"+
                                                " FLEXTAGRESULTS.SEQNO = "
                                                +(seqNo)+" AND"+
                                                " PPLEXAMPLICONRESULT.SEQNO = "
                                                +(seqNo)+" AND"+
                                                " AMPPRIMERPROPERTIES.SEQNO = "
                                                +(seqNo)+" AND"+
                                                " AMPPRIMERPROPERTIES.MSETNO = "
                                                +(mSetNo)+" AND"+
                                                " CAPTUREPROBEPROPERTIES.MSETNO = "
                                                +(mSetNo)+" AND"+
                                                " PPLEXAMPLICONRESULT.MSETNO = "
                                                +(mSetNo)+" AND"+
                                                " FLEXTAGRESULTS.MSETNO = "
                                                +(mSetNo)+" AND"+
                                                " CAPTUREPROBEPROPERTIES.CHECKED = #PB_CHECKED# AND"+
                                                " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
                                                " PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
                                                " PPLEXAMPLICONRESULT.SEARCHTYPE = #SEARCHTYPE# AND"+
                                                " FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND"+
                                                " CAPTUREPROBEPROPERTIES.FEATURENO = "
                +featureNo+" AND"+
                                                " AMPPRIMERPROPERTIES.FEATURENO = "
                        +featureNo+" AND"+
                                                " PPLEXAMPLICONRESULT.FEATURENO = "
                        +featureNo+" AND"+
                                                " FLEXTAGRESULTS.FEATURENO = "
                        +featureNo;
                HashMap map=new HashMap();
                map.put("#COLUMNSSET#",columnsSet);
                map.put("#PB_CHECKED#","1");
                // Search type and the checked flag are put in as text after the inline string is
                // built, along with the column list.
                map.put("#SEARCHTYPE#","2");
                query =Database.queries().fillPlaceholders(query, map);
                rs=Database.connection().executeQuery(query);
            }
            else
            {
                // Adds RSMUTATION to the join on the same sequence and feature, and requires the
                // amplicon PPAIRNO to equal both the probe's SELECTEDPRIMER and the primer's
                // PRIMERPAIRNO. The pcr flag is not applied, so the column list is used unchanged.
                query="SELECT SEQNO, #COLUMNSSET# FROM RSMUTATION, NSEQUENCE , CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES,PPLEXAMPLICONRESULT WHERE  RSMUTATION.SEQNO = "
                        +seqNo+" AND"+
                                " NSEQUENCE.SEQNO = "
                        +seqNo+" AND"+
                                " CAPTUREPROBEPROPERTIES.SEQNO = "
                        +seqNo+" AND"+
                                " FLEXTAGRESULTS.SEQNO = "
                        +seqNo+" AND"+
                                " PPLEXAMPLICONRESULT.SEQNO = "
                        +seqNo+" AND"+
                                " AMPPRIMERPROPERTIES.SEQNO = "
                        +(seqNo)+" AND"+
                                " CAPTUREPROBEPROPERTIES.FEATURENO = "
                        +(featureNo)+" AND"+
                                " AMPPRIMERPROPERTIES.FEATURENO = "
                        +(featureNo)+" AND"+
                                " PPLEXAMPLICONRESULT.FEATURENO = "
                        +(featureNo)+" AND"+
                                " RSMUTATION.FEATURENO = "
                        +(featureNo)+" AND"+
                                " FLEXTAGRESULTS.FEATURENO = "
                        +(featureNo)+" AND"+
                                " AMPPRIMERPROPERTIES.MSETNO = "
                        +(mSetNo)+" AND"+
                                " PPLEXAMPLICONRESULT.MSETNO = "
                        +(mSetNo)+" AND"+
                                " CAPTUREPROBEPROPERTIES.MSETNO = "
                        +(mSetNo)+" AND"+
                                " FLEXTAGRESULTS.MSETNO = "
                        +(mSetNo)+" AND"+
                                " PPLEXAMPLICONRESULT.SEARCHTYPE = #SEARCHTYPE# AND"+
                                " CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND"+
                                " FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND"+
                                " AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND"+
                                " PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND"+
                                " PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO";
                HashMap map=new HashMap();
                map.put("#COLUMNSSET#",columnsSet);
                map.put("#SEARCHTYPE#","2");
                map.put("#PB_CHECKED#","1");
                query =Database.queries().fillPlaceholders(query, map);
                rs=Database.connection().executeQuery(query);
            }
            return rs;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has no try block, so whatever executeUpdate throws reaches the caller, unlike the readers
     * above.
     */
    public void deletePropsForSeq(int seqNo)
    {
        String query=Database.queries().getQuery(querySection,"DEL_PROPS_QRY_FOR_SEQ");
        HashMap map=new HashMap();
        map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
        query =Database.queries().fillPlaceholders(query, map);
        Database.connection().executeUpdate(query);
    }

    /**
     * Fills only the #MSETNO# placeholder, so what is removed is decided by mSetNo alone.
     */
    public void deleteTagPropsForSet(int mSetNo)
    {
        String query=Database.queries().getQuery(querySection,"DEL_PROPS_QRY_TAG_FOR_SET");
        HashMap map=new HashMap();
        map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());

        query =Database.queries().fillPlaceholders(query, map);
        Database.connection().executeUpdate(query);
    }

    /**
     * Fills mSetNo, seqNo and featureNo. The delete is keyed on these three values and ignores
     * set, oligo, search type and probe.
     */
    public void deletePropsForTag(int mSetNo, int seqNo, int featureNo)
    {
        String query=Database.queries().getQuery(querySection,"DEL_PROPS_QRY_FOR_TAG");
        HashMap map=new HashMap();
        map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
        map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
        map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());

        query =Database.queries().fillPlaceholders(query, map);
        Database.connection().executeUpdate(query);
    }

    /**
     * Fills all seven key placeholders, matching the key addProps inserts under. addProps calls
     * this first so an existing row for the key is replaced. Nothing is caught here, which is why
     * a failure inside addProps skips its insert.
     */
    public void deletePropsForDetails(int mSetNo,int  setNo, int seqNo, int featureNo, int oligoNo,int searchType, int probeNo)
    {
        String query=Database.queries().getQuery(querySection,"DEL_PROPS_QRY_FOR_DETAILS_WITH_OLIGOTYPE");
        HashMap map=new HashMap();
        map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
        map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
        map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
        map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
        map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
        map.put("#SEARCHTYPE#",(new StringBuilder()).append(searchType).toString());
        map.put("#PROBENO#",(new StringBuilder()).append(probeNo).toString());
        query =Database.queries().fillPlaceholders(query, map);
        Database.connection().executeUpdate(query);
    }
    /**
     * Unlike the other status readers, this one stops at the first row whose TAGSTATUS is true. It
     * returns true if any row for the mSetNo and setNo pair is true, and false if none are or no
     * rows match. It catches every Exception, not only SQLException.
     */
    public boolean isTagAddedOnMuxSet(int mSetNo, int setNo)
    {
        boolean tagStatus=false;
        try
        {
            String query=Database.queries().getQuery(querySection,"IS_TAG_ADDED_ON_MUX_SET_QUERY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            while(tagStatus!=true&&rs.next())
            {
                tagStatus=rs.getBoolean("TAGSTATUS");
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return tagStatus;
    }
    /**
     * Reuses GET_TAG_STATUS_QRY and reads both TAGID and TAGSEQ from its rows. A new
     * MLPAStufferTagData is built for each row, so the last row wins. Null comes back when nothing
     * matches or the query fails.
     */
    public MLPAStufferTagData getStufferTagData(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo,int searchType, int probeNo)
    {
        MLPAStufferTagData tagData=null;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_STATUS_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#OLIGONO#",(new StringBuilder()).append(oligoNo).toString());
            map.put("#SEARCHTYPE#",(new StringBuilder()).append(searchType).toString());
            map.put("#PROBENO#",(new StringBuilder()).append(probeNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            while(rs.next())
            {
                tagData=new MLPAStufferTagData();
                // TAGID is stored as the part number and TAGSEQ as the anti-complimentary tag
                // sequence.
                tagData.setPartNumber(rs.getString("TAGID"));
                tagData.setAntiComplimentaryTagSeq(rs.getString("TAGSEQ"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagData;
    }

    /**
     * Search type is fixed at 3, and the oligoNo argument fills #OLIGOTYPE#, not #OLIGONO#, so it
     * is matched as an oligo type. Returns the TAGSEQ of the last row, or null when no row matches
     * or an SQLException occurs.
     */
    public String getTagSequence(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo)
    {
        String TagSequence=null;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_SEQUENCE_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#SEARCHTYPE#","3");
            map.put("#OLIGOTYPE#",(new StringBuilder()).append(oligoNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            while(rs.next())
            {
                TagSequence=rs.getString("TAGSEQ");
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return TagSequence;
    }

    /**
     * Same filters as getTagSequence, including search type 3 and oligoNo as #OLIGOTYPE#, but on
     * its own query. Returns a two-entry list [TAGID, TAGSEQ] from the last row, or null when
     * nothing matches.
     */
    public List getTagIdAndSnpSequence(int mSetNo, int setNo,int seqNo, int featureNo, int oligoNo)
    {
        List tagData=null;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_ID_TAG_SNP_SEQUENCE_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#SEARCHTYPE#","3");
            map.put("#OLIGOTYPE#",(new StringBuilder()).append(oligoNo).toString());
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            while(rs.next())
            {
                // A new list per row drops the earlier rows instead of adding to them, which keeps
                // the result to one pair.
                tagData=new ArrayList();
                tagData.add(rs.getString("TAGID"));
                tagData.add(rs.getString("TAGSEQ"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagData;
    }

    /**
     * Has no oligo filter, so when several rows match the feature under search type 3, only the
     * last row's [TAGID, TAGSEQ] is returned. Returns null if none match or the query fails.
     */
    public List getTagIdAndSequence(int mSetNo,int setNo, int seqNo, int featureNo)
    {
        List tagData=null;
        try
        {
            String query=Database.queries().getQuery(querySection,"GET_TAG_ID_TAG_SEQUENCE_QRY");
            HashMap map=new HashMap();
            map.put("#MSETNO#",(new StringBuilder()).append(mSetNo).toString());
            map.put("#SETNO#",(new StringBuilder()).append(setNo).toString());
            map.put("#SEQNO#",(new StringBuilder()).append(seqNo).toString());
            map.put("#FEATURENO#",(new StringBuilder()).append(featureNo).toString());
            map.put("#SEARCHTYPE#","3");
            query =Database.queries().fillPlaceholders(query, map);
            ResultSet rs =Database.connection().executeQuery(query);
            while(rs.next())
            {
                tagData=new ArrayList();
                tagData.add(rs.getString("TAGID"));
                tagData.add(rs.getString("TAGSEQ"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return tagData;
    }
}
