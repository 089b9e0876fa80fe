/*
 * Stores and reads exon combinations for a sequence in the EXONCOMBINATION table, and joins them
 * with exon and intron rows from FEATUREINFO. generateAndAddCombination builds single-exon entries
 * and adjacent-pair entries from an ordered feature list, then passes them to addCombination.
 * addCombination replaces a sequence's rows inside one transaction on the prepared statement's
 * connection. The read methods build SQL by concatenating the numeric arguments. For each row they
 * load the features listed in the stored number array and rename them from the dash-separated
 * combination string. Most failures are printed and swallowed, so callers get an empty or partial
 * list, an empty string, or no change instead of an exception.
 */
package com.braderen.oligoproject.feature.database;

import com.braderen.common.exon.StoredExonCombination;
import com.braderen.common.oligo.data.Exon;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 為Exon合併型號提供的資料庫連接物件。 成員方法：
 *
 * @see #addCombination(int,List)
 * @see #getAllCombinations(int)
 * @see #getCombinationStr(int, int)
 * @see #getExonsForCombination(int, int[])
 * @see #getExonsAndIntronsList(int)
 * @see #updateStatus(int, int, boolean)
 * @see #delete(int)
 * @see #delete(int,int)
 * @see #generateAndAddCombination(int,List)
 */
public class ExonCombinationModule extends AbstractDataModule {
    /**
     * 將指定的型號加入EXONCOMBINATION TABLE。
     *
     * @param seqNo 欲指定的序號 List 指定的型號
     * @param list  指定的搜尋型號
     */
    public void addCombination(int seqNo, List list) {
        Connection conn = null;
        boolean autoCommit = true;
        try {
            // The six placeholders are bound by position: sequence, list index, combination
            // string, exon-number object, checked flag and type. They rely on the table's column
            // order.
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement
                    ("INSERT INTO EXONCOMBINATION VALUES(?,?,?,?,?, ?)");
            conn = pstmt.getConnection();
            // The current mode is saved so the finally block can put it back once the insert batch
            // has been committed or rolled back.
            autoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
            // Every row of the sequence is removed first, whatever its type, so the given list
            // replaces everything stored for that sequence.
            delete(seqNo);
            StoredExonCombination combination;
            for (int i = 0; i < list.size(); i++) {
                combination = (StoredExonCombination) list.get(i);
                pstmt.setInt(1, seqNo);
                // COMBINATIONNO is the position in the list, not the combination's own junction
                // number. For example, a list of three gets numbers 0, 1 and 2.
                pstmt.setInt(2, i);
                pstmt.setString(3, combination.getCombinationStr());
                // The exon numbers go in as one object. The read methods cast it back to int[].
                pstmt.setObject(4, combination.getExonNumbers());
                pstmt.setInt(5, combination.getChecked());
                pstmt.setInt(6, combination.getType());
                pstmt.executeUpdate();
            }
            conn.commit();
        } catch (Exception e) {
            // A failure is only printed. Rows deleted or inserted before it are rolled back, and
            // the caller returns normally.
            rollbackQuietly(conn);
            e.printStackTrace();
        } finally {
            restoreAutoCommit(conn, autoCommit);
        }
    }

    /**
     * 將指定的型號加入EXONCOMBINATION TABLE。
     *
     * @param seqNo 欲指定的序號
     * @param type 欲指定的搜尋型號種類
     * @param list  指定的搜尋型號
     */
    public void addCombination(int seqNo,int type, List list) {
        Connection conn = null;
        boolean autoCommit = true;
        try {
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement
                    ("INSERT INTO EXONCOMBINATION VALUES(?,?,?,?,?, ?)");
            conn = pstmt.getConnection();
            autoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
            // Only rows of this type are removed, so other types for the same sequence survive.
            // Numbering restarts at 0 for each type, so a row is identified by SEQNO,
            // COMBINATIONNO and TYPE together.
            delete(seqNo,type);
            for (int i = 0; i < list.size(); i++) {
                StoredExonCombination combination = (StoredExonCombination) list.get(i);
                pstmt.setInt(1, seqNo);
                pstmt.setInt(2, i);
                pstmt.setString(3, combination.getCombinationStr());
                pstmt.setObject(4, combination.getExonNumbers());
                pstmt.setInt(5, combination.getChecked());
                // The type argument is written for every row, whatever type each combination
                // object carries.
                pstmt.setInt(6, type);
                pstmt.executeUpdate();
            }
            conn.commit();
        } catch (Exception e) {
            rollbackQuietly(conn);
            e.printStackTrace();
        } finally {
            restoreAutoCommit(conn, autoCommit);
        }
    }

    /**
     * The connection is still null when getting the prepared statement failed, and then there is
     * nothing to roll back. A failure of the rollback itself is only printed.
     */
    private static void rollbackQuietly(Connection conn) {
        if (conn == null) {
            return;
        }
        try {
            conn.rollback();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the mode read on entry. If reading it failed, the default of true is applied.
     */
    private static void restoreAutoCommit(Connection conn, boolean autoCommit) {
        if (conn == null) {
            return;
        }
        try {
            conn.setAutoCommit(autoCommit);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 取得EXONCOMBINATION TABLE裡的所有指定序號的型號。
     *
     * @param seqNo 指定的序號
     * @return list 所有型號的資訊
     */
    public List getAllCombinations(int seqNo) {
        // Rows come back ordered by COMBINATIONNO and then TYPE. Each row costs one extra
        // FEATUREINFO query through getExonsForCombination.
        List list = new ArrayList();

        try {
            String sql = "SELECT * FROM " +
                    "EXONCOMBINATION WHERE " +
                    "SEQNO = " + seqNo + " ORDER BY COMBINATIONNO, TYPE";
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            while (rs.next()) {
                int combinationNo = rs.getInt("COMBINATIONNO");
                String combinationStr = rs.getString("COMBINATIONSTR");
                // If any row fails here or later, the outer catch ends the loop, and the rows
                // built so far are still returned.
                int[] exonNoArray = (int[]) rs.getObject("EXONNUMARRAY");
                int checked = rs.getInt("CHECKED");
                int type = rs.getInt("TYPE");

                List exonList = getExonsForCombination(seqNo, exonNoArray);
                // Features are renamed by position from the stored string. For example,
                // "Exon2-Intron2" names the first fetched feature Exon2 and the second Intron2.
                setExonNameForCombination(exonList, combinationStr);
                // The same combination number serves as both the constructor argument and the
                // junction number.
                StoredExonCombination combination = new StoredExonCombination(combinationNo, exonList);
                combination.setJunctionNo(combinationNo);
                combination.setCombinationStr(combinationStr);
                combination.setChecked(checked);
                combination.setType(type);

                list.add(combination);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }



    /**
     * Same row-to-object mapping as the single-argument version, limited to one type. There is no
     * ORDER BY, so rows arrive in whatever order the database returns them.
     */
    public List getAllCombinations(int seqNo,int type) {
        List list = new ArrayList();

        try {
            String sql = "SELECT * FROM " +
                    "EXONCOMBINATION WHERE " +
                    "SEQNO = " + seqNo + " AND TYPE = "+ type;
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            while (rs.next()) {
                int combinationNo = rs.getInt("COMBINATIONNO");
                String combinationStr = rs.getString("COMBINATIONSTR");
                int[] exonNoArray = (int[]) rs.getObject("EXONNUMARRAY");
                int checked = rs.getInt("CHECKED");
                int _type = rs.getInt("TYPE");

                List exonList = getExonsForCombination(seqNo, exonNoArray);
                setExonNameForCombination(exonList, combinationStr);
                StoredExonCombination combination = new StoredExonCombination(combinationNo, exonList);
                combination.setJunctionNo(combinationNo);
                combination.setCombinationStr(combinationStr);
                combination.setChecked(checked);
                combination.setType(_type);

                list.add(combination);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 取得EXONCOMBINATION TABLE裡的所有被確認過的型號。
     *
     * @param seqNo 指定的序號
     * @return list 被確認過的型號
     */
    public List getAllCheckedCombinations(int seqNo) {
        List list = new ArrayList();

        try {
            // Only rows whose CHECKED column is exactly 1 match. Rows set to 0 through
            // updateStatus are left out.
            String sql = "SELECT * FROM " +
                    "EXONCOMBINATION WHERE " +
                    "SEQNO = " + seqNo + " AND " +
                    "CHECKED = " + 1;

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            while (rs.next()) {
                int combinationNo = rs.getInt("COMBINATIONNO");
                String combinationStr = rs.getString("COMBINATIONSTR");
                int[] exonNoArray = (int[]) rs.getObject("EXONNUMARRAY");
                int checked = rs.getInt("CHECKED");
                int type = rs.getInt("TYPE");

                List exonList = getExonsForCombination(seqNo, exonNoArray);
                setExonNameForCombination(exonList, combinationStr);
                StoredExonCombination combination = new StoredExonCombination(combinationNo, exonList);
                combination.setJunctionNo(combinationNo);
                combination.setCombinationStr(combinationStr);
                combination.setChecked(checked);
                combination.setType(type);

                list.add(combination);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 取得指定型號編號的型號字串表示。
     *
     * @param seqNo         指定的序號
     * @param combinationNo 型號的編號
     * @return 型號字串
     */
    public String getCombinationStr(int seqNo, int combinationNo) {
        // Returned unchanged when the query fails or no row matches.
        String combinationStr = "";

        try {
            String sql = "SELECT COMBINATIONSTR FROM " +
                    "EXONCOMBINATION WHERE " +
                    "SEQNO = " + seqNo + " AND " +
                    "COMBINATIONNO = " + combinationNo;

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            // When no row matches, next returns false, and reading a column from that cursor
            // throws in JDBC. The catch then leaves the empty string.
            rs.next();
            // When several types share this combination number, only the first returned row is
            // read.
            combinationStr = rs.getString("COMBINATIONSTR");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return combinationStr;
    }
    
    public List getAllCheckedCombinations(int seqNo, int type) {
        List list = new ArrayList();
        try {
            // Combines the checked filter with a type filter, so it returns the checked rows of
            // one type only.
            String sql = "SELECT * FROM " +
                    "EXONCOMBINATION WHERE " +
                    "SEQNO = " + seqNo + " AND " +
                    "CHECKED = " + 1 + " AND " +
                    "TYPE = "+ type;

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            while (rs.next()) {
                int combinationNo = rs.getInt("COMBINATIONNO");
                String combinationStr = rs.getString("COMBINATIONSTR");
                int[] exonNoArray = (int[]) rs.getObject("EXONNUMARRAY");
                int checked = rs.getInt("CHECKED");
                int _type = rs.getInt("TYPE");

                List exonList = getExonsForCombination(seqNo, exonNoArray);
                setExonNameForCombination(exonList, combinationStr);
                StoredExonCombination combination = new StoredExonCombination(combinationNo, exonList);
                combination.setJunctionNo(combinationNo);
                combination.setCombinationStr(combinationStr);
                combination.setChecked(checked);
                combination.setType(_type);

                list.add(combination);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 取得指定的filter的所有的Exon及Intron。
     *
     * @param exonNoArray 指定的filter
     * @param seqNo       指定的序號
     * @return 指定的filter的所有的Exon及Intron
     */
    private List getExonsForCombination(int seqNo, int[] exonNoArray) {
        List list = new ArrayList();
        String sql;
        // A null array fails on its length, and the catch returns an empty list.
        try {
            // For numbers {3, 5}, the loop appends " FEATURENO = 3 OR  FEATURENO = 5 OR ". The
            // substring drops the last "OR ", and the closing parenthesis ends the condition.
            sql = "SELECT * FROM FEATUREINFO WHERE SEQNO=" + seqNo
                    + " AND ((FEATURETYPE = 'exon' OR FEATURETYPE = 'intron') AND ";

            for (int j = 0; j < exonNoArray.length; j++) {
                sql += " FEATURENO = " + exonNoArray[j] + " OR ";
            }

            sql = sql.substring(0, sql.lastIndexOf("OR"));
            sql += ")";

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            while (rs.next()) {
                // The name built here, such as "exon3", is a placeholder. The read methods
                // overwrite it from the combination string.
                list.add(new Exon(rs.getInt("FEATURENO"), rs.getInt("STARTPOS"), rs
                        .getInt("ENDPOS"), rs.getString("FEATURETYPE") + rs.getInt("FEATURENO")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 取得序號中的exon及intron list
     *
     * @param seqNo 指定的序號
     * @return exon及intron list
     */
    public List getExonsAndIntronsList(int seqNo) {
        List list = new ArrayList();
        String sql;
        // Exons and introns are counted separately in start-position order. For example, exon,
        // intron, exon becomes Exon1, Intron1, Exon2.
        int exoncount = 0, introncount = 0;

        try {
            sql = "SELECT * FROM FEATUREINFO WHERE SEQNO=" + seqNo
                    + " AND (FEATURETYPE='exon' OR FEATURETYPE='intron') ORDER BY STARTPOS";

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            while (rs.next()) {
                String exonname;

                // The match is case-insensitive and checks for containment, so any feature type
                // that contains "exon" counts as an exon.
                if (rs.getString("FEATURETYPE").toUpperCase().indexOf("EXON") > -1) {
                    exonname = "Exon" + ++exoncount;
                } else {
                    exonname = "Intron" + ++introncount;
                }

                list.add(new Exon(rs.getInt("FEATURENO"), rs.getInt("STARTPOS"), rs
                        .getInt("ENDPOS"), exonname));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 由序號及型號編號來更新其確認狀態 。
     *
     * @param seqNo         指定的序號
     * @param combinationNo 指定的型號編號
     * @param status        確認狀態
     */
    public void updateStatus(int seqNo, int combinationNo, boolean status) {
        try {
            // The -1 is never written, because both branches assign 1 or 0.
            int checkedValue = -1;

            if (status) {
                checkedValue = 1;
            } else {
                checkedValue = 0;
            }

            String sql = "UPDATE EXONCOMBINATION SET " +
                    "CHECKED = " + checkedValue + " " +
                    "WHERE " +
                    "SEQNO = " + seqNo + " AND " +
                    "COMBINATIONNO = " + combinationNo;

            // Matches rows of every type that share this combination number, so all of them get
            // the new status.
            PAppDataBase.getDatabase().executeUpdate(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateStatus(int seqNo, int combinationNo,int type, boolean status) {
        try {
            int checkedValue = -1;

            if (status) {
                checkedValue = 1;
            } else {
                checkedValue = 0;
            }

            String sql = "UPDATE EXONCOMBINATION SET " +
                    "CHECKED = " + checkedValue + " " +
                    "WHERE " +
                    "SEQNO = " + seqNo + " AND " +
                    "COMBINATIONNO = " + combinationNo + " AND " +
                    "TYPE = " + type;

            // An update that touches no row raises a bare Exception. The catch just below prints
            // it, so the caller still returns normally.
            if (PAppDataBase.getDatabase().executeUpdate(sql) < 1) {
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刪除指定序號的所有型號。
     *
     * @param seqNo 指定的序號
     */
    @Override
    public void delete(int seqNo) {
        String sql = "DELETE FROM EXONCOMBINATION WHERE SEQNO = " + seqNo;
        // Removes rows of every type for the sequence. addCombination(int, List) calls this before
        // it inserts.
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    public void delete(int seqNo,int type) {
        // Leaves rows of other types in place. addCombination(int, int, List) calls this before it
        // inserts.
        String sql = "DELETE FROM EXONCOMBINATION WHERE SEQNO = " + seqNo + " AND TYPE = "+ type;
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * 刪除指定序號中某型號編號的所有型號。
     *
     * @param seqNo         指定的序號
     * @param combinationNo 指定的型號編號
     * @param type          指定的型號種類
     */
    public void delete(int seqNo, int combinationNo, int type) {
        // The three keys together pick out one row, because each type numbers its combinations
        // from 0.
        String sql = "DELETE FROM EXONCOMBINATION WHERE SEQNO = " + seqNo + " AND " +
                "COMBINATIONNO = " + combinationNo + " AND " +
                "TYPE = " + type;
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * 產生單個型號及兩個連貫型號。
     *
     * @param seqNo 指定的序號
     * @param exonList 指定的exon集合
     */
    public void generateAndAddCombination(int seqNo, List exonList) {
        // Expects features in sequence order, as getExonsAndIntronsList returns them. For [Exon1,
        // Intron1, Exon2], this yields singles Exon1 and Exon2 with type 2, and pairs
        // Exon1-Intron1 and Intron1-Exon2 with type 1.
        List combination_list = new ArrayList();

        for (int i = 0; i < exonList.size(); i++) {
            List tempexonlist = new ArrayList();
            Exon exon = (Exon) exonList.get(i);

            tempexonlist.add(exon);

            // Only exon-named features become single entries. Their number i is the index in the
            // full list, intron positions included.
            if (exon.getExonName().toUpperCase().indexOf("EXON") > -1) {
                int type = 2;

                StoredExonCombination combination = new StoredExonCombination(i, tempexonlist);
                combination.setJunctionNo(i);
                combination.setCombinationStr(exon.getExonName());
                combination.setChecked(1);
                combination.setType(type);
                combination_list.add(combination);
            }
        }

        // The bound stops one short so that get(i + 1) stays in range. A one-element list produces
        // no pairs.
        for (int i = 0; i < exonList.size() - 1; i++) {
            List tempexonlist = new ArrayList();
            Exon exon_previous = (Exon) exonList.get(i);
            Exon exon_next = (Exon) exonList.get(i + 1);
            tempexonlist.add(exon_previous);
            tempexonlist.add(exon_next);

            int connectiontype = 0;

            int previouscheck = exon_previous.getExonName().toUpperCase().indexOf("EXON");
            int nextcheck = exon_next.getExonName().toUpperCase().indexOf("EXON");

            // A pair gets type 0 only when both neighbours are exons. Any intron in the pair makes
            // it type 1.
            if (previouscheck < 0 || nextcheck < 0) {
                connectiontype = 1;
            }

            StoredExonCombination combination = new StoredExonCombination(i, tempexonlist);
            combination.setJunctionNo(i);
            combination.setCombinationStr(exon_previous.getExonName() + "-"
                    + exon_next.getExonName());
            // Every generated entry starts out checked. updateStatus can change that later.
            combination.setChecked(1);
            combination.setType(connectiontype);
            combination_list.add(combination);
        }

        // An empty input produces no entries, and the existing rows are kept because
        // addCombination, and with it the delete, is skipped. Otherwise addCombination renumbers
        // the entries by list position, so the indices set above do not reach the table.
        if (!combination_list.isEmpty()) {
            addCombination(seqNo, combination_list);
        }
    }

    /**
     * 設定exon集合中的名字
     *
     * @param exonList 指定的exon集合
     * @param combinationName 指定的exon集合的名字
     */
    private void setExonNameForCombination(List exonList, String combinationName) {
        // Tokens are handed out one per feature in list order. If there are more features than
        // tokens, nextToken throws NoSuchElementException, which the calling read method's catch
        // handles. Extra tokens are ignored.
        StringTokenizer st = new StringTokenizer(combinationName, "-");

        for (int i = 0; i < exonList.size(); i++) {
            Exon tempexon = (Exon) exonList.get(i);

            tempexon.setExonName(st.nextToken());
        }
    }

    /**
     * Returns all types ordered by number and type, exactly as getAllCombinations(int) does.
     */
    public List getExonCombinations(int seqNo) { return getAllCombinations(seqNo); }
}
