/*
 * Creates the three tables behind the content provider (categories, videos and user videos) and
 * rebuilds them when the database version changes. Each table has an autoincrement _id key. The
 * flag columns are stored as integers that default to 0, so new rows start unwatched and not
 * favorite.
 */
package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.db.DataContract.Categoris;
import com.db.DataContract.UserVideos;
import com.db.DataContract.Videos;

/**
 * DBHelper is responsible of creating/upgrading database.
 *
 */
public final class DBHelper extends SQLiteOpenHelper{
	
    private final String CREATE_TABLE_VIDEOS = "CREATE TABLE IF NOT EXISTS " + Videos.TABLE + " ("
    		+ Videos._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
    		+ Videos.VIDEO_ID + " TEXT NOT NULL, "
    		+ Videos.CATEGORY_ID + " INTEGER NOT NULL, "
    		+ Videos.TITLE + " TEXT , "
    		+ Videos.DURATION + " TEXT , "
    		+ Videos.IS_FAVORITE + " BOOLEAN DEFAULT 0, "
    		+ Videos.IS_WATCHED + " BOOLEAN DEFAULT 0 "
    		+ "); ";
    
    private final String CREATE_TABLE_CATEGORIES = "CREATE TABLE IF NOT EXISTS " + Categoris.TABLE + " ("
    		+ Categoris._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
    		+ Categoris.TITLE + " TEXT NOT NULL, "
    		+ Categoris.FILE_NAME + " TEXT NOT NULL, "
    		+ Categoris.VIDEOS_NUM + " INTEGER NOT NULL, "
    		+ Categoris.IMAGE_RES + " INTEGER NOT NULL "
    		+ ");";
    
    private final String CREATE_TABLE_USER_VIDEOS = "CREATE TABLE IF NOT EXISTS " + UserVideos.TABLE + " ("
    		+ UserVideos._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
    		+ UserVideos.VIDEO_ID + " TEXT NOT NULL, "
    		+ UserVideos.TITLE + " TEXT , "
    		+ UserVideos.DURATION + " TEXT , "
    		+ UserVideos.IS_WATCHED + " BOOLEAN DEFAULT 0 "
    		+ "); ";
	
	/**
	 * The version passed in decides whether onCreate or onUpgrade runs when the database is first
	 * opened.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CATEGORIES);
		db.execSQL(CREATE_TABLE_VIDEOS);
		db.execSQL(CREATE_TABLE_USER_VIDEOS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops all three tables and loses their rows, then onCreate recreates them
		// empty. IF EXISTS keeps a drop from failing when a table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + Categoris.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + Videos.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + UserVideos.TABLE);
		
		onCreate(db);
	}

}
