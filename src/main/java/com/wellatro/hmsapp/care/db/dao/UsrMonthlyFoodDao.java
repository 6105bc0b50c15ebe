/*
 * Wraps an ORMLite Dao for UsrMonthlyFood rows. Its create, update and delete calls return false
 * on SQLException, and it offers a lookup by suggestionMonth and a fetch of the whole table.
 * Neither query filters by user, so results cover every stored row for that month or overall. The
 * Dao given to the constructor is the only state.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrMonthlyFood;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrMonthlyFoodDao {
    private Dao<UsrMonthlyFood, Integer> dao;

    public UsrMonthlyFoodDao(Dao<UsrMonthlyFood, Integer> dao) {
        this.dao = dao;
    }

    public Boolean save(UsrMonthlyFood umf) {
        Boolean b = true;
        try {
            dao.create(umf);
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    public Boolean update(UsrMonthlyFood umf) {
        Boolean b = true;
        try {
            dao.update(umf);
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    /**
     * Drops the SQLException without printing it and returns false.
     */
    public Boolean delete(UsrMonthlyFood umf) {
        Boolean b = true;
        try {

            dao.delete(umf);
        } catch (SQLException e) {
            b = false;
        }
        return b;
    }

    /**
     * Matches on suggestionMonth only. The empty list is returned when nothing matches or the
     * query fails.
     */
    public List<UsrMonthlyFood> getUsrMonthlyFoodByMonth(int month) {
        List<UsrMonthlyFood> umfList = new ArrayList<UsrMonthlyFood>();
        try {
            QueryBuilder<UsrMonthlyFood, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrMonthlyFood, Integer> where = queryBuilder.where();
            where.eq("suggestionMonth", month);
            PreparedQuery<UsrMonthlyFood> preparedQuery = queryBuilder.prepare();
            umfList = dao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return umfList;
    }

    /**
     * queryForAll reads every row; the initial empty list is kept only if it throws SQLException.
     */
    public List<UsrMonthlyFood> getAll() {
        List<UsrMonthlyFood> umfList = new ArrayList<UsrMonthlyFood>();
        try {
            umfList = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return umfList;
    }
}
