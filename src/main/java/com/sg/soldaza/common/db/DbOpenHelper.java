/*
 * Creates and upgrades the app's single SQLite file, which holds four tables: user, region, search
 * history and shopping cart. The DAOs share one lazily built instance through getInstance. closeDB
 * closes that database and clears the instance, so the next getInstance call builds a new helper.
 */
package com.sg.soldaza.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on files with an older version,
	 * while new installs go straight to onCreate.
	 */
	private static final int DATABASE_VERSION = 5;
	private static DbOpenHelper instance;// SQLiteHelper实例
	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
			+ "users" + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "balance double,"
			+ "nickname TEXT, " + "level INTEGER," + "rankname TEXT, "
			+ "avatar TEXT, " + "token TEXT, " + "mobilePhone TEXT, "
			+ "isauth INTEGER," + "username TEXT " + ");";
	private static final String AREA_TABLE_CREATE = "CREATE TABLE "
			+ "ecs_region" + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "region_id INTEGER," + "parent_id INTEGER, " + "region_name TEXT, "
			+ "region_type INTEGER," + "area_id INTEGER" + ");";
	private static final String SEARCH_TABLE_CREATE = "CREATE TABLE "+ "search" + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "title TEXT, " + "label TEXT," + "time TEXT" + ");";
	private static final String CAR_TABLE_CREATE = "CREATE TABLE "+ "shopcar" + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "username TEXT," + "goodsid INTEGER, "
			+ "pic TEXT,"
			+ "num INTEGER," + "price DOUBLE," + "attrname TEXT," + "attrids TEXT,"+ "goodsname TEXT,"
			+ "regionId INTEGER," + "regionname TEXT,"
			+ "catid INTEGER," + "isover INTEGER" + ");";

	private DbOpenHelper(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	/**
	 * 获取单例
	 * 
	 * @param context
	 *            调用getApplicationContext().
	 */
	public static DbOpenHelper getInstance(Context context) {
		// Only the application context is kept, so the helper never holds on to an Activity.
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		return "wazq" + ".db";
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (instance != null) {
			try {
				// getWritableDatabase opens the file if it is closed, so close acts on a real
				// handle; if anything throws, the trace is printed and instance stays set.
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
				instance = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(USERNAME_TABLE_CREATE);
		db.execSQL(AREA_TABLE_CREATE);
		db.execSQL(SEARCH_TABLE_CREATE);
		db.execSQL(CAR_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The steps stack by old version: from 2, area_id is added and shopcar created; from 3 or
		// 4, only shopcar is created.
		if (oldVersion < 3) {
			db.execSQL("ALTER TABLE ecs_region ADD COLUMN area_id INTEGER ;");
		}
		if(oldVersion < 5){
			db.execSQL(CAR_TABLE_CREATE);
		}
		// Every upgrade also empties users, so a stored login must be saved again.
		db.execSQL("delete from users");
	}

}
