/*
 * Opens MenuActivity with two loaded ads and checks both click paths. A grid pick starts
 * MainActivity with the position as index. An ad row starts a view intent for its store page.
 */
package com.privalor.neonwallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The menu opens the picked wallpaper and lists the kept ads, each opening its store page.
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void pickOpensWallpaperAndAdRowOpensStorePage() {
		// myloadedAds lives on the MyApp singleton and onCreate copies it into the row list, so it
		// must be set before the activity is built.
		MyApp.getMyApp().myloadedAds = new ArrayList<AppnextAd>(Arrays.asList(
				new AppnextAd("Weather", "com.example.weather", "2"), new AppnextAd("Clock", "com.example.clock", "1")));
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

		GridView gridView = (GridView) menu.findViewById(R.id.gridViewWallpapers);
		assertEquals(Constants.IMAGES.length, gridView.getAdapter().getCount());
		gridView.performItemClick(null, 7, 7);
		Intent picked = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), picked.getComponent().getClassName());
		assertEquals(7, picked.getIntExtra("index", -1));

		ListView listView = (ListView) menu.findViewById(R.id.listViewApps);
		// Position 1 is Clock, the second ad given, because the menu keeps the ads in their given
		// order.
		TextView row = (TextView) listView.getAdapter().getView(1, null, listView);
		assertEquals("Clock", row.getText().toString());
		row.performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.clock", store.getDataString());
	}
}
