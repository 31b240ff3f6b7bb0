/*
 * Opens its own SQLite file holding one table keyed by hash, with a text content column. Unlike
 * HttpCacheManager's schema, this table has no time column.
 */
package com.drarotra.passenger.http;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "wsh_cache.db";
	private static final int DATABASE_VERSION = 1;
	
	public static final String TABLE_HTTP_CACHE = "t_http_cache";
	public static final String COL_HASH = "hash";
	public static final String COL_CONTENT = "content";

	public CacheDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The %2$s index appears twice, once as a NOT NULL column and once as the primary key, so
		// each hash has at most one row.
		String sql = String.format(
				"CREATE TABLE %1$s (%2$s TEXT NOT NULL, %3$s TEXT, PRIMARY KEY (%2$s))",
				
				TABLE_HTTP_CACHE, COL_HASH, COL_CONTENT);
		
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
