package com.ixleria.model;

/**
 * One list row: the looked-up word, its meaning and the font size the row is drawn with. The
 * helpers fill the word into the first text slot and the meaning into the second.
 */
public class Word {
	private int id;
	private String arabi;
	private String kurdi;
	private String fontSize;

	public Word(int id, String arabi, String kurdi, String fontSize) {
		this.id = id;
		this.arabi = arabi;
		this.kurdi = kurdi;
		this.fontSize = fontSize;
	}

	public int getId() {
		return id;
	}

	public String getArabi() {
		return arabi;
	}

	public String getKurdi() {
		return kurdi;
	}

	public String getFontSize() {
		return fontSize;
	}
}
