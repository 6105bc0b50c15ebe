package com.wellatro.hmsapp.cherrypicks.data.game;

import com.wellatro.hmsapp.cherrypicks.data.BaseDataObject;
import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Bundle of game material lists, one per field, delivered in a single JsonResult. A list that is
 * absent from the JSON stays null, so callers must check for null before iterating.
 */
public class AppMaterial implements BaseDataObject {
    private static final long serialVersionUID = 1L;
    
    private List<Level> cpLevel;
    
    private List<LevelAward> cpLevelAward;
    
    private List<Medal> cpMedal;
    
    private List<MedalRule> cpMedalRule;
    
    private List<TaskGroup> cpTaskGroup;
    
    private List<TaskRule> cpTaskRule;
    
    private List<TextFilter> cpTextFilter;
    
    private List<LikeWord> cpLikeWord;
    
    private List<Avatar> cpAvatar;

    @Override
    public Type getListClassType() {
        // Gson reads this token to build a JsonResult holding a list of AppMaterial. The anonymous
        // subclass keeps the generic arguments at runtime.
        return new TypeToken<JsonResult<List<AppMaterial>>>() {
        }.getType();
    }

    @Override
    public Type getClassType() {
        return new TypeToken<JsonResult<AppMaterial>>() {
        }.getType();
    }

    /**
     * @return the cpLevel
     */
    public List<Level> getCpLevel() {
        // Returns the stored list itself, so changes the caller makes to it also change this
        // object. The same applies to every list getter here.
        return cpLevel;
    }

    /**
     * @param cpLevel the cpLevel to set
     */
    public void setCpLevel(List<Level> cpLevel) {
        this.cpLevel = cpLevel;
    }

    /**
     * @return the cpLevelAward
     */
    public List<LevelAward> getCpLevelAward() {
        return cpLevelAward;
    }

    /**
     * @param cpLevelAward the cpLevelAward to set
     */
    public void setCpLevelAward(List<LevelAward> cpLevelAward) {
        this.cpLevelAward = cpLevelAward;
    }

    /**
     * @return the cpMedal
     */
    public List<Medal> getCpMedal() {
        return cpMedal;
    }

    /**
     * @param cpMedal the cpMedal to set
     */
    public void setCpMedal(List<Medal> cpMedal) {
        this.cpMedal = cpMedal;
    }

    /**
     * @return the cpMedalRule
     */
    public List<MedalRule> getCpMedalRule() {
        return cpMedalRule;
    }

    /**
     * @param cpMedalRule the cpMedalRule to set
     */
    public void setCpMedalRule(List<MedalRule> cpMedalRule) {
        this.cpMedalRule = cpMedalRule;
    }

    /**
     * @return the cpTaskGroup
     */
    public List<TaskGroup> getCpTaskGroup() {
        return cpTaskGroup;
    }

    /**
     * @param cpTaskGroup the cpTaskGroup to set
     */
    public void setCpTaskGroup(List<TaskGroup> cpTaskGroup) {
        this.cpTaskGroup = cpTaskGroup;
    }

    /**
     * @return the cpTaskRule
     */
    public List<TaskRule> getCpTaskRule() {
        return cpTaskRule;
    }

    /**
     * @param cpTaskRule the cpTaskRule to set
     */
    public void setCpTaskRule(List<TaskRule> cpTaskRule) {
        this.cpTaskRule = cpTaskRule;
    }

    /**
     * @return the cpTextFilter
     */
    public List<TextFilter> getCpTextFilter() {
        return cpTextFilter;
    }

    /**
     * @param cpTextFilter the cpTextFilter to set
     */
    public void setCpTextFilter(List<TextFilter> cpTextFilter) {
        this.cpTextFilter = cpTextFilter;
    }

    /**
     * @return the cpLikeWord
     */
    public List<LikeWord> getCpLikeWord() {
        return cpLikeWord;
    }

    /**
     * @param cpLikeWord the cpLikeWord to set
     */
    public void setCpLikeWord(List<LikeWord> cpLikeWord) {
        this.cpLikeWord = cpLikeWord;
    }

    /**
     * @return the cpAvatar
     */
    public List<Avatar> getCpAvatar() {
        return cpAvatar;
    }

    /**
     * @param cpAvatar the cpAvatar to set
     */
    public void setCpAvatar(List<Avatar> cpAvatar) {
        this.cpAvatar = cpAvatar;
    }
    
    
}
