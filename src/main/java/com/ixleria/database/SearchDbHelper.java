/*
 * Runs the caller's search statement on KAAK.sqlite and turns its rows into words. search first
 * copies the theme and display settings from the jimare 0 row. Only for the operation "searchword"
 * does it decode the Arabi and Arabi1 columns of up to 30 rows through parallel lookup tables,
 * then append rows either from the rest of the result or from a Kurdi prefix search on
 * KAKA2.sqlite. For other operations the statement is only stepped and the list comes back empty.
 * KAKA2.sqlite is closed on return; KAAK.sqlite stays open.
 */
package com.ixleria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.model.Word;

import java.util.ArrayList;
import java.util.List;

public class SearchDbHelper extends SQLiteOpenHelper  {

    private SQLiteDatabase database;
    private Context context;
	private SQLiteDatabase secondDatabase;
    public SearchDbHelper(Context context) {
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
	 * searchKeys and languageFlags need at least two slots. On return, searchKeys[0] holds
	 * themecolor, textColorBuffer[0] scolor, fontSizeBuffer[0] sfcolor, and languageFlags[0] and
	 * [1] lang and lang1, all read before statement runs.
	 */
	public List<Word> search(String operation,String statement,String[] searchKeys,String[] textColorBuffer,String[] fontSizeBuffer,String[] languageFlags)
	{
		ArrayList<Word> words=new ArrayList<Word>();

		String arabik1;
		String KUrdik;
		openDatabase();
		openSecondDatabase();
		// Throws on a null searchKeys[0]; the trimmed value is overwritten below with themecolor.
		searchKeys[0]=searchKeys[0].trim();

		int i,j,b;
        String[] Tarabi1={"\u0622","\u0623","\u0625","\u0626","\u0621","\u0627","\u0628","\u067e","\u062a","\u062b","\u062c","\u0686",
				"\u062d","\u062e","\u062f","\u0630","\u0631","\u0632","\u0698","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638",
				"\u0639","\u063a","\u0641","\u06a4","\u0642","\u0643","\u06af","\u0644","\u0645","\u0646","\u0629","\u0647","\u0648",
				"\u0624","\u064a","\u0649","\u06ce","\u06cc","\u0695","\u06c6","\u06b5","\u200c","\u061b",
				".","\u060c",":","(",")","_","-","\u0640"," ","9","8","7","6","5","4","3","2","1","0"};
		// Tarabi1, Tarabi2 and Tkurdi1 each hold 67 entries; a pair found at index j in Tarabi2 or
		// Tkurdi1 stands for Tarabi1[j]. Tarabi2 holds the same entries as Tkurdi2 in
		// ArabiSearchDbHelper.
		String[] Tarabi2={"qo","op","pq","po","oq","qp","qq","oo","pp","ww","ii","wi","io","ow","oi","iw","ee","uu","eu","ui","ie",
				"iu","ue","rr","yy","ry","yu","ur","yr","uy","tt","ty","ak","kl","la","v7","ka","lk","aa","kk","ll","ss","sj","jk",
				"ks","js","kj","jj","dh","dd","hj","jd","jh","hd","ff","gg","zn","zz","nm","mm","mz","nn","nz","mn","cv","vb","bc"};
		String[] Tkurdi1={"qa","az","zq","aq","za","ws","sx","xw","xs","sw","ed","l1","ce","i1","de","rf","fv","vr","fr","tg",
				"gb","bt","bg","gt","yh","hn","ny","hy","nh","uj","jm","mu","mj","ju","ik","n1","ki","ol","lo","pl","lp","qs","sc",
				"cq","sq","cs","wd","dv","vw","vd","dw","ef","fb","be","bf","fe","rg","gn","nr","gr","ng","th","hm","mt","mh","ht","yj"};
		Cursor cursor = database.rawQuery("select * from spirezT where jimare="+0, null);
	    cursor.moveToFirst();
	      
	    	
	    searchKeys[0] = cursor.getString(cursor.getColumnIndex("themecolor"));
	    textColorBuffer[0] = cursor.getString(cursor.getColumnIndex("scolor"));
	    fontSizeBuffer[0] = cursor.getString(cursor.getColumnIndex("sfcolor"));	    	
	    languageFlags[0] = cursor.getString(cursor.getColumnIndex("lang"));
	    languageFlags[1]  = cursor.getString(cursor.getColumnIndex("lang1"));
	    cursor.close();
	    closeDatabase();
	    
	    openDatabase();
    	Cursor cursor1 = database.rawQuery(statement, null);

        // moveToFirst steps statement even when operation is not "searchword", so it takes effect
        // either way.
        cursor1.moveToFirst();
		if(operation.equals("searchword"))
        {
			String Arabi="";
			String Kurdi="";
        	// At most 30 rows are decoded; when more exist, the cursor is left on the 31st row for
        	// the loop below.
        	for (b=0; cursor1.isAfterLast() == false&b<30; b++)
        	{

        		Arabi="";
        		Kurdi="";

        		arabik1 = cursor1.getString(cursor1.getColumnIndex("Arabi"));
        		// Arabi1 is decoded into Kurdi and Arabi into Arabi, each needing a non-null
        		// column value.
        		KUrdik = cursor1.getString(cursor1.getColumnIndex("Arabi1"));

        		// Decode the stored letter pairs using the tables above
        		for (i=3; i<arabik1.length()-3; i=i+2)
        		{
        			// Pairs start at index 3 and stop while i is below length minus 3, so a
        			// 9-character value gives pairs at 3 and 5, and anything under 7 characters
        			// decodes to empty; unmatched pairs add nothing.
        			for (j=0; j<67; j++)
        			{
        				if(arabik1.substring(i,i+2).equals(Tkurdi1[j]))
        				{
        					Arabi=Arabi+Tarabi1[j];
        					break;
        				}
        			}
        		}

        		for (i=3; i<KUrdik.length()-3; i=i+2)
        		{
        			for (j=0; j<67; j++)
        			{
        				if(KUrdik.substring(i,i+2).equals(Tarabi2[j]))
        				{
        					Kurdi=Kurdi+Tarabi1[j];
        					break;
        				}
        			}
        		}
    
        		words.add(new Word(cursor1.getInt(0),Arabi,Kurdi,fontSizeBuffer[0]));
    			cursor1.moveToNext();
        	}
			// With searchKeys[1] empty the cursor is kept, so the next loop goes on over the
			// remaining rows of statement, which then need Arabi and Kurdi columns.
			if(!searchKeys[1].equals(""))
			{
				// Prefix match: rows of KAKA2 whose Kurdi starts with searchKeys[1].
				cursor1.close();
				// The key is bound with % appended, so % or _ typed into searchKeys[1] still act
				// as wildcards.
				cursor1 = secondDatabase.rawQuery("SELECT * FROM spirezT where "+" Kurdi"
						+" like ?", new String[]{searchKeys[1]+"%"});
				cursor1.moveToFirst();
			}
        	for (b=0; cursor1.isAfterLast() == false; b++)
        	{
        		arabik1 = cursor1.getString(cursor1.getColumnIndex("Arabi"));
        		KUrdik = cursor1.getString(cursor1.getColumnIndex("Kurdi"));

        		// Rows here are not decoded, and Kurdi is passed before Arabi, the reverse of the
        		// decoded rows above.
        		words.add(new Word(cursor1.getInt(0),KUrdik,arabik1,fontSizeBuffer[0]));
    			cursor1.moveToNext();
        	}
        }
		// cursor1 is closed on every path, including the non-search one where only its first row
		// was fetched.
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
