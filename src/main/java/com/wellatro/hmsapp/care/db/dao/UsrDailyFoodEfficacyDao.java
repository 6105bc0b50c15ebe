/*
 * Wraps an ORMLite Dao for UsrDailyFoodEfficacy rows with insert, update, delete and three read
 * queries. Each method catches SQLException itself. Callers therefore see a failure only as a
 * false result or an empty list, never as a thrown exception.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrDailyFoodEfficacy;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrDailyFoodEfficacyDao {
    private Dao<UsrDailyFoodEfficacy, Integer> dao;

    public UsrDailyFoodEfficacyDao(Dao<UsrDailyFoodEfficacy, Integer> dao) {
        this.dao = dao;
    }
    /**
     * Inserts the row through Dao.create. A true result means only that no SQLException was
     * thrown, not that a particular row count was affected.
     */
    public Boolean save(UsrDailyFoodEfficacy udf){
        Boolean b = false;
        try {
            this.dao.create(udf);
            b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }
    public Boolean update(UsrDailyFoodEfficacy udf){
        Boolean b = false;
        try {
            this.dao.update(udf);
            b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    public Boolean delete(UsrDailyFoodEfficacy udf){
        Boolean b = false;
        try {
            this.dao.delete(udf);
            b = true;
        } catch (SQLException e) {
        }
        return b;
    }


    /**
     * Returns every row whose foodName equals the argument. The list is empty if nothing matches
     * or the query fails.
     */
    public List<UsrDailyFoodEfficacy> getByFoodName(String foodName){
        List<UsrDailyFoodEfficacy> udfList = new ArrayList<UsrDailyFoodEfficacy>();
        try{
            QueryBuilder<UsrDailyFoodEfficacy, Integer> queryBuilder = this.dao.queryBuilder();
            queryBuilder.where().eq("foodName", foodName);

            PreparedQuery<UsrDailyFoodEfficacy> preparedQuery = queryBuilder
                    .prepare();
            udfList = this.dao.query(preparedQuery);
        }catch(SQLException e){
            e.printStackTrace();
        }
        return udfList;
    }


    public List<UsrDailyFoodEfficacy> getAll(){
        List<UsrDailyFoodEfficacy> udfList = new ArrayList<UsrDailyFoodEfficacy>();
        try{
            QueryBuilder<UsrDailyFoodEfficacy, Integer> queryBuilder = this.dao.queryBuilder();
            // Grouping by foodName yields one row per distinct food name. Which row of each group
            // supplies the other columns is left to SQLite.
            queryBuilder.groupBy("foodName");

            PreparedQuery<UsrDailyFoodEfficacy> preparedQuery = queryBuilder
                    .prepare();
            udfList = this.dao.query(preparedQuery);
        }catch(SQLException e){
            e.printStackTrace();
        }
        return udfList;
    }

    /**
     * Unlike getAll, this returns every row without grouping, so a food name recorded several
     * times appears once per row.
     */
    public List<UsrDailyFoodEfficacy> getAlll(){
        List<UsrDailyFoodEfficacy> udfList = new ArrayList<UsrDailyFoodEfficacy>();
        try{

            udfList = this.dao.queryForAll();
        }catch(SQLException e){
            e.printStackTrace();
        }
        return udfList;
    }
}
