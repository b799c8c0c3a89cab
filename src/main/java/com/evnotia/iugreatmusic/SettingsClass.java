/*
 * Holds app-wide static settings: ad unit IDs, the interstitial frequency, a developer store link
 * and the song list. The static block fills the list once, when the class is first used.
 * MainActivity builds its rows from it, and ActivityPlayLirikTest trims it back to these three
 * entries. Lyrics are HTML fragments that use b, i and br tags.
 */
package com.evnotia.iugreatmusic;

import java.util.ArrayList;
import java.util.List;

public class SettingsClass {

	public static String bannerID = "ca-app-pub-0000000000000000/0000000000";
	public static String interstitialID = "ca-app-pub-0000000000000000/1111111111";
	// taps between two interstitial ads
	public static int interstitialFrequence = 5;
	public static String moreApp = "https://play.google.com/store/apps/developer?id=Evnotia";

	// the songs of the app: title, lyrics (html), asset path or http url
	public static List<Lagu> data = new ArrayList<Lagu>();

	static {
		// Index 0. The order of the add calls gives each song's position in MainActivity's list
		// and in the "position" extra.
		data.add(new Lagu("Morning Letter",
				"<b>Morning Letter</b><br/><br/>The window is open, the kettle sings,<br/>I write your name on the morning things.<br/><br/><i>Stay a little, stay a while,</i><br/><i>the day can wait behind your smile.</i>",
				"lagu/lagu1.ogg"));
		data.add(new Lagu("Paper Umbrella",
				"<b>Paper Umbrella</b><br/><br/>Rain on the corner, rain on the street,<br/>one paper umbrella, four walking feet.<br/><br/><i>Hold it higher, hold it near,</i><br/><i>the rain is kind when you are here.</i>",
				"lagu/lagu2.ogg"));
		data.add(new Lagu("Last Train Home",
				"<b>Last Train Home</b><br/><br/>Lights go by like little stars,<br/>counting stations, counting cars.<br/><br/><i>Wake me softly when we're there,</i><br/><i>the night is humming everywhere.</i>",
				"lagu/lagu3.ogg"));
	}
}
