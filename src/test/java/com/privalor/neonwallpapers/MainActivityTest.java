/*
 * Drives MainActivity under Robolectric through its buttons and reads the index shown in
 * textViewIndex. Each test opens the activity at a chosen position through the "index" extra, as
 * MenuActivity does.
 */
package com.privalor.neonwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Browsing the wallpapers wraps at both ends and hands the shown one on.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final int last = Constants.IMAGES.length - 1;

	private MainActivity open(int index) {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", index)).setup().get();
	}

	/**
	 * Fails first if no bitmap was set as the image's background, so reading the index also checks
	 * that a wallpaper is shown.
	 */
	private int shown(MainActivity activity) {
		assertNotNull(((BitmapDrawable) activity.wallpaperImage.getBackground()).getBitmap());
		return Integer.parseInt(((TextView) activity.findViewById(R.id.textViewIndex)).getText().toString());
	}

	@Test
	public void nextAndBackWrapAndRandomStaysInRange() {
		// From the last image, next wraps to 0, back from 0 wraps to last, and a second back steps
		// to last - 1 without wrapping.
		MainActivity activity = open(last);
		activity.findViewById(R.id.buttonNext).performClick();
		assertEquals(0, shown(activity));
		activity.findViewById(R.id.buttonBack).performClick();
		assertEquals(last, shown(activity));
		activity.findViewById(R.id.buttonBack).performClick();
		assertEquals(last - 1, shown(activity));
		// Fifty random clicks, each checked to land within 0..last.
		for (int i = 0; i < 50; i++) {
			activity.findViewById(R.id.buttonRandom).performClick();
			assertTrue(shown(activity) >= 0 && shown(activity) <= last);
		}
	}

	@Test
	public void setWallpaperOpensShareActivityWithIndex() {
		MainActivity activity = open(12);
		assertEquals(12, shown(activity));
		activity.findViewById(R.id.buttonSetWallpaper).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(12, intent.getIntExtra("index", -1));
	}
}
