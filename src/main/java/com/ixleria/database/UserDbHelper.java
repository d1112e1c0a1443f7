/*
 * Runs one caller-supplied SQL statement against KAKA2.sqlite through execSQL and returns an empty
 * word list; the connection is opened by path and stays open for the next call.
 */
package com.ixleria.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.model.Word;

import java.util.ArrayList;
import java.util.List;

public class UserDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private Context context;

    public UserDbHelper(Context context) {
        super(context, "KAKA2.sqlite", null, 1);
        this.context=context;
    }

	@Override
    public void onCreate(SQLiteDatabase db) {
    }
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public List<Word> execute(String operation,String statement,String[] themeBuffer,String[] textColorBuffer,String[] fontSizeBuffer,String[] languageFlags)
	{
		ArrayList<Word> words=new ArrayList<Word>();

			openDatabase();
			// execSQL returns nothing, so the result list stays empty; a failing statement throws
			// SQLException out of execute.
			database.execSQL(statement);
		
		return words;
	}

	
	public void openDatabase() {
    	String f= context.getDatabasePath("KAKA2.sqlite").getPath();
        if(database !=null&&database.isOpen()) return;
        database = SQLiteDatabase.openDatabase(f,
                null,
                SQLiteDatabase.OPEN_READWRITE);
	}


}
