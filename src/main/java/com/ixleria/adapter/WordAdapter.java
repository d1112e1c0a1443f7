/*
 * Binds a list of Word items to list rows: each row shows one word's Arabi and Kurdi text in a
 * font loaded from the app's assets, sized from the word's stored font-size string.
 */
package com.ixleria.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleria.R;
import com.ixleria.model.Word;

import java.util.List;

public class WordAdapter  extends BaseAdapter{
	private Context context;
	private List<Word> words;
	String fontPath = "fonts/majallab.ttf";
	Typeface typeface;

	public WordAdapter(Context context,List<Word> words) {
		this.context=context;
		this.words=words;
		// Loading the asset once here lets every row share one Typeface instead of reading the
		// font file for each row.
		typeface=Typeface.createFromAsset(context.getAssets(), fontPath);
	}
	@Override
	public int getCount() {
		return words.size();
	}
	@Override
	public Object getItem(int position) {
		return words.get(position);
	}
	@Override
	public long getItemId(int position) {
		return words.get(position).getId();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		TextView Arabi_text,Kurdi_text;
		view =View.inflate(context,R.layout.item_listview, null);
		Arabi_text=(TextView) view.findViewById(R.id.Arabi_text);
		Kurdi_text=(TextView) view.findViewById(R.id.Kurdi_text);
		
		Kurdi_text.setTypeface(typeface);
		Arabi_text.setTypeface(typeface);
		
		// The font size is stored as text, so a non-numeric value throws NumberFormatException;
		// "12" gives Arabi text 16 and Kurdi text 12, in scaled pixels.
		int m=Integer.parseInt(words.get(position).getFontSize());
		
		Arabi_text.setTextSize(m+4);
		Kurdi_text.setTextSize(m);
		
		Arabi_text.setText(words.get(position).getArabi());
		Kurdi_text.setText(words.get(position).getKurdi());
		return view;
	}

}
