/*
 * Holds one song's title, lyrics and source, all set once in the constructor and then only read
 * through getters.
 */
package com.evnotia.iugreatmusic;

public class Lagu {

	private String judulLagu;
	private String lirikLagu;
	// asset path or http url
	private String urlLagu;

	public Lagu(String judulLagu, String lirikLagu, String urlLagu) {
		this.judulLagu = judulLagu;
		this.lirikLagu = lirikLagu;
		this.urlLagu = urlLagu;
	}

	public String getJudulLagu() {
		return judulLagu;
	}

	public String getLirikLagu() {
		return lirikLagu;
	}

	public String getUrlLagu() {
		return urlLagu;
	}
}
