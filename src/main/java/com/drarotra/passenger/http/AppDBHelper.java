/*
 * Opens the app's SQLite file at version 1, and when that file is first created it builds the HTTP
 * cache table from HttpCacheManager's schema.
 */
package com.drarotra.passenger.http;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "application.db";
	private static final int DATABASE_VERSION = 1;

	public AppDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(HttpCacheManager.getCreateTableSQL());
	}

	/**
	 * This is empty, so raising DATABASE_VERSION leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
