/*
 * Awards user points from stored task rules and works out the user's level from the points total.
 * The singleton constructor reads every level and task rule from DBManager once, into the static
 * maps levelMap and pointMap, so getInstance must run before getUserLevel or any point method sees
 * data. addStepPoint, addSmokePoint and addPoint add to the point and added-score totals in
 * PreferenceManager, and write date and counter keys in the shared preferences to limit repeats.
 * addPoint also raises the stored level through getUserLevel, and checkLevelAward compares that
 * stored level with an award's required level.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.content.Context;

import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.Level;
import com.wellatro.hmsapp.cherrypicks.data.game.LevelAward;
import com.wellatro.hmsapp.cherrypicks.data.game.TaskGroup;
import com.wellatro.hmsapp.cherrypicks.data.game.TaskRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赠送积分规则类
 */

public class RewardingRule 
{
    private static RewardingRule instance = null;

    /**
     * Only the first call builds the instance and loads the maps. Later calls ignore their
     * context, so levels or rules changed in the database afterwards are not picked up.
     */
    public static RewardingRule getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new RewardingRule(context);
        }
        return instance;
    }

    private RewardingRule(Context context)
    {
        // Keeps the application context rather than the caller's, because the instance lives on in
        // a static field.
        this.context = context.getApplicationContext();
        DBManager manager = DBManager.getInstance(context);
        List<Level> levellist = manager.findAllLevel();
        if (levellist != null && levellist.size() > 0)
        {
            for (Level level : levellist)
            {
                // Maps each level number to the score that level starts at, the form getUserLevel
                // reads.
                levelMap.put(level.getLevelNum(), level.getLevelVitality());
            }
        }
        List<TaskRule> tasklist = manager.findAllRule();
        if (tasklist != null && tasklist.size() > 0)
        {
            for(TaskRule rule :tasklist)
            {
                // Each rule becomes "unit,times,score,desc" under its task code. The point methods
                // split it on commas and read the unit at index 0, the daily limit at 1 and the
                // score at 2; unit 2, times 3 and score 5 give "2,3,5,desc".
                StringBuffer key = new StringBuffer();
                key.append(rule.getTaskCode());
                StringBuffer value = new StringBuffer();
                value.append(rule.getRuleUnit());
                value.append(",");
                value.append(rule.getRuleTimes());
                value.append(",");
                value.append(rule.getTaskScore());
                value.append(",");
                value.append(rule.getTaskDesc());
                pointMap.put(key.toString(), value.toString());
            }
        }
    }
    
    /**
     * 获取昨天运动积分
     */
    public void addStepPoint()
    {
        long stepdate = PreferenceManager.getPreferences().getLong("stepdate", 0);
        // Runs at most once a day. stepdate is written only after an award, so a null or empty
        // step result lets a later call try again.
        if (!Utils.isSameDate(stepdate))
        {
            String yesterdaySteps = CommonApiUtil.Care101_Interface_getStepsYesterday(context);
            if(yesterdaySteps !=null && !yesterdaySteps.equals(""))
            {
            	int steps = Integer.parseInt(yesterdaySteps);
            	// One point per full 90 steps, by integer division: 8000 steps give 88 points, and
            	// 89 steps give none.
            	PreferenceManager.saveUserPoint(PreferenceManager.getUserPoint()
            			+ steps / 90);
                PreferenceManager.saveUserAddScore(PreferenceManager.getUserAddScore() + steps / 90);
                PreferenceManager.getPreferences().edit()
                		.putLong("stepdate", System.currentTimeMillis()).commit();
            }
        }
    }
    
    /**
     * 添加戒烟积分
     */
    public void addSmokePoint()
    {
    	long smokedate = PreferenceManager.getPreferences().getLong("smokedate", 0);
    	if (!Utils.isSameDate(smokedate))
    	{
	    	// Scores only when the care API returns true for yesterday, using the score field of
	    	// rule A_M_0019. Without that rule nothing is added and smokedate stays unset.
	    	if (CommonApiUtil.Care101_Interface_getSmokesYesterday(context))
	    	{
	    		if(pointMap!=null && pointMap.get("A_M_0019")!=null)
	    		{
		    		String stepRule = pointMap.get("A_M_0019");
		    		String[] ruleItems = stepRule.split(",");
		    		String point = ruleItems[2];
		    		PreferenceManager.saveUserPoint(PreferenceManager.getUserPoint() + Integer.parseInt(point));
		            PreferenceManager.saveUserAddScore(PreferenceManager.getUserAddScore() + Integer.parseInt(point));
		            PreferenceManager.getPreferences().edit()
		            		.putLong("smokedate", System.currentTimeMillis()).commit();    		
	    		}
	    	}
    	}
    }
    
    /**
     * 根据事件ID及其分组ID添加积分
     */
    public void addPoint(String code, long groupid)
    {
        // Nothing happens when the user is logged out, no rules are loaded, or the code has no
        // rule.
        if (Utils.isLogin() && pointMap != null && pointMap.size() > 0)
        {
            String ruleStr = pointMap.get(code);
            if (ruleStr != null)
            {
                String[] ruleItems = ruleStr.split(",");
                String ruleType = ruleItems[0];
                String limitTimes = ruleItems[1];
                String point = ruleItems[2];
                String description = ruleItems[3];
                // 事件次数按天计：今天还未给该事件加过分时从 0 算起
                int singlenums = Utils.isSameDate(PreferenceManager.getPreferences().getLong(code + "date", 0))
                        ? PreferenceManager.getPreferences().getInt(code + "times", 0) : 0;

                DBManager manager = DBManager.getInstance(context);
                TaskGroup taskGroup = manager.findTaskGroup(groupid);
                // 分组不存在时与规则不存在一样，不加分
                if (taskGroup == null)
                    return;
                // A group limit of -1 means no limit, as the check below shows.
                int grouptimes = taskGroup.getRuleTimes();
                int currentPoint = PreferenceManager.getUserPoint();
                // Type 2 rules are limited per day, both per code and per group.
                if (ruleType.equals("2"))
                {
                    if (Utils.isSameDate(PreferenceManager.getPreferences().getLong(groupid + "groupdate", 0)))
                    {
                        // Both counters must be under their limits. With a group limit of 3 and a
                        // code limit of 2, a third event of the same code today is refused even
                        // while the group still has room.
                        if ((PreferenceManager.getPreferences().getInt(groupid + "grouptimes", 0) < grouptimes || grouptimes == -1)
                                && singlenums < Integer.parseInt(limitTimes))
                        {
                            PreferenceManager.saveUserPoint(Integer.parseInt(point)
                                    + currentPoint);
                            PreferenceManager.saveUserAddScore(PreferenceManager.getUserAddScore() + Integer.parseInt(point));
                            int level = getUserLevel(Integer.parseInt(point)
                                    + currentPoint);
                            // The point methods only ever raise the stored level and never lower
                            // it.
                            if (level >= PreferenceManager.getUserLevel())
                            {
                                PreferenceManager.saveUserLevel(level);
                            }
                            PreferenceManager.getPreferences().edit()
                                    .putLong(groupid + "groupdate", System.currentTimeMillis()).commit();

                            PreferenceManager.getPreferences().edit()
									.putLong(code + "date", System.currentTimeMillis()).commit();

							PreferenceManager.getPreferences().edit()
									.putInt(code + "times", singlenums + 1)
									.commit();
                            PreferenceManager.getPreferences().edit()
                                    .putInt(groupid + "grouptimes", PreferenceManager.getPreferences().getInt(groupid + "grouptimes", 0) + 1).commit();
                        }
                    } else
                    {
                        // 当天首次触发该分组事件
                        int level = getUserLevel(Integer.parseInt(point)
                                + currentPoint);
                        // The group's first event of a day awards without checking either limit,
                        // adds one active day, and restarts both the code and group counters at 1.
                        // The day count therefore grows once for each group's first event of a
                        // day.
                        if (level >= PreferenceManager.getUserLevel())
                        {
                            PreferenceManager.saveUserLevel(level);
                        }
                        PreferenceManager.saveUserPoint(Integer.parseInt(point)
                                + currentPoint);
                        PreferenceManager.saveUserDay(PreferenceManager.getUserDay() + 1);
                        PreferenceManager.saveUserAddScore(PreferenceManager.getUserAddScore() + Integer.parseInt(point));
                        PreferenceManager.getPreferences().edit()
                                .putLong(groupid + "groupdate", System.currentTimeMillis()).commit();
						PreferenceManager.getPreferences().edit()
								.putInt(code + "times", 1).commit();
						PreferenceManager.getPreferences().edit()
								.putLong(code + "date", System.currentTimeMillis()).commit();
                        PreferenceManager.getPreferences().edit()
                                .putInt(groupid + "grouptimes", 1).commit();
                    }
                } else if (ruleType.equals("0"))
                {
                    // Type 0 rules pay once: the code's date key is never cleared here, so after
                    // the first award this test stays false. Rule types other than 0 and 2 add
                    // nothing.
                    if (PreferenceManager.getPreferences().getLong(code + "date", 0) == 0)
                    {
                        PreferenceManager.saveUserPoint(Integer.parseInt(point)
                                + currentPoint);
                        PreferenceManager.saveUserAddScore(PreferenceManager.getUserAddScore() + Integer.parseInt(point));
                        int level = getUserLevel(Integer.parseInt(point)
                                + currentPoint);
                        if (level > PreferenceManager.getUserLevel())
                        {
                            PreferenceManager.saveUserLevel(level);
                        }
                        PreferenceManager.getPreferences().edit()
                                .putLong(code + "date", System.currentTimeMillis()).commit();
                    }
                }
            }
        }
    }

    /**
     * The keys of levelMap are level numbers, expected to run 1..size. Each value is the score
     * that level starts at. With {1:0, 2:100, 3:300}, a point total of 150 fails against 100 and
     * passes against 300, so it returns level 2. A total of 0 always returns 1, and a total at or
     * past the last threshold returns the last level.
     */
    public static int getUserLevel(int point)
    {
        if (levelMap.size() > 0)
        {
            int i = 1;
            while (i < levelMap.size())
            {
                i++;
                // With a single level the loop never runs and the method returns 1 from the size
                // check below. A zero total returns 1 on the first pass.
                if (point == 0)
                {
                    return 1;
                } else
                {
                    if (point < levelMap.get(i))
                    {
                        return i - 1;
                    }
                }
            }
            return levelMap.size();
        }
        return 1;
    }

    /**
     * Returns true when the award exists and the stored user level reaches the number held in its
     * getLevelIds string, parsed as an integer. A missing award gives false.
     */
    public boolean checkLevelAward(long levelid)
    {
        DBManager manager = DBManager.getInstance(context);
        LevelAward level = manager.findLevelAward(levelid);
        if (level != null && PreferenceManager.getUserLevel() >= Integer.parseInt(level.getLevelIds()))
        {
            return true;
        } else
        {
            return false;
        }
    }
	
    protected Context context;
	/**
	 * Maps each task code to the comma-joined rule string built in the constructor.
	 */
	protected static Map<String, String> pointMap = new HashMap<String, String>();
	/**
	 * Static and filled only by the constructor, so the static getUserLevel returns 1 until
	 * getInstance has run.
	 */
	protected static Map<Integer, Integer> levelMap = new HashMap<Integer, Integer>();
}
