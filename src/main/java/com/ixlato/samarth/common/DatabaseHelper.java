package com.ixlato.samarth.common;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt SQLite file from assets and copies it into place on first use. The open handle
 * lives in the static myDataBase, which every instance shares.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	String DB_PATH = null;
	public static String DB_NAME = "ref2.cdr";

	public static SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Version 10 drives onUpgrade. Raising it makes the asset overwrite the existing file on the
	 * next open.
	 */
	public DatabaseHelper(Context context) {

		super(context, DB_NAME, null, 10);
		this.myContext = context;
		// From P on, the path is the helper's own database file, set before this call opens or
		// creates it, since an onUpgrade inside the call copies to it. Before P it is built as the
		// package's databases folder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			DB_PATH = context.getDatabasePath(DB_NAME).getPath();
			getReadableDatabase();
		} else {
			DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}
	}

	public void createDataBase() throws IOException{
		// The database counts as absent whenever it cannot be opened read-only, whatever the
		// reason.
		boolean dbExist = checkDataBase();

		if(dbExist){
			//do nothing - database already exist
		}else{

			//By calling this method an empty database will be created into the default system path
			//of your application so we are able to overwrite that database with our database.
			this.getReadableDatabase();
			myDataBase = this.getWritableDatabase();

			try {

				copyDataBase();

			} catch (IOException e) {

				// A failed copy becomes an Error, which callers catching IOException will not
				// catch.
				throw new Error("Error copying database");

			}
		}

	}


	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e){
			//database doesn't exist yet.
		}
		// The handle only probes for existence, so it is closed at once.
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null;
	}

	private void copyDataBase() throws IOException {
		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[512];
		// Copies in 512-byte chunks until read returns -1. For example, a 1300-byte asset is
		// copied as 512 + 512 + 276 bytes.
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();


	}


	public void openDataBase() throws SQLException {

		// Replaces the shared static handle with a read-write one at the same path.
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		// This closes the shared static handle, so every other user of myDataBase sees it closed.
		if(myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase copies the asset over the current file, so locally inserted rows
		// are lost. Copy errors are only printed.
		if(newVersion > oldVersion){
			try {
				copyDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Runs raw SQL with no bound arguments. myDataBase must already be opened, or this throws on
	 * null.
	 */
	public Cursor query(String query){

		return myDataBase.rawQuery(query, null);

	}
}
