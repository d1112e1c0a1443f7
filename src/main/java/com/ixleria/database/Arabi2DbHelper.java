/*
 * Loads the word list from two SQLite files in the app's database folder. Settings come from the
 * jimare 0 row of spirezT in KAAK.sqlite, the caller's statement is then run against KAAK.sqlite,
 * and the words are read from spirezT in KAKA2.sqlite. Both files are opened directly by path
 * through openDatabase and openSecondDatabase, which reuse a connection while it is open, so the
 * empty onCreate and onUpgrade play no part here. loadAll leaves the KAAK.sqlite connection open
 * and closes the KAKA2.sqlite one.
 */
package com.ixleria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.model.Word;

import java.util.ArrayList;
import java.util.List;

public class Arabi2DbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private Context context;
	private SQLiteDatabase secondDatabase;

    public Arabi2DbHelper(Context context) {
        super(context, "KAAK.sqlite", null, 1);
        this.context=context;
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
	 * textColorBuffer[0] gets scolor, fontSizeBuffer[0] sfcolor, and languageFlags[0] and [1] lang
	 * and lang1. Returns every KAKA2 spirezT row whose arabi2 is neither empty nor NULL.
	 */
	public List<Word> loadAll(String operation,String statement,String searchText,String[] textColorBuffer,String[] fontSizeBuffer,String[] languageFlags)
	{
		ArrayList<Word> words=new ArrayList<Word>();

		String arabik2;
		String KUrdik1;
		openDatabase();
		openSecondDatabase();
		int b;
		// Needs a jimare 0 row; on an empty result moveToFirst fails and the getString calls below
		// throw.
		Cursor cursor = database.rawQuery("select * from spirezT where jimare="+0, null);
	    cursor.moveToFirst();
	      
	    textColorBuffer[0] = cursor.getString(cursor.getColumnIndex("scolor"));
	    fontSizeBuffer[0] = cursor.getString(cursor.getColumnIndex("sfcolor"));
	    languageFlags[0] = cursor.getString(cursor.getColumnIndex("lang"));	    	
	    languageFlags[1]= cursor.getString(cursor.getColumnIndex("lang1"));
	    cursor.close();
	    closeDatabase();
	    
	    openDatabase();
        cursor = database.rawQuery(statement, null);
        // Moving the cursor makes it step the statement, so statement takes effect before the
        // cursor is closed; its rows are not read.
        cursor.moveToFirst();
        cursor.close();

		cursor = secondDatabase.rawQuery("SELECT * FROM spirezT where arabi2 not like ''", null);
		cursor.moveToFirst();
		for (b = 0; cursor.isAfterLast() == false; b++) {
			arabik2 = cursor.getString(cursor.getColumnIndex("Arabi2"));
			KUrdik1 = cursor.getString(cursor.getColumnIndex("Kurdi1"));
			// Column 0 is taken as the id, and every word gets the same sfcolor value as its font
			// size.
			words.add(new Word(cursor.getInt(0), arabik2, KUrdik1, fontSizeBuffer[0]));
			cursor.moveToNext();
		}
		cursor.close();
		secondDatabase.close();
	    
		return words;
	}

    public void openDatabase() {
    	String f= context.getDatabasePath("KAAK.sqlite").getPath();
        // OPEN_READWRITE without CREATE_IF_NECESSARY makes a missing file throw instead of
        // creating an empty database.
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
