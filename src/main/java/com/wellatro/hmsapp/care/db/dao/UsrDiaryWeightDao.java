/*
 * Wraps an ORMLite Dao for UsrDiaryWeight rows. It offers create, update and delete calls that
 * return a Boolean, plus queries limited to one userSysID. The latest-first lookups sort on
 * diaryDate in descending order, and the date lookups compare diaryDate with the day formatted as
 * yyyy-MM-dd. Every method catches database errors itself, so callers get false, null or an empty
 * list instead of an exception. The only state is the Dao given to the constructor, which each
 * call uses directly.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrDiaryWeightDao {

    /**
     * Supplied by the caller and used by every method; this class opens and closes nothing itself.
     */
    private Dao<UsrDiaryWeight, Integer> dao;

    public UsrDiaryWeightDao(Dao<UsrDiaryWeight, Integer> dao) {
        this.dao = dao;
    }

    /**
     * Returns false on SQLException without printing the stack trace, unlike update and save.
     */
    public Boolean delete(UsrDiaryWeight udwPo) {
        Boolean b = true;
        try {
            dao.delete(udwPo);
        } catch (SQLException e) {
            b = false;
        }
        return b;
    }

    /**
     * Fetches every earlier row of the user with no limit, newest first, and keeps only the first
     * one. The result is therefore the latest entry strictly before the given day, since lt skips
     * an entry on that day itself. Returns null when there is none or the query fails.
     */
    public UsrDiaryWeight get4Close(int usrID, Date date) {
        UsrDiaryWeight uWeight = null;
        try {
            String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
            List<UsrDiaryWeight> uws = dao.queryBuilder().orderBy("diaryDate", false)
                    .where().lt("diaryDate", dateStr)
                    .and().eq("userSysID", usrID).query();
            if (uws != null && uws.size() > 0) {
                uWeight = uws.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return uWeight;
    }

    /**
     * Returns up to seven of the user's newest entries, newest first, or fewer if the user has
     * fewer rows.
     */
    public List<UsrDiaryWeight> get7Close(int usrID) {
        List<UsrDiaryWeight> uws = new ArrayList<UsrDiaryWeight>();
        try {
            uws = dao.queryBuilder().orderBy("diaryDate", false).limit(7L)
                    .where().eq("userSysID", usrID).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return uws;
    }

    /**
     * If several rows share the day, only the first is kept. Any Exception is caught here, not
     * just SQLException, and the result is then null.
     */
    public UsrDiaryWeight getDiaryWeightByDate(int usrID, Date date) {
        UsrDiaryWeight uWeight = null;
        try {
            String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
            List<UsrDiaryWeight> uws = dao.queryBuilder().where()
                    .eq("userSysID", usrID)
                    .and().eq("diaryDate", dateStr).query();
            if (uws != null && uws.size() > 0) {
                uWeight = uws.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uWeight;
    }

    /**
     * Returns true on success; on SQLException it prints the stack trace and returns false. save
     * follows the same pattern.
     */
    public Boolean update(UsrDiaryWeight u) {
        Boolean b = true;
        try {
            dao.update(u);
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    public Boolean save(UsrDiaryWeight u) {
        Boolean b = true;
        try {
            dao.create(u);
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * Runs the same query as getWeightByNum with num 1, then unwraps it to a single row or null.
     */
    public UsrDiaryWeight getNewestOne(int usrID) {
        UsrDiaryWeight uWeight = null;
        try {
            List<UsrDiaryWeight> uws = dao.queryBuilder().orderBy("diaryDate", false).limit(1L)
                    .where().eq("userSysID", usrID).query();
            if (uws != null && uws.size() > 0) {
                uWeight = uws.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return uWeight;
    }

    /**
     * num caps how many rows come back; they are ordered newest diaryDate first.
     */
    public List<UsrDiaryWeight> getWeightByNum(int usrID, long num) {
        List<UsrDiaryWeight> us = new ArrayList<UsrDiaryWeight>();
        try {
            us = dao.queryBuilder().orderBy("diaryDate", false).limit(num)
                    .where().eq("userSysID", usrID).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * gt is strict, so a row whose updateDate equals synsDate is left out. No order is requested
     * for the rows.
     */
    public List<UsrDiaryWeight> getUsrDiaryWeightAfterDay(int usrID, Date synsDate) {
        List<UsrDiaryWeight> list = new ArrayList<UsrDiaryWeight>();
        try {
            QueryBuilder<UsrDiaryWeight, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrDiaryWeight, Integer> where = queryBuilder.where();
            where.eq("userSysID", usrID).and().gt("updateDate", synsDate);
            PreparedQuery<UsrDiaryWeight> preparedQuery = queryBuilder.prepare();
            list = dao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns all of the user's rows with no order requested; on SQLException the empty list from
     * the line below is returned.
     */
    public List<UsrDiaryWeight> getUsrDiaryWeightAll(int usrID) {
        List<UsrDiaryWeight> list = new ArrayList<UsrDiaryWeight>();
        try {
            QueryBuilder<UsrDiaryWeight, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrDiaryWeight, Integer> where = queryBuilder.where();
            where.eq("userSysID", usrID);
            PreparedQuery<UsrDiaryWeight> preparedQuery = queryBuilder.prepare();
            list = dao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Exceptions are logged, and the result is then the empty list.
     */
    public List<UsrDiaryWeight> getUsrDiaryWeight(int userSysID) {
        List<UsrDiaryWeight> udwList = new ArrayList<UsrDiaryWeight>();
        try {
            QueryBuilder<UsrDiaryWeight, Integer> queryBuilder = dao.queryBuilder();
            Where<UsrDiaryWeight, Integer> where = queryBuilder.where();
            where.eq("userSysID", userSysID);
            PreparedQuery<UsrDiaryWeight> preparedQuery = queryBuilder.prepare();
            udwList = dao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return udwList;
    }

}
