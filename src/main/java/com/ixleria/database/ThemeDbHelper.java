/*
 * Reads the theme and display settings from the jimare 0 row of spirezT in KAAK.sqlite into the
 * caller's one-slot buffers, then runs the caller's statement on KAAK.sqlite. loadTheme opens
 * KAKA2.sqlite as well, only to close it again, and leaves KAAK.sqlite open.
 */
package com.ixleria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.model.Word;

import java.util.ArrayList;
import java.util.List;

public class ThemeDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private SQLiteDatabase secondDatabase;
    private Context context;

    public ThemeDbHelper(Context context) {
        super(context, "KAAK.sqlite", null, 1);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void closeDatabase() {
		if(database!=null)
			database.close();
	}

	/**
	 * themeBuffer[0] gets themecolor, textColorBuffer[0] scolor, fontSizeBuffer[0] sfcolor, and
	 * languageFlags[0] and [1] lang and lang1. The returned list is always empty.
	 */
	public List<Word> loadTheme(String operation,String statement,String[] themeBuffer,String[] textColorBuffer,String[] fontSizeBuffer,String[] languageFlags)
	{
        ArrayList<Word> words=new ArrayList<Word>();

		openDatabase();
		openSecondDatabase();

		// Throws on a null themeBuffer[0]; the trimmed text is replaced by themecolor before it is
		// used.
		themeBuffer[0]=themeBuffer[0].trim();

		// The buffers are filled before statement runs, so they hold the settings as they were,
		// even if statement changes them.
		Cursor cursor = database.rawQuery("select * from spirezT where jimare="+0, null);
	    cursor.moveToFirst();
	      
	    	
	    themeBuffer[0] = cursor.getString(cursor.getColumnIndex("themecolor"));
	    textColorBuffer[0] = cursor.getString(cursor.getColumnIndex("scolor"));
	    fontSizeBuffer[0] = cursor.getString(cursor.getColumnIndex("sfcolor"));	    	
	    languageFlags[0] = cursor.getString(cursor.getColumnIndex("lang"));
	    languageFlags[1]  = cursor.getString(cursor.getColumnIndex("lang1"));

	    cursor.close();
	    closeDatabase();
	    
	    // closeDatabase has just closed the connection, so this opens a fresh one for statement.
	    openDatabase();
        cursor = database.rawQuery(statement, null);
        // moveToFirst makes the cursor step statement, so statement takes effect; no rows are
        // read.
        cursor.moveToFirst();
        cursor.close();
        secondDatabase.close();
    
		return words;
	}

    public void openDatabase() {
    	String f= context.getDatabasePath("KAAK.sqlite").getPath();
        // Returns early while a connection is open; a missing file makes the OPEN_READWRITE open
        // throw instead of creating one.
        if(database !=null&&database.isOpen()) return;
        database = SQLiteDatabase.openDatabase(f,
                null,
                SQLiteDatabase.OPEN_READWRITE);
    }

	public void openSecondDatabase() {
		String f= context.getDatabasePath("KAKA2.sqlite").getPath();
		if(secondDatabase !=null&&secondDatabase.isOpen()) return;
		secondDatabase = SQLiteDatabase.openDatabase(f,
				null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}
