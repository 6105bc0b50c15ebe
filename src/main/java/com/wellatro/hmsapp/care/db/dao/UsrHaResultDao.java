/*
 * Wraps an ORMLite Dao for UsrHaResult rows. Its create, update and delete calls return false on
 * SQLException, and its lookups filter by userSysID with optional haCategory, subCategory or
 * resultID conditions. The three getUsrHaResult overloads build the same query with more
 * conditions each time. They drop SQLException silently and return the empty list created before
 * the query. getLastUsrHaResult orders by updateDate and returns one row or null. The Dao given to
 * the constructor is the only state.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrHaResultDao {
    private Dao<UsrHaResult, Integer> dao;

    public UsrHaResultDao(Dao<UsrHaResult, Integer> dao) {
        this.dao = dao;
    }

    public Boolean save(UsrHaResult newResult) {
        Boolean b = true;
        try {
            dao.create(newResult);
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    public Boolean update(UsrHaResult newResult) {
        Boolean b = true;
        try {
            dao.update(newResult);
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * Unlike save and update, this drops the exception without printing it and returns false.
     */
    public Boolean delete(UsrHaResult newResult) {
        Boolean b = true;
        try {
            dao.delete(newResult);
        } catch (SQLException e) {
            b = false;
        }
        return b;
    }

    /**
     * The two conditions are ANDed, so a row must match both the user and the category exactly.
     */
    public List<UsrHaResult> getUsrHaResult(int userSysID, String haCategory) {
        List<UsrHaResult> uhrList = new ArrayList<UsrHaResult>();
        try {
            QueryBuilder<UsrHaResult, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrHaResult, Integer> where = queryBuilder.where();
            where.eq("userSysID", userSysID).and().eq("haCategory", haCategory);
            PreparedQuery<UsrHaResult> preparedQuery = queryBuilder.prepare();
            uhrList = dao.query(preparedQuery);
        } catch (SQLException e) {
        }
        return uhrList;
    }

    public List<UsrHaResult> getUsrHaResult(int userSysID, String haCategory, String subCategory) {
        List<UsrHaResult> uhrList = new ArrayList<UsrHaResult>();
        try {
            QueryBuilder<UsrHaResult, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrHaResult, Integer> where = queryBuilder.where();
            where.eq("userSysID", userSysID).and().eq("haCategory", haCategory)
                    .and().eq("subCategory", subCategory);
            PreparedQuery<UsrHaResult> preparedQuery = queryBuilder.prepare();
            uhrList = dao.query(preparedQuery);
        } catch (SQLException e) {
        }
        return uhrList;
    }

    /**
     * Returns all of the user's results across every category.
     */
    public List<UsrHaResult> getUsrHaResult(int userSysID) {
        List<UsrHaResult> uhrList = new ArrayList<UsrHaResult>();
        try {
            QueryBuilder<UsrHaResult, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrHaResult, Integer> where = queryBuilder.where();
            where.eq("userSysID", userSysID);
            PreparedQuery<UsrHaResult> preparedQuery = queryBuilder.prepare();
            uhrList = dao.query(preparedQuery);
        } catch (SQLException e) {
        }
        return uhrList;
    }

    /**
     * The ordering and limit are set on the builder before where(), so the prepared query carries
     * all of them. Sorting updateDate in descending order with a limit of 1 picks the most
     * recently updated row.
     */
    public UsrHaResult getLastUsrHaResult(int userSysID) {
        List<UsrHaResult> uhrList = new ArrayList<UsrHaResult>();
        try {
            QueryBuilder<UsrHaResult, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("updateDate", false).limit(1);
            Where<UsrHaResult, Integer> where = queryBuilder.where();
            where.eq("userSysID", userSysID);
            PreparedQuery<UsrHaResult> preparedQuery = queryBuilder.prepare();
            uhrList = dao.query(preparedQuery);

            // The first row is returned only when BaseUtil.isSpace reports false for the list.
            // Otherwise, or after an SQLException, the method falls through to null.
            if (!BaseUtil.isSpace(uhrList)) return uhrList.get(0);
        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * The resultID values go into an SQL IN clause, so a row is returned when it belongs to the
     * user and its resultID equals any of the given values. Only SQLException is caught; other
     * exceptions from the builder reach the caller.
     */
    public List<UsrHaResult> getUsrHaResultOnly(int userSysID, Object... resultID) {
        List<UsrHaResult> list = new ArrayList<UsrHaResult>();
        try {
            list = dao.queryBuilder().where().eq("userSysID", userSysID)
                    .and().in("resultID", resultID).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
