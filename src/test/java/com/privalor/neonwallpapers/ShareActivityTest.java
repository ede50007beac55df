/*
 * Opens ShareActivity under Robolectric at chosen wallpaper indices and checks what each button
 * does. Set wallpaper hands a bitmap to WallpaperManager's shadow. Set as and share start choosers
 * whose images are read back through the content provider. Save writes a file on external storage.
 * Images are compared either by centre pixel or by raw asset bytes. Results are read from
 * Robolectric's record of toasts, started activities and dialogs. The storage tests set the
 * external storage state first, because save checks it before writing.
 */
package com.privalor.neonwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

// Set wallpaper, set as, share and save, from ShareActivity's buttons.
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private ShareActivity open(int index) {
		return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("index", index)).setup().get();
	}

	/**
	 * Raw bytes of images/<index>.jpg, the baseline for both byte-for-byte and pixel comparisons.
	 */
	private byte[] asset(ShareActivity activity, int index) throws Exception {
		return IOUtils.toByteArray(activity.getAssets().open("images/" + index + ".jpg"));
	}

	/**
	 * Integer division picks the middle pixel, e.g. (540, 960) for a 1080 by 1920 bitmap.
	 */
	private int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	// the bitmap's centre, where each placeholder's shape has a colour of its own, matches that of image index
	private void assertShows(ShareActivity activity, int index, Bitmap bitmap) throws Exception {
		byte[] image = asset(activity, index);
		int want = centre(BitmapFactory.decodeByteArray(image, 0, image.length));
		int got = centre(bitmap);
		// Shifts 0, 8 and 16 pick out blue, green and red of the ARGB int. Alpha is not compared,
		// and each channel may differ by up to 3.
		for (int shift = 0; shift < 24; shift += 8)
			assertEquals((want >> shift) & 0xff, (got >> shift) & 0xff, 3);
	}

	@Test
	public void setWallpaperHandsTheImageToWallpaperManager() throws Exception {
		ShareActivity activity = open(20);
		activity.findViewById(R.id.buttonStrech).performClick();
		// The shadow keeps the last bitmap set for the system flag, so this reads what the button
		// handed over.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertShows(activity, 20, wallpaper);
		assertEquals("Wallpaper has been set successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreadableImageGivesErrorToast() {
		// Constants.IMAGES is a shared static array, so entry 4 is swapped for a path naming no
		// asset. The finally block restores it even if the click throws, keeping index 4 intact
		// for other tests.
		String image = Constants.IMAGES[4];
		Constants.IMAGES[4] = "file:///android_asset/images/missing.jpg";
		try {
			open(4).findViewById(R.id.buttonStrech).performClick();
		} finally {
			Constants.IMAGES[4] = image;
		}
		assertEquals("There is some error occured.Please try again", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks a button and unwraps the chooser it starts. It checks the chooser's title, then that
	 * the inner intent grants read access to its URI and is typed image/jpeg, and returns the
	 * inner intent.
	 */
	private Intent chosen(ShareActivity activity, int button, String title) {
		activity.findViewById(button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals("image/jpeg", intent.getType());
		return intent;
	}

	@Test
	public void setAsOpensTheWallpaperThroughTheProvider() throws Exception {
		ShareActivity activity = open(3);
		Intent intent = chosen(activity, R.id.buttonScreenLock, "Set as:");
		assertEquals(Intent.ACTION_ATTACH_DATA, intent.getAction());
		assertEquals("image/jpeg", intent.getStringExtra("mimeType"));
		// The provider's getType maps the URI's .jpg extension to image/jpeg. openInputStream
		// reads the asset through the provider, so the bytes must equal the raw asset.
		assertEquals("image/jpeg", activity.getContentResolver().getType(intent.getData()));
		InputStream stream = activity.getContentResolver().openInputStream(intent.getData());
		assertArrayEquals(asset(activity, 3), IOUtils.toByteArray(stream));
	}

	@Test
	public void shareStreamsTheWallpaperThroughTheProvider() throws Exception {
		ShareActivity activity = open(42);
		Intent intent = chosen(activity, R.id.buttonShareAs, "Share Asset");
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertArrayEquals(asset(activity, 42), IOUtils.toByteArray(activity.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void providerRefusesUriNamingNoAsset() throws Exception {
		ShareActivity activity = open(0);
		activity.findViewById(R.id.buttonShareAs).performClick();
		// The shared URI ends in 0.jpg. Replacing that with 61.jpg keeps the prefix and folder
		// name but names a file the asset manager cannot open, so FileNotFoundException is
		// expected.
		Uri stream = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		try {
			activity.getContentResolver().openInputStream(Uri.parse(stream.toString().replace("0.jpg", "61.jpg")));
			fail("an asset that does not exist was served");
		} catch (FileNotFoundException expected) {
		}
	}

	// waits for the save thread's toast, which must name the file, and reads the saved wallpaper
	private Bitmap saved(int index) throws Exception {
		// Polls up to 250 times with 20 ms sleeps, about five seconds in all. Each round idles the
		// main looper so that a toast posted to it from another thread gets run.
		for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		File saved = new File(Environment.getExternalStorageDirectory(), "WallPapers/S7Wallpapers/" + index + ".jpg");
		assertEquals("Wallpaper successfully saved on " + saved, ShadowToast.getTextOfLatestToast());
		return BitmapFactory.decodeFile(saved.getPath());
	}

	@Test
	public void saveWritesTheShownWallpaperToStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShareActivity activity = open(10);
		activity.findViewById(R.id.buttonSave).performClick();
		assertShows(activity, 10, saved(10));
	}

	@Test
	public void leavingWhileSavingClosesTheDialogAndStillSaves() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("index", 12)).setup();
		controller.get().findViewById(R.id.buttonSave).performClick();
		// Takes the activity down right after the click, before waiting for the save. The progress
		// dialog must end up dismissed, yet the file must still be written.
		controller.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertShows(controller.get(), 12, saved(12));
	}

	@Test
	public void saveWithoutStorageSaysSo() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ShareActivity activity = open(10);
		activity.findViewById(R.id.buttonSave).performClick();
		assertEquals("This feature requires SD Card, Please insert SD Card and try again", ShadowToast.getTextOfLatestToast());
		// With storage removed, not even the WallPapers folder is created and no saved path is
		// recorded.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "WallPapers").exists());
		assertNull(activity.wallpaperOnSDFilePAth);
	}
}
