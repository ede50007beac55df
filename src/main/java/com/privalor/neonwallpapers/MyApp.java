/*
 * Runs the startup hand-off to MenuActivity. A launching activity calls oncreateCall: when online
 * it asks the ad SDK for ads, ranks them by revenue rate and keeps those whose package appears in
 * a downloaded filter list; when offline it goes straight to the menu. startActivity opens
 * MenuActivity and finishes the caller. isActivityLaunched lets only the first trigger act: ad
 * error, end of filtering, offline start or the five-second timer. App is a plain row record, and
 * AdapterAdsAppList lists App titles.
 */
package com.privalor.neonwallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

public class MyApp extends Application {
	
	/**
	 * Set to this Application in onCreate; startActivity and the connectivity checks use it, so
	 * they must run after onCreate.
	 */
	public static Context context ;
	public static class App{
		private String title="";
		private String appPackageName="";
		private String iconPath="";
		private Boolean isAd = false;
		private AppnextAd appNextAd;
		
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getIconPath() {
			return iconPath;
		}
		public void setIconPath(String iconName) {
			this.iconPath = iconName;
		}
		public String getAppPackageName() {
			return appPackageName;
		}
		public void setAppPackageName(String appPackageName) {
			this.appPackageName = appPackageName;
		}
		public Boolean getIsAd() {
			return isAd;
		}
		public void setIsAd(Boolean isAd) {
			this.isAd = isAd;
		}
		
		public AppnextAd getAppNextAd() {
			return appNextAd;
		}
		public void setAppNextAd(AppnextAd appNextAd) {
			this.appNextAd = appNextAd;
		}
	}
	
	public static App app;
	public static ArrayList<App> appList;
	
	private static MyApp myapp = null;

	/**
	 * Builds its own MyApp with new on the first call and returns that same object afterward. It
	 * is a different object from the instance Android creates, whose onCreate sets context.
	 */
	public static MyApp getMyApp() {

		if (myapp == null) {
			myapp = new MyApp();
		}

		return myapp;
	}

	
	/**
	 * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. The method then finishes
	 * the activity given to oncreateCall. Setting the flag last makes later calls do nothing until
	 * oncreateCall resets it.
	 */
	public void startActivity(){
		if(!isActivityLaunched){
			Intent intent = new Intent(context, MenuActivity.class);
			
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					myAppCallingActivity.finish();
			isActivityLaunched=true;
		}
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		
	}
	
	@Override
	public void onTerminate()
	{
	    super.onTerminate();
	    if (getMyApp().api != null) getMyApp().api.finish();
	}
	
	public AppnextAPI api;
	public String adFilterURl = "https://files.example/apps/adsFiltering/adsFilter.txt";
	public ArrayList<AppnextAd> myloadedAds = new ArrayList<AppnextAd>();
	public Activity myAppCallingActivity = null;
	public boolean isActivityLaunched = false;
	
	/**
	 * The timer starts in both branches, so the menu opens within five seconds even if no ad
	 * callback arrives.
	 */
	public void oncreateCall(Activity callingActivity) {
		isActivityLaunched =false;
		myAppCallingActivity = callingActivity;
		if(CommonUtilities.isInternetConnectionAvailable(context))
		{
		loadAppNextAds(context );
		}else{
			startActivity();
		}
		CountDownTimer timer = new CountDownTimer(5000,1000){

			@Override
			public void onTick(long millisUntilFinished) {
				
			}

			@Override
			public void onFinish() {
				startActivity();
			}
			
		};
		timer.start();
	}

	public void loadAppNextAds(final Context activity){
		
		myloadedAds = null;
		appList = new ArrayList<App>();
		api = new AppnextAPI(context, "YOUR_APPNEXT_PLACEMENT_ID");
		api.setAdListener(new AppnextAPI.AppnextAdListener() {
			
			public void onError(String error) {
				
				startActivity();
				
			}
			
			public void onAdsLoaded(ArrayList ads) {
				
				// sort ads by revenue rate, highest first
				int n = ads.size();
				// Each pass swaps neighbours when the left rate, parsed as float, is lower. For
				// example, 0.2, 0.5, 0.1 becomes 0.5, 0.2, 0.1. A rate that does not parse throws
				// out of this callback.
				for (int i = 0; i < n; i++) {
					for (int j = 1; j < (n - i); j++) {
						if (Float.parseFloat(((AppnextAd) ads.get((j - 1))).getRevenueRate()) < Float.parseFloat(((AppnextAd) ads.get(j)).getRevenueRate())) {
							Collections.swap(ads, j - 1, j);
						}
					}
				}
				getAdFilterList(activity, ads);
			}
		});
		api.loadAds(new AppnextAdRequest().setCount(15).setCategory("Utility,Weather,Personalization").setPostback("Postback_parameter"));
		
		
	} 
	
	/**
	 * Fetches the filter list on a new thread and keeps in myloadedAds each server ad whose
	 * package equals a list entry, ignoring case and whitespace. It then posts startActivity
	 * through a Handler bound to the calling thread. When offline, no thread runs and nothing is
	 * posted.
	 */
	public void getAdFilterList(final Context activity, final ArrayList<AppnextAd> serverAds)
	{
		final Handler handlerupdate = new Handler();
		final Runnable runnableUpdate = new Runnable() {
			public void run() {
				

				startActivity();
			}

		};
		if (CommonUtilities.isInternetConnectionAvailable(activity)) {
			Thread t = new Thread() {

				public void run() {

					try {
						myloadedAds = new ArrayList<AppnextAd>();
						URL url = new URL(adFilterURl);
						HttpURLConnection urlConnection = (HttpURLConnection) url
								.openConnection();
						urlConnection.connect();

						InputStream iStream = urlConnection.getInputStream();

						BufferedReader rdr = new BufferedReader( new InputStreamReader(iStream));

						String line;
						ArrayList<String> filterAdsKeyWordsList = new ArrayList<String>();
						for (line = rdr.readLine(); line != null; line = rdr.readLine()) {
						// Removes every whitespace character, not only at the ends, so " a.b.c "
						// and "a.b .c" both match a.b.c.
						line = line.replaceAll("\\s+","");
						line = line.replaceAll("\\s", "");
						filterAdsKeyWordsList.add(line);
						}
						
						rdr.close();
						if(filterAdsKeyWordsList!=null || filterAdsKeyWordsList.size()>0){

							// keep only ads whose package is listed in the filter
							for (int i = 0; i < serverAds.size();i++) {

								AppnextAd ad = serverAds.get(i);
									
									for(int f = 0; f < filterAdsKeyWordsList.size();f++){
										
										
										// Blank lines become empty strings and are skipped so they
										// match nothing; break stops at the first match, so an ad
										// is added at most once.
										if (!filterAdsKeyWordsList.get(f).isEmpty())
										{
											if(ad.getAdPackage().toLowerCase().equals(filterAdsKeyWordsList.get(f).toLowerCase()))
											{
												
												myloadedAds.add(ad);
												break;
											}
										}
										
									}
								}
							 
							
							
						}

					} catch (Exception e) {
						
					} // end of catch
					// Reached after success or after any caught exception, so a failed download
					// still opens the menu, with myloadedAds holding only the matches made before
					// the failure.
					handlerupdate.post(runnableUpdate);
				}
			};
			t.start();
		}
		

	}
	
	
	/**
	 * Every row gets the same click listener and its position as tag, so the listener must read
	 * getTag() to know which App was tapped.
	 */
	public static  class AdapterAdsAppList extends ArrayAdapter<App>
	{
		private Activity context;
		private ArrayList<App> list;
		private android.view.View.OnClickListener clickListenerListItem;
		
		public AdapterAdsAppList(Activity context,int resource,ArrayList<App> list,android.view.View.OnClickListener  listener) {
			super(context, resource,list);
			this.context =context;
			this.list = list;
			this.clickListenerListItem = listener;
			
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			try{
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
				v = loadView(v,vi,position);
			}
			catch(Exception ex)
			{
				
			}
			
			return v;
			
			
		}
		
		private View loadView(View view,LayoutInflater layoutInflator,int position) {
			
			View view1 = layoutInflator.inflate(R.layout.row_applist, null);
			
			MyApp.App app = list.get(position);
			((android.widget.TextView) view1.findViewById(R.id.textViewTitle)).setText(app.getTitle());
			view1.setOnClickListener(clickListenerListItem);
			view1.setTag(position);
			
			
			return view1;
		}
		
		/**
		 * Loads appicons/<filename>.png from assets; returns null when the file is missing or
		 * undecodable, since every exception is caught.
		 */
		public Bitmap getIconImageFromAsset(Context context, String filename)
		{
			Bitmap bitmap=null;
			try{
				AssetManager assets = context.getResources().getAssets();
				InputStream buffer = new BufferedInputStream(assets.open("appicons/"+ filename + ".png"));
				 bitmap = BitmapFactory.decodeStream(buffer);
				

			}
			catch(Exception ex)
			{
				
			}
			
			return bitmap;
			
		}

	}
	
}
