/*
 * Caches JSON response bodies in SQLite, one row per request hash, along with the save time in
 * seconds. The constructor opens the database through AppDBHelper, whose onCreate runs
 * getCreateTableSQL. replace writes rows, and findCacheModeByHash reads them back as HttpCacheMode
 * objects.
 */
package com.drarotra.passenger.http;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarotra.passenger.util.CursorUtils;

public class HttpCacheManager {
	
	public static final String TABLE_NAME = "t_http_cache";
	public static final String COL_TIME = "time";
	public static final String COL_HASH = "hash";
	public static final String COL_CONTENT = "content";
	
	public static String getCreateTableSQL() {
		return String.format(
				"CREATE TABLE %1$s (%2$s TEXT NOT NULL, %3$s TEXT, %4$s INTEGER, PRIMARY KEY (%2$s))",

				TABLE_NAME, COL_HASH, COL_CONTENT, COL_TIME);
	}
	
	private SQLiteDatabase mDatabase;
	
	public HttpCacheManager(Context context) {
		SQLiteOpenHelper helper = new AppDBHelper(context);
		mDatabase = helper.getWritableDatabase();
	}
	
	public void clear() {
		mDatabase.delete(TABLE_NAME, null, null);
	}
	
	public HttpCacheMode findCacheModeByHash(String hash) {
		String sql = String.format("SELECT * FROM %1$s WHERE %2$s=?", TABLE_NAME, COL_HASH);
		// String.valueOf turns a null hash into the text "null", so such a lookup matches only a
		// row stored under that literal key.
		Cursor cursor = mDatabase.rawQuery(sql, new String[] { String.valueOf(hash) });
		try {
			if (cursor.moveToFirst()) {
				return new HttpCacheMode(CursorUtils.getStringColumn(cursor, COL_HASH), CursorUtils.getStringColumn(cursor, COL_CONTENT), CursorUtils.getIntColumn(cursor, COL_TIME));
			}
		} finally {
			// The finally block closes the cursor on the early return as well; when no row
			// matches, the method returns null.
			cursor.close();
		}
		return null;
	}
	
	public int getCount() {

		String sql = String.format(
				"SELECT * FROM %1$s",
				TABLE_NAME);
		
		Cursor cursor = mDatabase.rawQuery(sql, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
		
	}
	
	public void replace(String hash, String content) {
		ContentValues values = new ContentValues();
		values.put(COL_HASH, hash);
		values.put(COL_CONTENT, content);
		// The time is stored in seconds, not milliseconds: 12,345 ms is stored as 12. replace then
		// overwrites any row with the same hash instead of adding a second one.
		values.put(COL_TIME, System.currentTimeMillis() / 1000);
		mDatabase.replace(TABLE_NAME, null, values);
	}
	
	public static class HttpCacheMode {
		
		private String hash;
		private String content;
		private long time;
		
		public HttpCacheMode(String hash, String content, long time) {
			this.hash = hash;
			this.content = content;
			// Scales the stored seconds back to milliseconds, so getTime loses the sub-second
			// part: 12 becomes 12,000.
			this.time = time * 1000;
		}
		
		public String getContent() {
			return content;
		}
		
		public String getHash() {
			return hash;
		}
		
		public long getTime() {
			return time;
		}
		
	}
	
}
