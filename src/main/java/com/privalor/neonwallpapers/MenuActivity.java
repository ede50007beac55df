/*
 * Builds the menu screen: a grid showing every entry of Constants.IMAGES as a thumbnail decoded
 * from assets, and a list of the ads held in MyApp's myloadedAds. Tapping a thumbnail starts
 * MainActivity with the tapped position as the "index" extra. Tapping an ad row opens that app's
 * store page. Each onCreate rebuilds the static MyApp.appList from the loaded ads, and the row
 * click listener reads back from that same list, so the list and the rows must stay in step.
 */
package com.privalor.neonwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.appnext.appnextsdk.API.AppnextAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);

		GridView gridViewWallpapers = (GridView) findViewById(R.id.gridViewWallpapers);
		// Resource id 0 works here because getView is overridden and never inflates a layout.
		// convertView is ignored, so every call opens and decodes the asset again.
		gridViewWallpapers.setAdapter(new ArrayAdapter<String>(this, 0, Constants.IMAGES) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(getContext());
				try {
					InputStream istr = getAssets().open(Constants.IMAGES[position].replaceAll("file:///android_asset/", ""));
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 4 decodes at a quarter of the width and height, one
					// sixteenth of the pixels.
					options.inSampleSize = 4;
					imageView.setImageBitmap(BitmapFactory.decodeStream(istr, null, options));
					istr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return imageView;
			}
		});
		gridViewWallpapers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MenuActivity.this, MainActivity.class);
				intent.putExtra("index", position);
				startActivity(intent);
			}
		});

		MyApp.appList = new ArrayList<MyApp.App>();
		if (MyApp.getMyApp().myloadedAds != null) {
			for (AppnextAd ad : MyApp.getMyApp().myloadedAds) {
				MyApp.App app = new MyApp.App();
				app.setTitle(ad.getAdTitle());
				app.setAppPackageName(ad.getAdPackage());
				app.setIsAd(true);
				app.setAppNextAd(ad);
				MyApp.appList.add(app);
			}
		}
		ListView listViewApps = (ListView) findViewById(R.id.listViewApps);
		listViewApps.setAdapter(new MyApp.AdapterAdsAppList(this, R.layout.row_applist, MyApp.appList, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApp.App app = MyApp.appList.get((Integer) v.getTag());
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getAppPackageName())));
			}
		}));
	}
}
