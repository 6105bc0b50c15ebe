/*
 * Stores ten kinds of records in one local SQLite database, reached through a single helper built
 * by getInstance. Every query, insert, update and delete method first calls openDatbase, which
 * reopens the one static handle when needed; the platform then runs onCreate on a new file, or
 * onUpgrade or onDowngrade when the stored version differs, and both of those drop and rebuild
 * every table. Each table has an insert that maps a model object's getters onto columns and a
 * delete that empties the table, and most tables also have finders that turn cursor rows into
 * objects through that type's fromCursor. Finders and inserts catch and log errors and return null
 * or -1, while the delete methods let errors reach the caller. reset, getDB and exportDB work on
 * the database file itself rather than on rows.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.wellatro.hmsapp.cherrypicks.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private, so getInstance is the only way to get a helper, and the static
 * instance, database and context fields are shared by every caller in the process.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String TAG = "DBManager";
    /**
     * This one name identifies the file for the helper, for reset's deleteDatabase call and for
     * getDB's getDatabasePath call, so all three always refer to the same file.
     */
    public static final String DATABASE_NAME = "cignahms.db";
    /**
     * Changing this number makes the next getWritableDatabase call run onUpgrade or onDowngrade,
     * and both drop and recreate all ten tables, so every stored row is lost; for example, a file
     * at version 2 opened with 3 starts again with ten empty tables.
     */
    public static final int DATABASE_VERSION = 3;
    private static DBManager instance;
    /**
     * The single shared handle. openDatbase replaces it when it is null or closed, and
     * closeDatbase closes it without clearing the field, so a closed handle stays referenced until
     * the next open.
     */
    private static SQLiteDatabase database;
    /**
     * Holds the application context of the first getInstance caller, which keeps a short-lived
     * context such as an Activity from being held by a static field.
     */
    private static Context context;

    /**
     * Synchronized on the class, so two threads calling at once cannot build two helpers. The
     * first call fixes both the context and the instance for the life of the process, and the
     * contexts passed by later calls are ignored.
     */
    public static synchronized DBManager getInstance(Context context) {
        if (DBManager.context == null) {
            DBManager.context = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new DBManager(DBManager.context);
        }
        return instance;
    }

    private DBManager(Context context) {
        // A null cursor factory makes queries return the platform's default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized on this helper, so concurrent callers share one handle instead of racing to
     * assign the field. The first call, or the first call after a close, goes through
     * getWritableDatabase, which creates the file and runs onCreate, or runs onUpgrade or
     * onDowngrade when the stored version differs from DATABASE_VERSION.
     */
    public synchronized SQLiteDatabase openDatbase() {
        // The isOpen test is needed as well as the null test, because closeDatbase leaves the
        // closed handle in the field.
        if( database == null || !database.isOpen() ){
            database = getWritableDatabase();
        }
        return database;
    }

    /**
     * Closing is skipped when there is no handle or it is already closed, and any exception from
     * close is dropped, so calling this more than once is harmless.
     */
    public synchronized void closeDatbase() {
        if( database != null && database.isOpen() ){
            try {
                database.close();
            }catch( Exception err){
            }
        }
    }

    /**
     * Deletes the database file. The next data call finds the handle closed and reopens it through
     * getWritableDatabase, which recreates the file and runs onCreate, so the tables come back
     * empty.
     */
    public void reset() {
        if( database == null) {
            // When no handle has been stored yet, nothing in this class holds the file, so it is
            // deleted at once.
            context.deleteDatabase(DATABASE_NAME);
        }
        else{
            try {
                // This block locks the SQLiteDatabase object, while openDatbase and closeDatbase
                // lock this helper; the closeDatbase call inside also takes the helper lock. Any
                // exception from closing or deleting is swallowed.
                synchronized (database) {
                    closeDatbase();
                    context.deleteDatabase(DATABASE_NAME);
                }
            }catch( Exception err){
            }
        }
    }

    /**
     * Called by the platform when the file has no schema yet, and called directly by onUpgrade
     * after its drops. Each statement uses CREATE TABLE IF NOT EXISTS, so a table that already
     * exists is left alone instead of raising an error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "Create Table");
        db.execSQL(SQL_CREATE_CP_TABLE_VERSION);
        db.execSQL(SQL_CREATE_CP_LEVEL);
        db.execSQL(SQL_CREATE_CP_LEVEL_AWARD);
        db.execSQL(SQL_CREATE_CP_MEDAL);
        db.execSQL(SQL_CREATE_CP_MEDAL_RULE);
        db.execSQL(SQL_CREATE_CP_TASK_GROUP);
        db.execSQL(SQL_CREATE_CP_TASK_RULE);
        db.execSQL(SQL_CREATE_CP_TEXT_FILTER);
        db.execSQL(SQL_CREATE_CP_LIKE_WORD);
        db.execSQL(SQL_CREATE_CP_AVATAR);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops name the same ten tables that onCreate builds. A table added to onCreate but
        // not dropped here would keep its old layout across a version change, because IF NOT
        // EXISTS would skip it.
        db.execSQL("DROP TABLE IF EXISTS CP_TABLE_VERSION");
        db.execSQL("DROP TABLE IF EXISTS CP_LEVEL");
        db.execSQL("DROP TABLE IF EXISTS CP_LEVEL_AWARD");
        db.execSQL("DROP TABLE IF EXISTS CP_MEDAL");
        db.execSQL("DROP TABLE IF EXISTS CP_MEDAL_RULE");
        db.execSQL("DROP TABLE IF EXISTS CP_TASK_GROUP");
        db.execSQL("DROP TABLE IF EXISTS CP_TASK_RULE");
        db.execSQL("DROP TABLE IF EXISTS CP_TEXT_FILTER");
        db.execSQL("DROP TABLE IF EXISTS CP_LIKE_WORD");
        db.execSQL("DROP TABLE IF EXISTS CP_AVATAR");

        Log.i(TAG, "drop Table");
        // onUpgrade runs inside the helper's version-change transaction, so the drops, the creates
        // and the new version number are committed together.
        onCreate(db);
    }

    /**
     * Without this override the platform's default onDowngrade throws, and opening a file written
     * with a higher DATABASE_VERSION would fail. Routing to onUpgrade wipes the tables and
     * rebuilds them at the lower version instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * No column is declared PRIMARY KEY or UNIQUE, so SQLite keeps its own hidden rowid and
     * nothing prevents two rows with the same ID or PARENT_ID. The single-row finders return
     * whichever matching row the cursor yields first.
     */
    private static final String SQL_CREATE_CP_AVATAR =
            "CREATE TABLE IF NOT EXISTS CP_AVATAR (" +
                    "ID BIGINT, " +
                    "AVATAR_DESC VARCHAR, " +
                    "AVATAR_NAME VARCHAR, " +
                    "AVATAR_ICON_6402X VARCHAR, " +
                    "MASK_ICON_6402X VARCHAR, " +
                    "AVATAR_ICON_IOS3X VARCHAR, " +
                    "MASK_ICON_IOS3X VARCHAR, " +
                    "AVATAR_ICON_AOS3X VARCHAR, " +
                    "MASK_ICON_AOS3X VARCHAR, " +
                    "AVATAR_TYPE VARCHAR, " +
                    "PART_TYPE VARCHAR, " +
                    "DETAIL_TYPE VARCHAR, " +
                    "LEVEL_IDS VARCHAR, " +
                    "PARENT_ID BIGINT" +
            ");";

    /**
     * Column order here matches the projection in findLevel, so rows read by findLevel and by
     * findAllLevel's select * reach Level.fromCursor with the same layout.
     */
    private static final String SQL_CREATE_CP_LEVEL =
            "CREATE TABLE IF NOT EXISTS CP_LEVEL (" +
                    "ID BIGINT, " +
                    "LEVEL_NUM INT, " +
                    "LEVEL_NAME VARCHAR, " +
                    "LEVEL_VITALITY INT, " +
                    "FASTEST_UPGRADE_DAYS INT, " +
                    "FASTEST_CUMULATIVE_DAYS INT" +
            ");";

    /**
     * The projection in findLevelAward and the select * in getLevelAward both produce these five
     * columns in this order.
     */
    private static final String SQL_CREATE_CP_LEVEL_AWARD =
            "CREATE TABLE IF NOT EXISTS CP_LEVEL_AWARD (" +
                    "ID BIGINT, " +
                    "AWARD_NAME VARCHAR, " +
                    "AWARD_DESC VARCHAR, " +
                    "LEVEL_IDS VARCHAR, " +
                    "COUNT INT" +
            ");";

    private static final String SQL_CREATE_CP_MEDAL =
            "CREATE TABLE IF NOT EXISTS CP_MEDAL (" +
                    "ID BIGINT, " +
                    "MEDAL_NAME VARCHAR, " +
                    "MEDAL_DESC VARCHAR, " +
                    "MEDAL_ICON VARCHAR" +
            ");";

    /**
     * This table is read only through findAllMedalRule's select *, so the order declared here is
     * the order MedalRule.fromCursor receives.
     */
    private static final String SQL_CREATE_CP_MEDAL_RULE =
            "CREATE TABLE IF NOT EXISTS CP_MEDAL_RULE (" +
                    "ID BIGINT, " +
                    "MEDAL_ID BIGINT, " +
                    "MEDAL_RULE_NAME VARCHAR, " +
                    "MEDAL_RULE_TYPE INT, " +
                    "MEDAL_RULE VARCHAR," +
                    "MEDAL_RULE_TIMES INT" +
            ");";

    /**
     * Nothing here makes TABLE_NAME unique. findTableVersion returns the first row with a given
     * name, and deleteTableVersion(String) removes every row with that name.
     */
    private static final String SQL_CREATE_CP_TABLE_VERSION =
            "CREATE TABLE IF NOT EXISTS CP_TABLE_VERSION (" +
                    "ID BIGINT, " +
                    "TABLE_NAME VARCHAR, " +
                    "TABLE_VERSION INT" +
            ");";

    /**
     * Read by ID in findTaskGroup, by GROUP_NAME in getGroup and as a whole in findAllGroup. The
     * first two project the columns in this same order, and select * in the third returns them in
     * this order too.
     */
    private static final String SQL_CREATE_CP_TASK_GROUP =
            "CREATE TABLE IF NOT EXISTS CP_TASK_GROUP (" +
                    "ID BIGINT, " +
                    "GROUP_NAME VARCHAR, " +
                    "GROUP_DESC VARCHAR, " +
                    "RULE_UNIT INT, " +
                    "RULE_TIMES INT" +
            ");";

    /**
     * This table is read only through findAllRule's select *, so TaskRule.fromCursor receives the
     * columns in this declared order.
     */
    private static final String SQL_CREATE_CP_TASK_RULE =
            "CREATE TABLE IF NOT EXISTS CP_TASK_RULE (" +
                    "ID BIGINT, " +
                    "TASK_GROUP_ID INT, " +
                    "TASK_NAME INT, " +
                    "TASK_DESC VARCHAR, " +
                    "TASK_TIPS VARCHAR, " +
                    "TASK_CODE VARCHAR, " +
                    "TASK_SCORE VARCHAR, " +
                    "RULE_UNIT INT, " +
                    "RULE_TIMES INT, " +
                    "MAX_SCORE INT" +
            ");";

    private static final String SQL_CREATE_CP_TEXT_FILTER =
            "CREATE TABLE IF NOT EXISTS CP_TEXT_FILTER (" +
                    "ID BIGINT, " +
                    "TEXT_NAME VARCHAR, " +
                    "TEXT_DESC VARCHAR" +
            ");";


    /**
     * TYPE is an INT column and findLikeWord binds its int argument as text. SQLite applies the
     * column's integer affinity to the bound value, so an argument of 2 matches rows stored with
     * 2.
     */
    private static final String SQL_CREATE_CP_LIKE_WORD =
            "CREATE TABLE IF NOT EXISTS CP_LIKE_WORD (" +
                    "ID BIGINT, " +
                    "CONTENT VARCHAR, " +
                    "TYPE INT, " +
                    "STATUS INT" +
            ");";

    /**
     * Avatar
     */
    public Avatar findAvatar(long avatarId) {
        // Looks up one avatar by its ID column. Returns null when no row matches, or when the
        // query or fromCursor throws, in which case the error is logged. The finally block closes
        // the cursor on every path, including the early returns.
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            // The projection lists all fourteen CP_AVATAR columns in the order of the CREATE
            // statement, the same layout every avatar finder passes to Avatar.fromCursor.
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "ID = ?";
            // The long is bound as text, so 42 becomes the string 42. Because ID has integer
            // affinity, SQLite converts the argument before comparing, and it still matches the
            // stored number 42.
            String[] selectionArgs = {String.valueOf(avatarId)};
            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            // moveToFirst both positions the cursor on the first row and reports whether a row
            // exists. Only that row is mapped, so any further rows sharing the ID are ignored.
            if (cursor == null || !cursor.moveToFirst()) return null;
            return Avatar.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Works like findAvatar(long) but filters on PARENT_ID. When several rows share one parent,
     * only the first row the query yields is returned, and that choice is unspecified because no
     * ORDER BY is given.
     */
    public Avatar findAvatarByParentId(long parentId) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "PARENT_ID = ?";
            String[] selectionArgs = {String.valueOf(parentId)};
            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return Avatar.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * All four conditions must hold. Each enum contributes its getValue() string, and the parent
     * ID is bound as text. A null enum argument throws inside the try, so it is logged and yields
     * null, the same result as a missing row.
     */
    public Avatar findAvatar(AvatarType avatarType, PartType partType, DetailType detailType, long parentId) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "AVATAR_TYPE = ? AND " +
                    "PART_TYPE = ? AND " +
                    "DETAIL_TYPE = ? AND " +
                    "PARENT_ID = ?";

            String[] selectionArgs = {avatarType.getValue(), partType.getValue(), detailType.getValue(), String.valueOf(parentId)};

            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );

            if (cursor == null || !cursor.moveToFirst()) return null;
            return Avatar.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Works like the four-argument overload without the DETAIL_TYPE condition, so a row of any
     * detail type under the given parent qualifies, and the first such row is returned.
     */
    public Avatar findAvatar(AvatarType avatarType, PartType partType, long parentId) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "AVATAR_TYPE = ? AND " +
                    "PART_TYPE = ? AND " +
                    "PARENT_ID = ?";

            String[] selectionArgs = {avatarType.getValue(), partType.getValue(), String.valueOf(parentId)};

            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );

            if (cursor == null || !cursor.moveToFirst()) return null;
            return Avatar.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Returns every matching row as a list. The list is empty when nothing matches and is null
     * only when something throws, so callers can tell no result from a failure.
     */
    public List<Avatar> findAvatar(AvatarType avatarType, PartType partType, DetailType detailType) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "AVATAR_TYPE = ? AND " +
                    "PART_TYPE = ? AND " +
                    "DETAIL_TYPE = ?";

            String[] selectionArgs = {avatarType.getValue(), partType.getValue(), detailType.getValue()};

            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            // getCount sizes the list up front. moveToFirst is called even when there are no rows,
            // and the count check then keeps the do-while from calling fromCursor on an empty
            // cursor, since a do-while reads a row before it tests anything.
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<Avatar> avatarList = new ArrayList<>(count);
            if (count > 0) {
                // The do-while maps the row that moveToFirst positioned before advancing. For
                // three rows it maps rows one, two and three, then stops when the third moveToNext
                // returns false.
                do {
                    Avatar avatar = Avatar.fromCursor(cursor);
                    avatarList.add(avatar);
                } while (cursor.moveToNext());
            }
            return avatarList;
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Matches on avatar type and part type for any detail type and any parent. The trailing space
     * in the selection is ordinary SQL whitespace.
     */
    public List<Avatar> findAvatar(AvatarType avatarType, PartType partType) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "AVATAR_TYPE = ? AND " +
                    "PART_TYPE = ? ";

            String[] selectionArgs = {avatarType.getValue(), partType.getValue()};

            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<Avatar> avatarList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    Avatar avatar = Avatar.fromCursor(cursor);
                    avatarList.add(avatar);
                } while (cursor.moveToNext());
            }
            return avatarList;
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Filters on part type alone, across every avatar type. The empty-list and null results follow
     * the same rule as the other list finders.
     */
    public List<Avatar> findAvatar(PartType partType) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AVATAR_DESC",
                    "AVATAR_NAME",
                    "AVATAR_ICON_6402X",
                    "MASK_ICON_6402X",
                    "AVATAR_ICON_IOS3X",
                    "MASK_ICON_IOS3X",
                    "AVATAR_ICON_AOS3X",
                    "MASK_ICON_AOS3X",
                    "AVATAR_TYPE",
                    "PART_TYPE",
                    "DETAIL_TYPE",
                    "LEVEL_IDS",
                    "PARENT_ID"
            };

            String selection = "PART_TYPE = ? ";

            String[] selectionArgs = {partType.getValue()};

            cursor = db.query(
                    "CP_AVATAR",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<Avatar> avatarList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    Avatar avatar = Avatar.fromCursor(cursor);
                    avatarList.add(avatar);
                } while (cursor.moveToNext());
            }
            return avatarList;
        } catch (Exception err) {
            Log.e(TAG, "find Avatar failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Copies each Avatar getter into its column and inserts one row. The return value is SQLite's
     * hidden rowid for the new row, not the ID column, because ID is not declared INTEGER PRIMARY
     * KEY. A result of -1 means a null argument, an error reported by insert, or an exception
     * logged here.
     */
    public long insertAvatar(Avatar avatar) {
        long id = -1;
        if (avatar != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", avatar.getId());
                values.put("AVATAR_DESC", avatar.getAvatarDesc());
                values.put("AVATAR_NAME", avatar.getAvatarName());
                values.put("AVATAR_ICON_6402X", avatar.getAvatarIcon6402x());
                values.put("MASK_ICON_6402X", avatar.getMaskIcon6402x());
                values.put("AVATAR_ICON_IOS3X", avatar.getAvatarIconIos3x());
                values.put("MASK_ICON_IOS3X", avatar.getMaskIconIos3x());
                values.put("AVATAR_ICON_AOS3X", avatar.getAvatarIconAos3x());
                values.put("MASK_ICON_AOS3X", avatar.getMaskIconAos3x());
                values.put("AVATAR_TYPE", avatar.getAvatarType());
                values.put("PART_TYPE", avatar.getPartType());
                values.put("DETAIL_TYPE", avatar.getDetailType());
                values.put("LEVEL_IDS", avatar.getLevelIds());
                values.put("PARENT_ID", avatar.getParentId());

                // A second insert with the same ID adds another row instead of replacing the
                // first, so replacing the stored avatars takes a deleteAvatar before the inserts.
                id = db.insert("CP_AVATAR", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert Avatar failed!", err);
            }
        }
        return id;
    }

    /**
     * Empties CP_AVATAR in one statement. There is no try block, so unlike the finders and
     * inserts, an SQLException from execSQL reaches the caller.
     */
    public void deleteAvatar() {
        String del = "delete from CP_AVATAR" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }

    /**
     * Level
     */
    public Level findLevel(long levelId) {
        // Looks up one level by ID. Like the single-avatar finders, it returns null both when no
        // row matches and when an error occurs.
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "LEVEL_NUM",
                    "LEVEL_NAME",
                    "LEVEL_VITALITY",
                    "FASTEST_UPGRADE_DAYS",
                    "FASTEST_CUMULATIVE_DAYS"
            };

            String selection = "ID = ?";
            String[] selectionArgs = {String.valueOf(levelId)};
            cursor = db.query(
                    "CP_LEVEL",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return Level.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Level failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Follows the same single-row pattern against CP_MEDAL, keyed on ID, and returns null when no
     * row matches or when reading fails.
     */
    public Medal findMedal(long medalId) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "MEDAL_NAME",
                    "MEDAL_DESC",
                    "MEDAL_ICON"
            };

            String selection = "ID = ?";
            String[] selectionArgs = {String.valueOf(medalId)};
            cursor = db.query(
                    "CP_MEDAL",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return Medal.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Level failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Reads the whole table with a raw select *, whose columns come back in CREATE order, the same
     * order findLevel projects, so Level.fromCursor sees one layout from both. No ORDER BY is
     * given, so the list is in whatever order SQLite returns rows, not in LEVEL_NUM order.
     */
    public List<Level> findAllLevel() {
        SQLiteDatabase db = openDatbase();
        String sql ="select * from CP_LEVEL";
        Cursor cursor = null;
        try {
            // A null selection-args array is valid here because the statement has no placeholders.
            cursor = db.rawQuery(sql, null);
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<Level> levelList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    Level level = Level.fromCursor(cursor);
                    levelList.add(level);
                } while (cursor.moveToNext());
            }
            return levelList;
        } catch (Exception err) {
            Log.e(TAG, "find all Level failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Returns all medal rules in one list. The list is empty when the table is empty and is null
     * if reading fails.
     */
    public List<MedalRule> findAllMedalRule() {
        SQLiteDatabase db = openDatbase();
        String sql ="select * from CP_MEDAL_RULE";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<MedalRule> MedalRuleList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    MedalRule medalRule = MedalRule.fromCursor(cursor);
                    MedalRuleList.add(medalRule);
                } while (cursor.moveToNext());
            }
            return MedalRuleList;
        } catch (Exception err) {
            Log.e(TAG, "find all MedalRule failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Returns every task rule from CP_TASK_RULE, with the same rule of an empty list for no rows
     * and null on error.
     */
    public List<TaskRule> findAllRule() {
        SQLiteDatabase db = openDatbase();
        String sql ="select * from CP_TASK_RULE";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<TaskRule> TaskRuleList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    TaskRule taskRule = TaskRule.fromCursor(cursor);
                    TaskRuleList.add(taskRule);
                } while (cursor.moveToNext());
            }
            return TaskRuleList;
        } catch (Exception err) {
            Log.e(TAG, "find all taskRule failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Reads every task group. The list building and cursor closing work the same way as in
     * findAllRule.
     */
    public List<TaskGroup> findAllGroup() {
        SQLiteDatabase db = openDatbase();
        String sql ="select * from CP_TASK_GROUP";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<TaskGroup> TaskRuleList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    TaskGroup taskRule = TaskGroup.fromCursor(cursor);
                    TaskRuleList.add(taskRule);
                } while (cursor.moveToNext());
            }
            return TaskRuleList;
        } catch (Exception err) {
            Log.e(TAG, "find all taskRule failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Returns the award row whose ID column equals the argument. The filter is on ID, not on
     * LEVEL_IDS.
     */
    public LevelAward findLevelAward(long levelId) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "AWARD_NAME",
                    "AWARD_DESC",
                    "LEVEL_IDS",
                    "COUNT"
            };

            String selection = "ID = ?";
            String[] selectionArgs = {String.valueOf(levelId)};
            cursor = db.query(
                    "CP_LEVEL_AWARD",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return LevelAward.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Level failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Finds a task group by its GROUP_NAME column and returns the first match.
     */
    public TaskGroup getGroup(String groupid) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "GROUP_NAME",
                    "GROUP_DESC",
                    "RULE_UNIT",
                    "RULE_TIMES"
            };

            String selection = "GROUP_NAME = ?";
            // String.valueOf turns a null argument into the text null, so a null lookup searches
            // for that literal name instead of throwing.
            String[] selectionArgs = {String.valueOf(groupid)};
            cursor = db.query(
                    "CP_TASK_GROUP",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return TaskGroup.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find Level failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Returns every CP_LEVEL_AWARD row as a list, because the query has no WHERE clause. The list
     * is empty when the table is empty and is null if reading throws.
     */
    public List<LevelAward> getLevelAward(String lev) {
        SQLiteDatabase db = openDatbase();
        String sql ="select * from CP_LEVEL_AWARD";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<LevelAward> LevelAwardList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    LevelAward levelAward = LevelAward.fromCursor(cursor);
                    LevelAwardList.add(levelAward);
                } while (cursor.moveToNext());
            }
            return LevelAwardList;
        } catch (Exception err) {
            Log.e(TAG, "find all taskRule failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Writes one CP_LEVEL row from the Level's getters. Returns the new rowid, or -1 for a null
     * argument or a failed insert.
     */
    public long insertLevel(Level level) {
        long id = -1;
        if (level != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", level.getId());
                values.put("LEVEL_NUM", level.getLevelNum());
                values.put("LEVEL_NAME", level.getLevelName());
                values.put("LEVEL_VITALITY", level.getLevelVitality());
                values.put("FASTEST_UPGRADE_DAYS", level.getFastestUpgradeDays());
                values.put("FASTEST_CUMULATIVE_DAYS", level.getFastestCumulativeDays());

                id = db.insert("CP_LEVEL", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert Level failed!", err);
            }
        }
        return id;
    }

    /**
     * Clears all levels. As with every delete method here, errors propagate to the caller.
     */
    public void deleteLevel() {
        String del = "delete from CP_LEVEL" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }

    /**
     * Writes one award row. LEVEL_IDS is stored as the single value the getter returns, and the
     * result follows the rowid-or-minus-one rule of the other inserts.
     */
    public long insertLevelAward(LevelAward levelAward) {
        long id = -1;
        if (levelAward != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", levelAward.getId());
                values.put("AWARD_NAME", levelAward.getAwardName());
                values.put("AWARD_DESC", levelAward.getAwardDesc());
                values.put("LEVEL_IDS", levelAward.getLevelIds());
                values.put("COUNT", levelAward.getCount());

                id = db.insert("CP_LEVEL_AWARD", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert LevelAward failed!", err);
            }
        }
        return id;
    }

    public void deleteLevelAward() {
        String del = "delete from CP_LEVEL_AWARD" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);
    }

    /**
     * Inserts one medal row and returns its rowid, or -1 when the argument is null or the insert
     * fails.
     */
    public long insertMedal(Medal medal) {
        long id = -1;
        if (medal != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", medal.getId());
                values.put("MEDAL_NAME", medal.getMedalName());
                values.put("MEDAL_DESC", medal.getMedalDesc());
                values.put("MEDAL_ICON", medal.getMedalIcon());

                id = db.insert("CP_MEDAL", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert Medal failed!", err);
            }
        }
        return id;
    }

    public void deleteMedal() {
        String del = "delete from CP_MEDAL" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);
    }

    /**
     * The ContentValues are filled in a different order from the CREATE statement, which has no
     * effect because values are matched to columns by key name.
     */
    public long insertMedalRule(MedalRule medalRule) {
        long id = -1;
        if (medalRule != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", medalRule.getId());
                values.put("MEDAL_ID", medalRule.getMedalId());
                values.put("MEDAL_RULE_NAME", medalRule.getMedalRuleName());
                values.put("MEDAL_RULE_TYPE", medalRule.getMedalRuleType());
                values.put("MEDAL_RULE_TIMES", medalRule.getMedalRuleTimes());
                values.put("MEDAL_RULE", medalRule.getMedalRule());


                id = db.insert("CP_MEDAL_RULE", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert MedalRule failed!", err);
            }
        }
        return id;
    }

    /**
     * Removes every medal rule. Because there is no try block, a failure surfaces as an exception
     * to the caller.
     */
    public void deleteMedalRule() {
        String del = "delete from CP_MEDAL_RULE" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }

    /**
     * TableVersion
     */
    public TableVersion findTableVersion(String tableName) {
        // Looks up the version row by table name rather than by ID, and returns null when no row
        // carries that name or when reading fails.
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "TABLE_NAME",
                    "TABLE_VERSION"
            };

            String selection = "TABLE_NAME = ?";
            // The name is bound as a parameter, so quotes or other SQL characters in it are
            // matched literally.
            String[] selectionArgs = {tableName};
            cursor = db.query(
                    "CP_TABLE_VERSION",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return TableVersion.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find TableVersion failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Adds a version row. The insert does not check for an existing row with the same TABLE_NAME,
     * so calling it twice for one table stores two rows.
     */
    public long insertTableVersion(TableVersion tableVersion) {
        long id = -1;
        if (tableVersion != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", tableVersion.getId());
                values.put("TABLE_NAME", tableVersion.getTableName());
                values.put("TABLE_VERSION", tableVersion.getTableVersion());

                id = db.insert("CP_TABLE_VERSION", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert TableVersion failed!", err);
            }
        }
        return id;
    }

    /**
     * Removes every version row, while the overload below removes only the rows for one table
     * name.
     */
    public void deleteTableVersion() {
        String del = "delete from CP_TABLE_VERSION" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }

    public void deleteTableVersion(String tableName) {
        String del = "delete from CP_TABLE_VERSION where TABLE_NAME = ?" ;
        SQLiteDatabase db = openDatbase();
        // Every row whose TABLE_NAME equals the bound argument is deleted, and nothing happens
        // when no row matches.
        db.execSQL(del, new Object[]{tableName});
    }

    /**
     * Changes only TABLE_VERSION in the rows whose ID equals tableVersion.getId(), and leaves
     * TABLE_NAME as stored. Returns the number of rows changed: 0 when no ID matches, and -1 when
     * the call throws. A null tableVersion also yields -1, because that dereference happens inside
     * the try.
     */
    public int updateTableVersion(TableVersion tableVersion) {
        int count = -1;
        SQLiteDatabase db = openDatbase();
        try {
            ContentValues values = new ContentValues();
            values.put("TABLE_VERSION", tableVersion.getTableVersion());
            String selection = "ID = ?";
            String[] selectionArgs = {String.valueOf(tableVersion.getId())};
            // If several rows share the ID, all of them are updated and the returned count
            // reflects that, for example 2.
            count = db.update("CP_TABLE_VERSION", values, selection, selectionArgs);
        } catch (Exception err) {
            Log.e(TAG, "update TableVersion failed!", err);
        }
        return count;
    }

    /**
     * TaskGroup
     */
    public TaskGroup findTaskGroup(long taskGroupId) {
        // Works like getGroup but is keyed on the ID column instead of GROUP_NAME.
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "GROUP_NAME",
                    "GROUP_DESC",
                    "RULE_UNIT",
                    "RULE_TIMES"
            };

            String selection = "ID = ?";
            String[] selectionArgs = {String.valueOf(taskGroupId)};
            cursor = db.query(
                    "CP_TASK_GROUP",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            if (cursor == null || !cursor.moveToFirst()) return null;
            return TaskGroup.fromCursor(cursor);
        } catch (Exception err) {
            Log.e(TAG, "find TaskGroup failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Inserts one task group and returns its rowid, or -1 for a null argument or a failed insert.
     */
    public long insertTaskGroup(TaskGroup taskGroup) {
        long id = -1;
        if (taskGroup != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", taskGroup.getId());
                values.put("GROUP_NAME", taskGroup.getGroupName());
                values.put("GROUP_DESC", taskGroup.getGroupDesc());
                values.put("RULE_UNIT", taskGroup.getRuleUnit());
                values.put("RULE_TIMES", taskGroup.getRuleTimes());

                id = db.insert("CP_TASK_GROUP", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert TaskGroup failed!", err);
            }
        }
        return id;
    }

    /**
     * Empties CP_TASK_GROUP. Errors from execSQL are not caught here.
     */
    public void deleteTaskGroup() {
        String del = "delete from CP_TASK_GROUP" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }
    /**
     * TaskRule
     */

    public long insertTaskRule(TaskRule taskRule) {
        // Maps ten getters onto the ten CP_TASK_RULE columns. Each call adds a row, even when a
        // row with that ID is already present.
        long id = -1;
        if (taskRule != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", taskRule.getId());
                values.put("TASK_GROUP_ID", taskRule.getTaskGroupId());
                values.put("TASK_NAME", taskRule.getTaskName());
                values.put("TASK_DESC", taskRule.getTaskDesc());
                values.put("TASK_TIPS", taskRule.getTaskTips());
                values.put("TASK_CODE", taskRule.getTaskCode());
                values.put("TASK_SCORE", taskRule.getTaskScore());
                values.put("RULE_UNIT", taskRule.getRuleUnit());
                values.put("RULE_TIMES", taskRule.getRuleTimes());
                values.put("MAX_SCORE", taskRule.getMaxScore());

                id = db.insert("CP_TASK_RULE", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert TaskRule failed!", err);
            }
        }
        return id;
    }

    /**
     * Removes every task rule in one statement and lets any SQL error propagate.
     */
    public void deleteTaskRule() {
        String del = "delete from CP_TASK_RULE" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }

    /**
     * TextFilter
     */

    public long insertTextFilter(TextFilter textFilter) {
        // Inserts one text filter row and returns its rowid, or -1 when the argument is null or
        // the insert fails.
        long id = -1;
        if (textFilter != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", textFilter.getId());
                values.put("TEXT_NAME", textFilter.getTextName());
                values.put("TEXT_DESC", textFilter.getTextDesc());

                id = db.insert("CP_TEXT_FILTER", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert TextFilter failed!", err);
            }
        }
        return id;
    }

    /**
     * Empties CP_TEXT_FILTER. Like the other deletes, it has no error handling of its own.
     */
    public void deleteTextFilter() {
        String del = "delete from CP_TEXT_FILTER" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }

    /**
     * LikeWord
     */
    public List<LikeWord> findLikeWord(int type) {
        // Returns every like-word row whose TYPE equals the argument. The list is empty when none
        // match and is null on error.
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            String[] projection = {
                    "ID",
                    "CONTENT",
                    "TYPE",
                    "STATUS"
            };

            String selection = "TYPE = ?";
            String[] selectionArgs = {String.valueOf(type)};
            cursor = db.query(
                    "CP_LIKE_WORD",
                    projection, selection, selectionArgs,
                    null, null, null
            );
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<LikeWord> likeWordList = new ArrayList<>(count);
            if (count > 0) {
                do {
                    LikeWord likeWord = LikeWord.fromCursor(cursor);
                    likeWordList.add(likeWord);
                } while (cursor.moveToNext());
            }
            return likeWordList;
        } catch (Exception err) {
            Log.e(TAG, "find LikeWord failed!", err);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Inserts one like-word row with its type and status and returns the rowid, or -1 on a null
     * argument or a failure.
     */
    public long insertLikeWord(LikeWord likeWord) {
        long id = -1;
        if (likeWord != null) {
            SQLiteDatabase db = openDatbase();
            try {
                ContentValues values = new ContentValues();
                values.put("ID", likeWord.getId());
                values.put("CONTENT", likeWord.getContent());
                values.put("TYPE", likeWord.getType());
                values.put("STATUS", likeWord.getStatus());

                id = db.insert("CP_LIKE_WORD", null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert LikeWord failed!", err);
            }
        }
        return id;
    }

    /**
     * Clears every like-word row regardless of type, and lets errors reach the caller.
     */
    public void deleteLikeWord() {
        String del = "delete from CP_LIKE_WORD" ;
        SQLiteDatabase db = openDatbase();
        db.execSQL(del);

    }


    /**
     * Resolves the path through the context's database directory without opening the database, so
     * it works before any openDatbase call; the file may not exist yet.
     */
    public File getDB() {
        return context.getDatabasePath(DATABASE_NAME);
    }

    /**
     * Copies the database file to destFile only when destFile is non-null and the source file
     * exists; otherwise nothing happens. Any exception from the copy is caught here and logged at
     * debug level, so a failed copy returns normally.
     */
    public void exportDB(File destFile) throws IOException {
        try {
            File db = getDB();
            if (destFile != null && db != null && db.exists()) {
                Utils.copyFile(db, destFile);
            }
        } catch (Exception err) {
            Log.d(TAG, "export db failed!", err);
        }
    }
}
