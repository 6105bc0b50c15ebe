/*
 * Keeps one shared SQLite connection to the user database and stores medal records in its single
 * table. getInstance builds the helper once from the application context; each operation calls
 * openDatbase, which opens or reopens the static connection. Reads map rows to UserMedal through
 * fromCursor, returning null on no match or on error, and an empty list when the table is empty.
 * Any version change drops and recreates the table, and reset deletes the whole file.
 */
package com.wellatro.hmsapp.cherrypicks.data;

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

public class UserDBManager extends SQLiteOpenHelper {

    private static final String TAG = "UserDBManager";
    public static final String DATABASE_NAME = "hms_user.db";
    public static final int DATABASE_VERSION = 3;

    // 表定义
    private static final String SQL_CREATE_CP_USER_MEDAL = "CREATE TABLE IF NOT EXISTS "
            + UserMedal.TABLE_NAME
            + " (ID"
            + " INTEGER PRIMARY KEY AUTOINCREMENT"
            + ", USER_ID VARCHAR"
            + ", " + UserMedal.COLUMN_NAME_MEDAL_ID + " BIGINT"
            + ", " + UserMedal.COLUMN_NAME_MEDAL_DESC + " VARCHAR"
            + ", " + UserMedal.COLUMN_NAME_MEDAL_TIME + " BIGINT" + ");";

    private static UserDBManager instance;
    private static Context context;
    /**
     * Shared by all callers; closeDatbase closes it but keeps the reference, so openDatbase's
     * isOpen check reopens it.
     */
    private static SQLiteDatabase database;

    /**
     * Stores the application context of the first caller; later arguments are ignored.
     */
    public static synchronized UserDBManager getInstance(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
        if (instance == null) {
            instance = new UserDBManager(context);
        }
        return instance;
    }

    private UserDBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 打开或获得数据库连接
     */
    public synchronized SQLiteDatabase openDatbase() {
        if (database == null || database.isOpen() == false) {
            database = this.getWritableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库连接，不释放database
     */
    public synchronized void closeDatbase() {
        if (database != null && database.isOpen()) {
            try {
                database.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Takes the connection's lock, closes it and deletes the file; with no connection ever opened
     * it deletes directly. Exceptions are swallowed, and the next openDatbase creates a fresh file
     * and runs onCreate.
     */
    public void reset() {
        if (database == null) {
            context.deleteDatabase(DATABASE_NAME);
        } else {
            try {
                synchronized (database) {
                    this.closeDatbase();
                    context.deleteDatabase(DATABASE_NAME);
                }
            } catch (Exception e) {
            }
        }

    }

    // 创建用户勋章表
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "Create Table");
        db.execSQL(SQL_CREATE_CP_USER_MEDAL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Schema changes keep no data: the table is dropped and rebuilt empty, and onDowngrade
        // reuses this path.
        db.execSQL("DROP TABLE IF EXISTS " + UserMedal.TABLE_NAME);
        Log.i(TAG, "drop Table");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Matches the row's ID primary key, not MEDAL_ID; moveToFirst is false when nothing matches,
     * giving null, and errors are logged and also give null.
     */
    public UserMedal findUserMedal(long userMedalId) {
        SQLiteDatabase db = openDatbase();
        Cursor cursor = null;
        try {
            // (2) Define 'columns' to fetch.
            String[] projection = { "ID",
                    UserMedal.COLUMN_NAME_USER_ID,
                    UserMedal.COLUMN_NAME_MEDAL_ID,
                    UserMedal.COLUMN_NAME_MEDAL_DESC,
                    UserMedal.COLUMN_NAME_MEDAL_TIME };

            String selection = "ID = ?";
            String[] selectionArgs = { String.valueOf(userMedalId) };
            cursor = db.query(UserMedal.TABLE_NAME, projection, selection,
                    selectionArgs, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                return UserMedal.fromCursor(cursor);
            }
        } catch (Exception err) {
            Log.e(TAG, "find UserMedal failed!", err);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * select * returns every column, including ID, which fromCursor needs. An empty table gives an
     * empty list; a failed query gives null.
     */
    public List<UserMedal> findAllUserMedal() {
        SQLiteDatabase db = openDatbase();
        String sql = "select * from " + UserMedal.TABLE_NAME;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            // Checking the count first keeps the do-while from mapping a row when the cursor is
            // empty.
            int count = cursor.getCount();
            cursor.moveToFirst();
            List<UserMedal> list = new ArrayList<UserMedal>(count);
            UserMedal bo;
            if (count > 0) {
                do {
                    bo = UserMedal.fromCursor(cursor);
                    list.add(bo);
                } while (cursor.moveToNext());
            }
            return list;
        } catch (Exception err) {
            Log.e(TAG, "find all UserMedal failed!", err);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the new row ID from SQLiteDatabase.insert, or -1 for a null medal, an insert error
     * or a thrown exception. The medal's id is not written, so the table assigns it.
     */
    public long insertUserMedal(UserMedal userMedal) {
        long id = -1;
        if (userMedal != null) {
            SQLiteDatabase db = openDatbase();
            try {
                // Create a new SQLiteDatabase.ContentValues object
                ContentValues values = new ContentValues();
                // Add values that you want to insert into the database
                values.put(UserMedal.COLUMN_NAME_USER_ID,
                        userMedal.getUserId());
                values.put(UserMedal.COLUMN_NAME_MEDAL_ID,
                        userMedal.getMedalId());
                values.put(UserMedal.COLUMN_NAME_MEDAL_DESC,
                        userMedal.getMedalDesc());
                values.put(UserMedal.COLUMN_NAME_MEDAL_TIME,
                        userMedal.getMedalTime());
                id = db.insert(UserMedal.TABLE_NAME, null, values);
            } catch (Exception err) {
                Log.e(TAG, "insert UserMedal failed!", err);
            }
        }
        return id;
    }
    
    
    /**
     * Removes every row but keeps the table and its AUTOINCREMENT sequence; unlike the other
     * methods, exceptions are not caught here.
     */
    public void deleteUserMedal() {
        String sql = "delete from " + UserMedal.TABLE_NAME;
        SQLiteDatabase db = this.openDatbase();
        db.execSQL(sql);
    }

    /**
     * Path from the stored context, whether or not the file exists.
     */
    public File getDB() {
        return context.getDatabasePath(DATABASE_NAME);
    }

    /**
     * Copies only with a non-null destination and an existing file; copy errors are logged at
     * debug level and not rethrown.
     */
    public void exportDB(File destFile) throws IOException {
        try {
            File db = getDB();
            if (null != destFile && db != null && db.exists()) {
                Utils.copyFile(db, destFile);
            }
        } catch (Exception err) {
            Log.d(TAG, "export db failed!", err);
        }
    }

}
