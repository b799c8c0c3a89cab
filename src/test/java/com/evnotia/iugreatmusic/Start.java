package com.evnotia.iugreatmusic;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the Android launcher does, under Robolectric, and prints the song list it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// MainActivity reads nothing from this intent; it only matches how a launcher starts the
		// app.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println(activity.getActionBar().getTitle());
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Items are numbered from 1 and appear in SettingsClass.data order.
		for (int i = 0; i < list.getCount(); i++)
			System.out.println((i + 1) + ". " + list.getItemAtPosition(i));
	}
}
