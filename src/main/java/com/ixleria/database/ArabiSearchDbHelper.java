/*
 * Builds a word list from KAAK.sqlite and KAKA2.sqlite, both opened by path. search reads the
 * display settings from the jimare 0 row, runs the caller's statement on KAAK.sqlite, and for the
 * operation "searchword" decodes the Kurdi1 and Arabi2 columns of up to 30 result rows through
 * three parallel lookup tables. It then appends rows either from the rest of that result or, when
 * searchKeys[1] is set, from a prefix search on KAKA2.sqlite, and closes only the KAKA2.sqlite
 * connection.
 */
package com.ixleria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.model.Word;

import java.util.ArrayList;
import java.util.List;

public class ArabiSearchDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private Context context;
	private SQLiteDatabase secondDatabase;

    public ArabiSearchDbHelper(Context context) {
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
	 * and lang1, read before statement runs. searchKeys needs two slots, and searchKeys[0] is only
	 * trimmed.
	 */
	public List<Word> search(String operation,String statement,String[] searchKeys,String[] textColorBuffer,String[] fontSizeBuffer,String[] languageFlags)
	{
		ArrayList<Word> words=new ArrayList<Word>();

		String arabik2;
		String KUrdik1;
		openDatabase();
		openSecondDatabase();
		// Throws on a null searchKeys[0]; the trimmed value is stored back but not read again in
		// this method.
		searchKeys[0]=searchKeys[0].trim();
		int i,j;
        // Tarabi1, Tkurdi1 and Tkurdi2 each hold 67 entries, and an entry in either Tkurdi table
        // stands for the Tarabi1 entry at the same index, which is why the inner loops run j from
        // 0 to 66.
        String[] Tarabi1={"\u0622","\u0623","\u0625","\u0626","\u0621","\u0627","\u0628","\u067e","\u062a","\u062b","\u062c","\u0686",
				"\u062d","\u062e","\u062f","\u0630","\u0631","\u0632","\u0698","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638",
				"\u0639","\u063a","\u0641","\u06a4","\u0642","\u0643","\u06af","\u0644","\u0645","\u0646","\u0629","\u0647","\u0648",
				"\u0624","\u064a","\u0649","\u06ce","\u06cc","\u0695","\u06c6","\u06b5","\u200c","\u061b",
				".","\u060c",":","(",")","_","-","\u0640"," ","9","8","7","6","5","4","3","2","1","0"};
		String[] Tkurdi1={"qa","az","zq","aq","za","ws","sx","xw","xs","sw","ed","l1","ce","i1","de","rf","fv","vr","fr","tg",
				"gb","bt","bg","gt","yh","hn","ny","hy","nh","uj","jm","mu","mj","ju","ik","n1","ki","ol","lo","pl","lp","qs","sc",
				"cq","sq","cs","wd","dv","vw","vd","dw","ef","fb","be","bf","fe","rg","gn","nr","gr","ng","th","hm","mt","mh","ht","yj"};
        String[] Tkurdi2={"qo","op","pq","po","oq","qp","qq","oo","pp","ww","ii","wi","io","ow","oi","iw","ee","uu","eu","ui","ie","iu",
				"ue","rr","yy","ry","yu","ur","yr","uy","tt","ty","ak","kl","la","v7","ka","lk","aa","kk","ll","ss","sj","jk","ks","js",
				"kj","jj","dh","dd","hj","jd","jh","hd","ff","gg","zn","zz","nm","mm","mz","nn","nz","mn","cv","vb","bc"};
		Cursor cursor = database.rawQuery("select * from spirezT where jimare="+0, null);
	    cursor.moveToFirst();
	      
	    	
	    textColorBuffer[0] = cursor.getString(cursor.getColumnIndex("scolor"));
	    fontSizeBuffer[0] = cursor.getString(cursor.getColumnIndex("sfcolor"));
	    languageFlags[0] = cursor.getString(cursor.getColumnIndex("lang"));
	    languageFlags[1]  = cursor.getString(cursor.getColumnIndex("lang1"));
	    cursor.close();
	    closeDatabase();
	    
	    openDatabase();
    	Cursor cursor1 = database.rawQuery(statement, null);
    	cursor1.moveToFirst();


		if(operation.equals("searchword"))
        {
			String Arabi="";
			String Kurdi="";
        	for (int b=0; cursor1.isAfterLast() == false;b++)
        	{
				// The check runs before a row is read, so at most rows 0 to 29 are decoded and the
				// cursor is left on row 30 for the loop after this block.
				if(b==30)break;
        		Arabi="";
        		Kurdi="";
        		KUrdik1 = cursor1.getString(cursor1.getColumnIndex("Kurdi1"));
        		arabik2 = cursor1.getString(cursor1.getColumnIndex("Arabi2"));

        		// Decode the stored letter pairs using the tables above
        		for (i=3; i<KUrdik1.length()-3; i=i+2)
        		{
        			// Pairs are read from index 3 while i is below length minus 3: an 11-character
        			// value gives pairs at 3, 5 and 7, so characters 0 to 2 and 9 to 10 are
        			// skipped, and a value under 7 characters decodes to an empty string. A null
        			// column throws here.
        			for (j=0; j<67; j++)
        			{
        				// A pair with no match adds nothing; the break keeps only the first
        				// matching index.
        				if(KUrdik1.substring(i,i+2).equals(Tkurdi1[j]))
        				{
        					Kurdi=Kurdi+Tarabi1[j];
        					break;
        				}
        			}
        		}

        		// Arabi2 pairs are looked up in Tkurdi2, not Tkurdi1, but map into the same
        		// Tarabi1 entries.
        		for (i=3; i<arabik2.length()-3; i=i+2)
        		{
        			for (j=0; j<67; j++)
        			{
        				if(arabik2.substring(i,i+2).equals(Tkurdi2[j]))
        				{
        					Arabi=Arabi+Tarabi1[j];
        					break;
        				}
        			}
        		}
        		// Decoded Arabi2 goes first and decoded Kurdi1 second, with sfcolor as every
        		// word's font size.
        		words.add(new Word(cursor1.getInt(0),Arabi,Kurdi,fontSizeBuffer[0]));
    			cursor1.moveToNext();
        	}

        }

			// This part runs for every operation. With searchKeys[1] empty the statement cursor is
			// kept, so rows past the first 30, or all rows when operation is not "searchword", are
			// added undecoded and need Arabi2 and Kurdi1 columns.
			if(!searchKeys[1].equals(""))
			{
				// Prefix match: rows of KAKA2 whose Arabi2 starts with searchKeys[1].
				cursor1.close();
				// The key is bound with % appended, so % or _ inside searchKeys[1] still act as
				// LIKE wildcards, and SQLite's LIKE ignores case only for ASCII letters.
				cursor1 = secondDatabase.rawQuery("SELECT * FROM spirezT where "+" Arabi2"
						+" like ?", new String[]{searchKeys[1]+"%"});
				cursor1.moveToFirst();
			}
        	for (int b=0; cursor1.isAfterLast() == false; b++)
        	{
        		arabik2 = cursor1.getString(cursor1.getColumnIndex("Arabi2"));
        		KUrdik1 = cursor1.getString(cursor1.getColumnIndex("Kurdi1"));
        		// These rows are added as stored, without decoding.
        		words.add(new Word(cursor1.getInt(0),arabik2,KUrdik1,fontSizeBuffer[0]));
    			cursor1.moveToNext();
        	}
			cursor1.close();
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
		if(secondDatabase !=null&&secondDatabase.isOpen()) return;
		secondDatabase = SQLiteDatabase.openDatabase(f,
				null,
				SQLiteDatabase.OPEN_READWRITE);
	}

}
