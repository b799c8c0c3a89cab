/*
 * Shows every song title from SettingsClass.data in a plain list and opens ActivityPlayLirik when
 * a title is tapped. The tapped row's index is sent as the "position" extra. The titles are copied
 * in list order, so that index is also the song's index in SettingsClass.data.
 */
package com.evnotia.iugreatmusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		List<String> judul = new ArrayList<String>();
		for (Lagu lagu : SettingsClass.data)
			judul.add(lagu.getJudulLagu());

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, judul));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, ActivityPlayLirik.class);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}
}
