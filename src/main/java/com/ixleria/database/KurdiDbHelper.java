/*
 * Loads words from two SQLite files opened by path: the display settings come from the jimare 0
 * row of KAAK.sqlite, the caller's statement is stepped on KAAK.sqlite, and each qualifying
 * spirezT row of KAKA2.sqlite becomes a Word. Only the KAKA2.sqlite connection is closed when
 * loadAll returns.
 */
package com.ixleria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.model.Word;

import java.util.ArrayList;
import java.util.List;

public class KurdiDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private Context context;
	private SQLiteDatabase secondDatabase;

    public KurdiDbHelper(Context context) {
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
	 * and lang1, all read before statement runs.
	 */
	public List<Word> loadAll(String operation,String statement,String searchText,String[] textColorBuffer,String[] fontSizeBuffer,String[] languageFlags)
	{
		ArrayList<Word> words=new ArrayList<Word>();

		String arabik1;
		String KUrdik1;
		openDatabase();
		openSecondDatabase();
		// With no jimare 0 row, moveToFirst fails and the getString calls below throw.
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
        // Moving to the first row steps statement so it takes effect; its rows are never read.
        cursor.moveToFirst();
        cursor.close();
        // not like '0' drops rows whose Kurdi equals '0' and also rows where Kurdi is NULL, since
        // the comparison is then not true.
        cursor = secondDatabase.rawQuery("SELECT * FROM spirezT where Kurdi not like '0'", null);
        cursor.moveToFirst();
        for (int b2 = 0; cursor.isAfterLast() == false; b2++) {
            arabik1 = cursor.getString(cursor.getColumnIndex("Arabi"));
            KUrdik1 = cursor.getString(cursor.getColumnIndex("Kurdi"));

            // The Kurdi value takes the slot that Arabi2DbHelper fills with Arabi2, and the Arabi
            // value the one after it.
            words.add(new Word(cursor.getInt(0), KUrdik1, arabik1, fontSizeBuffer[0]));
            cursor.moveToNext();
        }
        cursor.close();
        secondDatabase.close();
		return words;
	}

    public void openDatabase() {
    	String f= context.getDatabasePath("KAAK.sqlite").getPath();
        if(database !=null&&database.isOpen()) return;
        database = SQLiteDatabase.openDatabase(f,
                null,
                SQLiteDatabase.OPEN_READWRITE);
    }

	public void openSecondDatabase() {
		String f= context.getDatabasePath("KAKA2.sqlite").getPath();
		// The isOpen check lets repeat calls reuse a live connection; after the close at the end
		// of loadAll it opens a new one.
		if(secondDatabase !=null&&secondDatabase.isOpen()) return;
		secondDatabase = SQLiteDatabase.openDatabase(f,
				null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}
