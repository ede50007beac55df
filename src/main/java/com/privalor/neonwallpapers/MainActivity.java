/*
 * Shows one bundled wallpaper at a time, full screen, and lets the user step forward, step back or
 * jump to a random entry, wrapping at both ends. Each move changes index and calls setBackGround,
 * which recycles the previous bitmap, decodes the asset for the new index and shows it with its
 * number. The set-wallpaper button passes the current index to ShareActivity under the "index"
 * extra.
 */
package com.privalor.neonwallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

@SuppressLint("NewApi")
public class MainActivity extends Activity {
	ImageView wallpaperImage;
	TextView textViewIndex;

	int index = 1;
	/**
	 * This is the last valid position in Constants.IMAGES, set in onCreate; with 61 entries it is
	 * 60.
	 */
	int maxIndex = 0;

	AssetManager assetManager;
	InputStream istr;
	
	/**
	 * Holds the current decoded image. setBackGround recycles it before decoding the next one, and
	 * onDestroy recycles it when the screen goes, so one full-size bitmap is kept at a time.
	 */
	public Bitmap orignalBitmap;

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (orignalBitmap != null)
			orignalBitmap.recycle();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		maxIndex = Constants.IMAGES.length - 1;
		Intent intent = getIntent();
		// The index defaults to 0 when the caller sends none; a value outside 0..maxIndex fails at
		// the array lookup in setBackGround.
		index = intent.getIntExtra("index", 0);
		wallpaperImage = (ImageView) findViewById(R.id.imageViewWallpaper);
		textViewIndex = (TextView) findViewById(R.id.textViewIndex);

		assetManager = getApplicationContext().getAssets();

		setBackGround();

		findViewById(R.id.buttonSetWallpaper).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						Intent intent = new Intent();
						intent.setClass(MainActivity.this,
								ShareActivity.class);
						intent.putExtra("index", index);

						startActivity(intent);

					}
				});

		findViewById(R.id.buttonNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Wraps forward: at 60 the next press goes to 0.
						if (index < maxIndex)
							index = index + 1;
						else
							index = 0;

						setBackGround();
					}
				});

		findViewById(R.id.buttonBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Wraps backward: at 0 the next press goes to maxIndex.
						if (index > 0)
							index = index - 1;
						else
							index = maxIndex;

						setBackGround();
					}
				});

		findViewById(R.id.buttonRandom).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Random random = new Random();
						// maxIndex is the last valid index, so the bound is maxIndex + 1
						index = random.nextInt(maxIndex + 1);
						setBackGround();
					}
				});

	}

	public void setBackGround() {
		System.gc();

		if (orignalBitmap != null)
			orignalBitmap.recycle();
		// AssetManager.open takes a path relative to the assets folder, so the URI prefix is
		// removed, for example giving images/12.jpg.
		String strName = Constants.IMAGES[index].replaceAll(
				"file:///android_asset/", "");

		textViewIndex.setText(index + "");

		try {

			istr = assetManager.open(strName);
			orignalBitmap = BitmapFactory.decodeStream(istr);
			istr.close();
			wallpaperImage.setBackground(new BitmapDrawable(getResources(),
					orignalBitmap));
			istr.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
