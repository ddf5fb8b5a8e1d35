/*
 * Stores hot search keywords in a local SQLite database, keyword.db, with one table of
 * auto-numbered titles. getIntance shares one helper, built on the application context so that no
 * activity is kept alive. Calling deleteAll and then inserInfo replaces the stored set, and
 * getInfo reads the titles back in the order they were inserted.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 热门搜索关键字的本地数据库
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
	private static DatabaseAdapter instance;

	private DatabaseAdapter(Context context) {
		super(context, "keyword.db", null, 1);
	}

	/**
	 * synchronized, so two threads making the first call at the same time still create only one
	 * helper.
	 */
	public static synchronized DatabaseAdapter getIntance(Context context) {
		if (instance == null) {
			instance = new DatabaseAdapter(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE keyword (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteAll() {
		getWritableDatabase().delete("keyword", null, null);
	}

	/**
	 * Each insert runs in its own transaction. title has no unique constraint, so a repeated
	 * keyword is stored again.
	 */
	public void inserInfo(ArrayList<String> items) {
		SQLiteDatabase db = getWritableDatabase();
		for (String item : items) {
			ContentValues values = new ContentValues();
			values.put("title", item);
			db.insert("keyword", null, values);
		}
	}

	/** 全部关键字，按写入顺序 */
	public ArrayList<String> getInfo() {
		ArrayList<String> items = new ArrayList<String>();
		// Ordering by the auto-incremented _id returns the titles in the order they were inserted.
		Cursor cursor = getReadableDatabase().query("keyword", new String[] { "title" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			items.add(cursor.getString(0));
		}
		cursor.close();
		return items;
	}
}
