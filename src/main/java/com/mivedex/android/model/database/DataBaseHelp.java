/*
 * Stores API responses in a local SQLite database with two tables of the same shape, "data" and
 * "call". Each row holds an api name, an optional numeric response id, the response text and a
 * date. Insert, update and delete methods open the writable database and close it when they
 * finish. The single-row lookups open the readable database, copy the first matching row into a
 * getData object and close only their cursor. Table and column names come from the constants in
 * getData, but onCreate and deleteAllCall spell the schema out as literals, so a rename must be
 * made in both places.
 */
package com.mivedex.android.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelp extends SQLiteOpenHelper {
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing install, which drops
	 * both tables together with their rows.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "mivedex_db";

	public DataBaseHelp(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Both tables use the same column list, and these literal names must match the getData
		// constants or the queries below will name missing columns. The date default applies only
		// when an insert leaves the column out. The insert methods here always supply date, so the
		// stored value is whatever the caller passes, null included.
		String CREATE_TABLE = "CREATE TABLE data(id INTEGER PRIMARY KEY AUTOINCREMENT,api TEXT," +
				"response_id INTEGER NULL,response TEXT,date DATETIME DEFAULT CURRENT_TIMESTAMP)";
		sqLiteDatabase.execSQL(CREATE_TABLE);
		String CREATE_TABLE1 = "CREATE TABLE call(id INTEGER PRIMARY KEY AUTOINCREMENT,api TEXT," +
				"response_id INTEGER NULL,response TEXT,date DATETIME DEFAULT CURRENT_TIMESTAMP)";
		sqLiteDatabase.execSQL(CREATE_TABLE1);
	}

	/**
	 * Discards every stored row in both tables rather than migrating them, then rebuilds the empty
	 * schema through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS " + getData.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + getData.TABLE_NAME_SYNC_CALLS);
		// create new tables
		onCreate(db);
	}

	/**
	 * Inserts one row into the data table and returns its new row id, or -1 if SQLite rejects the
	 * insert. Because db.close() runs at the end, the next call on this helper reopens the
	 * database.
	 */
	public long insertData(String called_api, int api_id, String response, String date) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// `id` will be inserted automatically.
		values.put(getData.COLUMN_CALLED_API, called_api);
		values.put(getData.COLUMN_RESPONSE_ID, api_id);
		values.put(getData.COLUMN_RESPONSE, response);
		values.put(getData.COLUMN_DATE, date);

		// insert row
		long id = db.insert(getData.TABLE_NAME, null, values);

		// close db connection
		db.close();

		// return newly inserted row id
		return id;
	}

	/**
	 * Works like insertData but leaves response_id out, so the row holds NULL there and the
	 * lookups that filter on response_id never match it.
	 */
	public long insertData1(String called_api,String response, String date) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// `id` will be inserted automatically.
		values.put(getData.COLUMN_CALLED_API, called_api);
		values.put(getData.COLUMN_RESPONSE, response);
		values.put(getData.COLUMN_DATE, date);

		// insert row
		long id = db.insert(getData.TABLE_NAME, null, values);

		// close db connection
		db.close();

		// return newly inserted row id
		return id;
	}

	/**
	 * Writes to the call table instead of data. Here api_id arrives as a String, and the INTEGER
	 * affinity of response_id stores numeric text such as "12" as the number 12.
	 */
	public long insertCalls(String called_api, String api_id, String response, String date) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// `id` will be inserted automatically.
		values.put(getData.COLUMN_CALLED_API, called_api);
		values.put(getData.COLUMN_RESPONSE_ID, api_id);
		values.put(getData.COLUMN_RESPONSE, response);
		values.put(getData.COLUMN_DATE, date);

		// insert row
		long id = db.insert(getData.TABLE_NAME_SYNC_CALLS, null, values);

		// close db connection
		db.close();

		// return newly inserted row id
		return id;
	}

	/**
	 * Searches the data table by api name; the parameter called id is compared with the api
	 * column, not the id column. With several rows for one api, the query has no ORDER BY, so
	 * which row comes first is not fixed. A miss returns an empty getData, so the result is never
	 * null.
	 */
	public getData getData(String id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(getData.TABLE_NAME,
				new String[]{getData.COLUMN_ID, getData.COLUMN_CALLED_API, getData.COLUMN_RESPONSE_ID, getData.COLUMN_RESPONSE, getData.COLUMN_DATE},
				getData.COLUMN_CALLED_API + "=?",
				new String[]{id}, null, null, null, null);
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null)
				cursor.close();
			return new getData();
		}

		// prepare data object
		getData data = new getData(
				cursor.getInt(cursor.getColumnIndex(getData.COLUMN_ID)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_CALLED_API)),
				cursor.getInt(cursor.getColumnIndex(getData.COLUMN_RESPONSE_ID)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_RESPONSE)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_DATE)));

		// close the cursor
		cursor.close();

		return data;
	}

	/**
	 * A row must match both the api and the response_id, and a miss returns the same empty object
	 * as the one-argument lookup.
	 */
	public getData getData(String id, String api_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(getData.TABLE_NAME,
				new String[]{getData.COLUMN_ID, getData.COLUMN_CALLED_API, getData.COLUMN_RESPONSE_ID, getData.COLUMN_RESPONSE, getData.COLUMN_DATE},
				getData.COLUMN_CALLED_API + "=?"+"AND " + getData.COLUMN_RESPONSE_ID+"=?",
				new String[]{id,api_id}, null, null, null, null);
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null)
				cursor.close();
			return new getData();
		}

		// prepare data object
		getData data = new getData(
				cursor.getInt(cursor.getColumnIndex(getData.COLUMN_ID)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_CALLED_API)),
				cursor.getInt(cursor.getColumnIndex(getData.COLUMN_RESPONSE_ID)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_RESPONSE)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_DATE)));

		// close the cursor
		cursor.close();

		return data;
	}

	/**
	 * Unlike the other lookups, this one filters the call table on its primary key id, so at most
	 * one row can match; for example, "7" selects row 7. A miss or a null cursor returns the empty
	 * getData created up front.
	 */
	public getData getCalls(String id) {
		SQLiteDatabase db = this.getReadableDatabase();

		getData data = new getData();

		Cursor cursor = db.query(getData.TABLE_NAME_SYNC_CALLS,
				new String[]{getData.COLUMN_ID, getData.COLUMN_CALLED_API, getData.COLUMN_RESPONSE_ID, getData.COLUMN_RESPONSE, getData.COLUMN_DATE},
				getData.COLUMN_ID + "=?",
				new String[]{id}, null, null, null, null);

		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				cursor.close();
				return data;
			}

			// prepare data object
			data = new getData(
					cursor.getInt(cursor.getColumnIndex(getData.COLUMN_ID)),
					cursor.getString(cursor.getColumnIndex(getData.COLUMN_CALLED_API)),
					cursor.getInt(cursor.getColumnIndex(getData.COLUMN_RESPONSE_ID)),
					cursor.getString(cursor.getColumnIndex(getData.COLUMN_RESPONSE)),
					cursor.getString(cursor.getColumnIndex(getData.COLUMN_DATE)));

			// close the cursor
			cursor.close();
		}

		return data;
	}

	/**
	 * Runs the same query as getData(String, String) on the data table, but a miss returns null
	 * instead of an empty object, so callers must null-check the result.
	 */
	public getData getEdetailingData(String id, String api_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		getData data = new getData();
		Cursor cursor = db.query(getData.TABLE_NAME,
				new String[]{getData.COLUMN_ID, getData.COLUMN_CALLED_API, getData.COLUMN_RESPONSE_ID, getData.COLUMN_RESPONSE, getData.COLUMN_DATE},
				getData.COLUMN_CALLED_API + "=?"+"AND " + getData.COLUMN_RESPONSE_ID+"=?",
				new String[]{id,api_id}, null, null, null, null);
		// A count above zero means moveToFirst lands on a row, which is why its result is not
		// checked.
		if (cursor != null && (cursor.getCount()>0)) {
			cursor.moveToFirst();


			// prepare data object
			data = new getData(
					cursor.getInt(cursor.getColumnIndex(getData.COLUMN_ID)),
					cursor.getString(cursor.getColumnIndex(getData.COLUMN_CALLED_API)),
					cursor.getInt(cursor.getColumnIndex(getData.COLUMN_RESPONSE_ID)),
					cursor.getString(cursor.getColumnIndex(getData.COLUMN_RESPONSE)),
					cursor.getString(cursor.getColumnIndex(getData.COLUMN_DATE)));

			// close the cursor
			cursor.close();
			return data;
		}
		else {
			if (cursor != null)
				cursor.close();
			return null;
		}

	}

	/**
	 * The call-table version of getData(String, String): it matches api and response_id in the
	 * call table and returns an empty getData on a miss.
	 */
	public getData getCalls(String id, String api_id) {
		SQLiteDatabase db = this.getReadableDatabase();


		Cursor cursor = db.query(getData.TABLE_NAME_SYNC_CALLS,
				new String[]{getData.COLUMN_ID, getData.COLUMN_CALLED_API, getData.COLUMN_RESPONSE_ID, getData.COLUMN_RESPONSE, getData.COLUMN_DATE},
				getData.COLUMN_CALLED_API + "=?"+"AND " + getData.COLUMN_RESPONSE_ID+"=?",
				new String[]{id,api_id}, null, null, null, null);
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null)
				cursor.close();
			return new getData();
		}

		// prepare data object
		getData data = new getData(
				cursor.getInt(cursor.getColumnIndex(getData.COLUMN_ID)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_CALLED_API)),
				cursor.getInt(cursor.getColumnIndex(getData.COLUMN_RESPONSE_ID)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_RESPONSE)),
				cursor.getString(cursor.getColumnIndex(getData.COLUMN_DATE)));

		// close the cursor
		cursor.close();
		return data;
	}

	// Get All Sync Apis
	public List<getData> getAllData() {

		// Builds one getData per row of the call table, newest date first, and an empty table
		// gives an empty list. Dates are stored as text, so the DESC sort compares strings and
		// matches time order only when every caller writes one sortable format such as "yyyy-MM-dd
		// HH:mm:ss".
		List<getData> data = new ArrayList<>();
		// Unlike the single-row lookups, this method closes the database once the rows have been
		// read.
		SQLiteDatabase db = this.getWritableDatabase();

		// Select All Query
		String selectQuery = "SELECT * FROM " + getData.TABLE_NAME_SYNC_CALLS + " ORDER BY " +
				getData.COLUMN_DATE + " DESC";

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				getData model = new getData();
				model.setId(cursor.getInt(cursor.getColumnIndex(getData.COLUMN_ID)));
				model.setApi(cursor.getString(cursor.getColumnIndex(getData.COLUMN_CALLED_API)));
				model.setApi_id(cursor.getInt(cursor.getColumnIndex(getData.COLUMN_RESPONSE_ID)));
				model.setResponse(cursor.getString(cursor.getColumnIndex(getData.COLUMN_RESPONSE)));
				model.setDate(cursor.getString(cursor.getColumnIndex(getData.COLUMN_DATE)));

				// adding to data list
				data.add(model);
			} while (cursor.moveToNext());
		}

		cursor.close();

		// close db connection
		db.close();

		// return data list
		return data;
	}

	// Getting Data count
	public int getDataCount() {
		// Counts rows by reading the whole data table and taking the cursor's row count; three
		// stored rows return 3.
		String countQuery = "SELECT  * FROM " + getData.TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	// Getting Call count
	public int getCallCount() {
		// Gives the same kind of count for the call table.
		String countQuery = "SELECT  * FROM " + getData.TABLE_NAME_SYNC_CALLS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	// Delete All Edetailing Data
	public void deleteAllData() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row but keeps the table, so the AUTOINCREMENT counter carries on from the
		// highest id used before.
		db.execSQL("delete from " + getData.TABLE_NAME);
		db.close();
	}

	// Delete the Data stored before the given row
	public void deleteDataBefore(long id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes rows whose id is strictly less than the given one; passing 10 removes ids 1 to 9
		// and keeps row 10 and later.
		db.delete(getData.TABLE_NAME, getData.COLUMN_ID + " < ?", new String[]{String.valueOf(id)});
		db.close();
	}

	// Getting Call count
	public int getCa() {
		// Counts call rows the same way getCallCount does, but selects only the id column.
		String countQuery = "SELECT id FROM " + getData.TABLE_NAME_SYNC_CALLS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	// Delete All call Data
	public void deleteAllCall() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping and recreating the call table, instead of deleting its rows, also removes its
		// AUTOINCREMENT counter, so new ids start again at 1. This CREATE text must stay identical
		// to the one in onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + getData.TABLE_NAME_SYNC_CALLS);
		String CREATE_TABLE_SYNC_CALLS = "CREATE TABLE call(id INTEGER PRIMARY KEY AUTOINCREMENT,api TEXT," +
				"response_id INTEGER NULL,response TEXT,date DATETIME DEFAULT CURRENT_TIMESTAMP)";
		db.execSQL(CREATE_TABLE_SYNC_CALLS);
		db.close();
	}

	public void updateEdetailingdata(String api1,String data, int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The new response is stored with one space added on each side, so "ok" becomes " ok ".
		// The id is passed as text and compared with the INTEGER response_id column.
		db.execSQL("Update data set response = ? WHERE api = ? and response_id = ?",
				new Object[]{" " + data + " ", api1, String.valueOf(id)});
		db.close();
	}

	public void updatedata(String api,String id,String res,String date1) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Runs the same padded update as updateEdetailingdata, keyed by api and response_id.
		db.execSQL("Update data set response = ? WHERE api = ? and response_id = ?",
				new Object[]{" " + res + " ", api, id});
		db.close();

	}


	public void updatedata2(String api,String data) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Updates every data row with this api whatever its response_id, padding the text the same
		// way.
		db.execSQL("Update data set response = ? WHERE api = ?",
				new Object[]{" " + data + " ", api});
		db.close();

	}

}
