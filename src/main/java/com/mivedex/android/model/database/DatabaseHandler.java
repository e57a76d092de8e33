/*
 * Opens a prebuilt SQLite file shipped in the app's assets and offers read, insert, update and
 * delete helpers for its login, reminder, attendance, plan and promo tables. On construction it
 * looks for the file at a fixed path, copies it from the assets if it is absent, and opens it into
 * the shared db field that most helpers use directly. Several read methods first replace db with
 * the helper's own readable database. Which handle later calls use therefore depends on the order
 * in which methods ran. No schema is created in code, so every table must already exist in the
 * asset file.
 */
package com.mivedex.android.model.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivedex.android.model.AddReminder_model;
import com.mivedex.android.model.DatabaseModel;
import com.mivedex.android.model.DbModel;
import com.mivedex.android.model.PlanCall_model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Serves both as the SQLiteOpenHelper database name and as the asset file name that
     * copydatabase opens, so the asset must carry exactly this name.
     */
    private static String DB_NAME = "Mivedex";
    /**
     * Fixed directory for the copied file; checkdatabase, copydatabase and opendatabase all build
     * the path as DB_PATH + DB_NAME.
     */
    private String DB_PATH = "/data/data/com.pharmaBeat.Mivedex/databases/";
    private Activity activity;
    /**
     * Holds the handle opened by opendatabase, or the one the read methods put in its place. The
     * insert, update and delete helpers and the login lookups use it without opening it first.
     */
    private SQLiteDatabase db;
    String tag = "convTech";
    String mydate;
    public static final String TAG = "DatabaseHandler";


    /**
     * Makes sure the asset copy exists and leaves it open in db. An IOException from the copy
     * propagates out of the constructor.
     */
    public DatabaseHandler(Activity activity) throws IOException {
        super(activity, DB_NAME, null, 1);
        this.activity = activity;

        boolean dbExist = checkdatabase();
        Log.e(tag, "dbexist:: " + dbExist);
        if (dbExist) {
            Log.d("Trong", "Database exists");
            opendatabase();
        } else {
            System.out.println("Database doesn't exist");
            createdatabase();
            opendatabase();
        }

    }

    /**
     * Runs the same existence check, but when the file had to be copied it is not opened here, so
     * db stays null until a read method assigns it.
     */
    public DatabaseHandler(Activity activity, String db_name) throws IOException {
        super(activity, DB_NAME, null, 1);
        this.activity = activity;

        boolean dbExist = checkdatabase();
        if (dbExist) {
            Log.d("Trong", "Database exists");
            opendatabase();
        } else {
            System.out.println("Database doesn't exist");
            createdatabase();
        }

    }

    /**
     * Copies only when no file exists at the fixed path, so a second call after a copy does
     * nothing and never overwrites the existing database.
     */
    public void createdatabase() throws IOException {
        Log.e(tag, "tring to create the DB");
        boolean dbExist = checkdatabase();
        Log.e(tag, "dbexist in create:: " + dbExist);
        if (dbExist) {

        } else {
            // Opens the helper's own database, creating it if needed, before the copy writes the
            // asset bytes to the fixed path.
            this.getReadableDatabase();
            Log.e(tag, "get readable DB done");
            try {
                Log.e(tag, "now coping DB...");
                copydatabase();
                Log.e(tag, "Coping DB done");
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown after the stack trace is printed, so the caller sees the failed copy.
                throw e;
            }
        }
    }

    // check database .
    private boolean checkdatabase() {

        // True only when a file exists at the path. Its contents are not checked, so an empty or
        // partly written file still counts as present.
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            Log.d("Trong", "DB_PATH + DB_NAME " + DB_PATH + DB_NAME);
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            Log.d("Trong", "Database doesn't exist");
        }
        return checkdb;
    }

    // Copies the database from the assets to DB_PATH
    private void copydatabase() throws IOException {
        // Open Local db as InputStream.

        AssetManager am = activity.getAssets();
        Context ctx = activity.getApplicationContext();

        // This path is only logged; the copy writes to DB_PATH + DB_NAME.
        File file = ctx.getDatabasePath(DB_NAME);
        Log.e(tag, file.getPath().toString());
        InputStream myInput = activity.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outfilename);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. A 2,500-byte asset is
        // written in chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    // method open database.
    public void opendatabase() throws SQLException {
        // open database .
        Log.e(tag, "now opening DB..");
        // Open the database
        String myPath = DB_PATH + DB_NAME;
        // Opens the copied file read-write with no cursor factory, and throws if the file cannot
        // be opened.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes the directly opened handle first, then lets SQLiteOpenHelper close whatever it opened
     * through getReadableDatabase.
     */
    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
        }
        super.close();
    }

    /**
     * Creates nothing, so every table this class queries must already exist in the asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    /**
     * No migration runs, so the database keeps whatever schema the copied file has.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }


    /**
     * Reopens db only when it is missing or closed. Columns are read by position, so login_tbl
     * must have id, username and password as its first three columns.
     */
    public ArrayList<DatabaseModel> getLoginData() {
        ArrayList<DatabaseModel> arrayList1 = new ArrayList<DatabaseModel>();
        if (db == null || !db.isOpen()) {
            db = this.getReadableDatabase();// open database
        }
        Cursor cursor = db.rawQuery("SELECT * FROM  login_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                DatabaseModel cityDatabase = new DatabaseModel();
                int id = cursor.getInt(0);
                String u_name = cursor.getString(1);
                String pass = cursor.getString(2);
                cityDatabase.setId(id);
                cityDatabase.setUsername(u_name);
                cityDatabase.setPassword(pass);
                arrayList1.add(cityDatabase);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayList1;
    }

    public String getEmpID(String username) {
        String y_n = "";

        // Returns the literal "NOT EXIST" when no row has this username, so callers must compare
        // against that string. With duplicate usernames, the first row returned wins.
        Cursor cur = db.query("login_tbl", null, " username=?", new String[]{username}, null, null, null);
        if (cur.getCount() < 1) // UserName Not Exist
        {
            cur.close();
            return "NOT EXIST";
        }
        cur.moveToFirst();
        y_n = cur.getString(cur.getColumnIndex("emp_id"));
        cur.close();

        return y_n;
    }

    /**
     * Runs the same lookup as getEmpID but returns the password column, with the same "NOT EXIST"
     * result on a miss.
     */
    public String getSinlgeEntry(String userName) {
        String y_n = "";

        Cursor cur = db.query("login_tbl", null, " username=?", new String[]{userName}, null, null, null);
        if (cur.getCount() < 1) // UserName Not Exist
        {
            cur.close();
            return "NOT EXIST";
        }
        cur.moveToFirst();
        y_n = cur.getString(cur.getColumnIndex("password"));
        cur.close();
        return y_n;
    }

    public void insertLoginData(DatabaseModel databaseModel) {
        ContentValues contentValues = new ContentValues();
        // The id is written explicitly. The value insert returns, -1 on failure, is not passed
        // back to the caller.
        contentValues.put("id", databaseModel.getId());
        contentValues.put("username", databaseModel.getUsername());
        contentValues.put("password", databaseModel.getPassword());
        contentValues.put("emp_id", databaseModel.getEmployee_id());
        db.insert("login_tbl", null, contentValues);
    }

    public void insertReminderData(AddReminder_model addReminder_model) {
        ContentValues contentValues = new ContentValues();
        // getReminderData reads these fields back by position, so the rem_ columns must keep this
        // order in the table.
        contentValues.put("rem_id", addReminder_model.getReminder_id());
        contentValues.put("rem_subject", addReminder_model.getReminder_subject());
        contentValues.put("rem_from", addReminder_model.getReminder_from());
        contentValues.put("rem_to", addReminder_model.getReminder_to());
        contentValues.put("rem_note", addReminder_model.getReminder_note());
        db.insert("reminder_tbl", null, contentValues);
    }

    /**
     * Rewrites all five fields of the row whose rem_id matches and returns the number of rows
     * changed, which is 0 when no reminder has that id.
     */
    public int updateReminderData(AddReminder_model addReminder_model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("rem_id", addReminder_model.getReminder_id());
        contentValues.put("rem_subject", addReminder_model.getReminder_subject());
        contentValues.put("rem_from", addReminder_model.getReminder_from());
        contentValues.put("rem_to", addReminder_model.getReminder_to());
        contentValues.put("rem_note", addReminder_model.getReminder_note());

        return db.update("reminder_tbl", contentValues, "rem_id = ?",
                new String[]{String.valueOf(addReminder_model.getReminder_id())});
    }

    /**
     * Matches on rem_id alone; the other fields of the passed model are not used.
     */
    public void deleteReminderData(AddReminder_model addReminder_model) {
        db.delete("reminder_tbl", "rem_id = ?",
                new String[]{String.valueOf(addReminder_model.getReminder_id())});
    }

    public ArrayList<AddReminder_model> getReminderData() {
        ArrayList<AddReminder_model> arrayList1 = new ArrayList<AddReminder_model>();
        // Replaces db with the helper's readable database, which later insert and delete calls on
        // this instance then use.
        db = this.getReadableDatabase();// open database
        Cursor cursor = db.rawQuery("SELECT * FROM  reminder_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                AddReminder_model addReminder_model = new AddReminder_model();
                // Columns 0 to 4 map to id, subject, from, to and note, so a reordered table would
                // shift the fields.
                String rem_id = cursor.getString(0);
                addReminder_model.setReminder_id(rem_id);
                String rem_subject = cursor.getString(1);
                addReminder_model.setReminder_subject(rem_subject);
                String rem_from = cursor.getString(2);
                addReminder_model.setReminder_from(rem_from);
                String rem_to = cursor.getString(3);
                addReminder_model.setReminder_to(rem_to);
                String rem_note = cursor.getString(4);
                addReminder_model.setReminder_note(rem_note);
                arrayList1.add(addReminder_model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayList1;
    }


    /**
     * Writes to attendance_tbl, which insertSample and insertBrand also fill using the same two
     * columns.
     */
    public void insertAttData(String att_id, String att_name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("att_id", att_id);
        contentValues.put("att_f_name", att_name);
        db.insert("attendance_tbl", null, contentValues);
    }


    public void insertMultipleCalls(String account_id, String name, String time) {
        ContentValues contentValues = new ContentValues();
        // Account id, name and time go into the att_ columns of plan_tbl, and getPlanData reads
        // them back as positions 0, 1 and 2.
        contentValues.put("att_id", account_id);
        contentValues.put("att_name", name);
        contentValues.put("att_time", time);
        db.insert("plan_tbl", null, contentValues);
    }

    public int updateMultipleCalls(String account_id, String name, String time) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("att_id", account_id);
        contentValues.put("att_name", name);
        contentValues.put("att_time", time);
        // Every plan row with this account id gets the new name and time. The method returns 0
        // when none match and does not insert a row.
        return db.update("plan_tbl", contentValues, "att_id = ?",
                new String[]{String.valueOf(account_id)});
    }

    public void deletePlanTblData() {
        // A null where clause deletes every row in plan_tbl.
        db.delete("plan_tbl", null, null);
    }


    public ArrayList<PlanCall_model> getPlanData() {
        ArrayList<PlanCall_model> pdmlist = new ArrayList<PlanCall_model>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM  plan_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                PlanCall_model pcm = new PlanCall_model();
                pcm.setAccount_id(cursor.getString(0));
                pcm.setcName(cursor.getString(1));
                pcm.setcTime(cursor.getString(2));
                pdmlist.add(pcm);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return pdmlist;
    }


    public ArrayList<DbModel> getAttenData() {
        ArrayList<DbModel> arrayList1 = new ArrayList<DbModel>();
        db = this.getReadableDatabase();// open database
        Cursor cursor = db.rawQuery("SELECT * FROM  attendance_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                DbModel cityDatabase = new DbModel();
                String id = cursor.getString(0);
                String u_name = cursor.getString(1);
                cityDatabase.setId(id);
                cityDatabase.setfName(u_name);
                arrayList1.add(cityDatabase);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayList1;
    }

    public void deleteAttendaceData() {
        db.delete("attendance_tbl", null, null);
    }


    /**
     * Quantity is stored as text, so getPromoData hands back the same string.
     */
    public void insertPromo(String pBrandId, String pBrandName, String pPromoId, String pPromoName,
                            String pQuantity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("pBrandId", pBrandId);
        contentValues.put("pBrandName", pBrandName);
        contentValues.put("pPromoId", pPromoId);
        contentValues.put("pPromoName", pPromoName);
        contentValues.put("pQuantity", pQuantity);

        db.insert("promo_tbl", null, contentValues);
    }


    public ArrayList<DbModel> getPromoData() {
        ArrayList<DbModel> pdmlist = new ArrayList<DbModel>();
        db = this.getReadableDatabase();
        // Columns are read by position in the order brand id, brand name, promo id, promo name and
        // quantity.
        Cursor cursor = db.rawQuery("SELECT * FROM  promo_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                DbModel pcm = new DbModel();
                pcm.setpBrandId(cursor.getString(0));
                pcm.setpBrandName(cursor.getString(1));
                pcm.setpPromotionId(cursor.getString(2));
                pcm.setpPromotionName(cursor.getString(3));
                pcm.setpQuantity(cursor.getString(4));
                pdmlist.add(pcm);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return pdmlist;
    }

    /**
     * Removes every row in promo_tbl.
     */
    public void deletePromoData() {
        db.delete("promo_tbl", null, null);
    }


    /**
     * Sample names go into attendance_tbl, so samples share storage with attendance and brand
     * entries and getAttenData returns them too.
     */
    public void insertSample(String samName, String samFName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("att_id", samName);
        contentValues.put("att_f_name", samFName);
        db.insert("attendance_tbl", null, contentValues);
    }


    /**
     * Reads the whole of attendance_tbl, so the list also holds rows added by insertAttData and
     * insertBrand.
     */
    public ArrayList<DbModel> getSampleData() {
        ArrayList<DbModel> arrayList = new ArrayList<DbModel>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM  attendance_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                DbModel model = new DbModel();
                String samName = cursor.getString(0);
                String samFName = cursor.getString(1);
                model.setId(samName);
                model.setfName(samFName);
                arrayList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayList;
    }

    /**
     * Clears all of attendance_tbl, which removes attendance and brand rows as well.
     */
    public void deleteSampleData() {
        db.delete("attendance_tbl", null, null);
    }


    /**
     * Uses the same table and columns as insertAttData and insertSample.
     */
    public void insertBrand(String brandName, String brandFName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("att_id", brandName);
        contentValues.put("att_f_name", brandFName);
        db.insert("attendance_tbl", null, contentValues);
    }


    /**
     * Returns every attendance_tbl row, the same content that getAttenData and getSampleData
     * return.
     */
    public ArrayList<DbModel> getBrandData() {
        ArrayList<DbModel> arrayList = new ArrayList<DbModel>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM  attendance_tbl ", null);
        if (cursor.moveToFirst()) {
            do {
                DbModel model = new DbModel();
                String brandName = cursor.getString(0);
                String brandFName = cursor.getString(1);
                model.setId(brandName);
                model.setfName(brandFName);
                arrayList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayList;
    }

    /**
     * Performs the same full clear as deleteAttendaceData and deleteSampleData.
     */
    public void deleteBrandData() {
        db.delete("attendance_tbl", null, null);
    }

}
