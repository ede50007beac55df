/*
 * Offers actions for the wallpaper whose index arrives in the "index" extra. Four buttons share
 * one listener that branches on view id: set the home wallpaper through WallpaperManager, pass the
 * image to another app via ACTION_ATTACH_DATA, share it with ACTION_SEND, or save a JPEG copy to
 * external storage. The two intent routes send a content URI from getUri, built on the stream
 * provider authority read in onCreate. Saving runs on a worker thread and reports back through a
 * Handler while a progress dialog is shown.
 */
package com.privalor.neonwallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.commonsware.cwac.provider.StreamProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class ShareActivity extends Activity {

	private static final int MY_PERMISSIONS_REQUEST_FOR_LOCATION = 10601;
	public WallpaperManager wManager;
	private static Uri PROVIDER;
	private static String AUTHORITY = "";
	ByteArrayInputStream bs;
	ProgressDialog progressDialog;
	Thread saveThread;

	String applicationFolderName = "S7Wallpapers";
	File wallpaperOnSDFilePAth;
	public Boolean isFileSaved = false;
	public Boolean isFileSavedOnSDCard = false;
	File wallpapertempFilePath = new File(Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "ExampleStudio_Wallpaper.jpg");
	/**
	 * Resolves to <external storage>/WallPapers/S7Wallpapers/, since it is built when the field is
	 * initialized, before onCreate changes applicationFolderName; saveToExternalSoragePermanent
	 * creates it when absent.
	 */
	File wallpaperSDCardDirectory = new File(
			Environment.getExternalStorageDirectory() + File.separator
					+ "WallPapers" + File.separator + applicationFolderName
					+ File.separator);
	
	/**
	 * Shared by the UI and the save thread: the save button decodes into it, the worker compresses
	 * it, and onDestroy recycles it only when no save is running.
	 */
	Bitmap orignalBitmap=null;
	String strechWallpaperMessage = "Wallpaper has been set successfully";
	
	int index = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// PROVIDER and AUTHORITY are static and set here, so getUri and the share actions work
		// only after onCreate has run.
		AUTHORITY = getResources().getString(R.string.stream_provider_authority);
		PROVIDER = Uri.parse("content://" + AUTHORITY);
		setContentView(R.layout.activity_share);
		applicationFolderName = getResources().getString(R.string.app_name);
		
		Intent intent = getIntent();
		index = intent.getIntExtra("index", 0);
		initialization();
		wManager = WallpaperManager.getInstance(getApplicationContext());
		
	}
	
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		// Skips recycling while saveThread is alive, because the worker may still be compressing
		// this bitmap.
		if (orignalBitmap != null && (saveThread == null || !saveThread.isAlive()))
			orignalBitmap.recycle();
		super.onDestroy();
		
	}

	private void showPermissionDialog() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
					MY_PERMISSIONS_REQUEST_FOR_LOCATION);
		}
	}

	public void initialization() {

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		View.OnClickListener clickListner = new View.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.buttonStrech) {
					setWallpaperFullStrech();
				} else if (v.getId() == R.id.buttonScreenLock)
					setAsScreenLock();
				else if (v.getId() == R.id.buttonShareAs) {
					shareImage();
				} else if (v.getId() == R.id.buttonSave) {
					try {
						// Decodes on the UI thread just before saving. If open fails,
						// orignalBitmap keeps its earlier value; a null value makes compress throw
						// inside the worker's try, which ends in the error toast.
						orignalBitmap = BitmapFactory.decodeStream(getAssets().open(Constants.IMAGES[index].replaceAll("file:///android_asset/", "")));
					} catch (IOException e) {
						e.printStackTrace();
					}
					saveWallpaperToSDCardPermanently();
				}

			}
		};

		findViewById(R.id.buttonStrech).setOnClickListener(clickListner);

		findViewById(R.id.buttonScreenLock).setOnClickListener(clickListner);
		findViewById(R.id.buttonShareAs).setOnClickListener(clickListner);
		findViewById(R.id.buttonSave).setOnClickListener(clickListner);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Saving wallpaper...");

	}

	/**
	 * Only the MEDIA_MOUNTED state counts as writable; in any other state the user gets a toast
	 * and no thread starts.
	 */
	public void saveWallpaperToSDCardPermanently() {

		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageWriteable = true;
		} else {
			mExternalStorageWriteable = false;
		}
		if (mExternalStorageWriteable) {

			progressDialog.show();

			// The Handler is created on the UI thread, so runnableUpdate runs there, where it can
			// dismiss the dialog and show toasts.
			final Handler handlerupdate = new Handler();
			final Runnable runnableUpdate = new Runnable() {
				public void run() {
					
					progressDialog.hide();
					progressDialog.dismiss();

					if (isFileSavedOnSDCard) {

						Toast.makeText(
								getApplicationContext(),
								"Wallpaper successfully saved on "
										+ wallpaperOnSDFilePAth,
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								"There is some error occured. Please try again",
								Toast.LENGTH_SHORT).show();
					}

				}

			};
			// isFileSavedOnSDCard is set before the post, so the runnable reads the final outcome
			// of this save.
			saveThread = new Thread() {

				public void run() {
					saveToExternalSoragePermanent(orignalBitmap);
					handlerupdate.post(runnableUpdate);
				}
			};

			saveThread.start();

		} else {
			Toast.makeText(
					getApplicationContext(),
					"This feature requires SD Card, Please insert SD Card and try again",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Writes the bitmap as JPEG at quality 100 to <dir>/<index>.jpg (index 12 gives 12.jpg) and
	 * deletes any earlier file of that name first, so saving again overwrites it. The flag is
	 * cleared first and set true only after the stream closes without an exception.
	 */
	public void saveToExternalSoragePermanent(Bitmap bitmapImage) {

		isFileSavedOnSDCard = false;
		if (!wallpaperSDCardDirectory.exists()) {
			wallpaperSDCardDirectory.mkdirs();
		}
		wallpaperOnSDFilePAth = new File(wallpaperSDCardDirectory, index
				+ ".jpg");

		if (wallpaperOnSDFilePAth.exists()) {
			wallpaperOnSDFilePAth.delete();
		}
		try {
			wallpaperOnSDFilePAth.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			FileOutputStream fos = new FileOutputStream(wallpaperOnSDFilePAth);

			// Use the compress method on the BitMap object to write image to the
			// OutputStream
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			isFileSavedOnSDCard = true;
		} catch (Exception e) {
			e.printStackTrace();
			isFileSavedOnSDCard = false;
		}

	}

	/**
	 * Decodes the asset, re-encodes it as JPEG in memory and hands the bytes to
	 * WallpaperManager.setStream. A null decode and an IOException both show the error message.
	 */
	public void setWallpaperFullStrech(){
		System.gc();
		try {
				
				String strName = Constants.IMAGES[index].replaceAll("file:///android_asset/","");
				
				AssetManager assetManager= getApplicationContext().getAssets();
				InputStream istr = assetManager.open(strName);
				orignalBitmap = BitmapFactory.decodeStream(istr);
				if(orignalBitmap!=null){
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				orignalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] bitmapdata = bos.toByteArray();
				 bs = new ByteArrayInputStream(bitmapdata);
				 
				wManager.setStream(bs);
				wManager.setWallpaperOffsetSteps(0, 0);
				Toast.makeText(getApplicationContext(), strechWallpaperMessage,Toast.LENGTH_LONG).show();
				
				}else{
					
					strechWallpaperMessage = "There is some error occured.Please try again";
					Toast.makeText(getApplicationContext(), strechWallpaperMessage,Toast.LENGTH_LONG).show();
				}
				
			} catch (IOException e) {
				strechWallpaperMessage = "There is some error occured.Please try again";
				Toast.makeText(getApplicationContext(), strechWallpaperMessage,Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
	}

	/**
	 * Sends the asset's content URI, with a read grant, through an app chooser; any exception is
	 * swallowed, so a failure shows nothing to the user.
	 */
	public void setAsScreenLock() {
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			Uri uri = getUri();
			if (uri != null) {
				intent.setDataAndType(uri, "image/jpeg");
				intent.putExtra("mimeType", "image/jpeg");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(intent, "Set as:"));
			}
		} catch (Exception ex) {
		}
	}

	public void shareImage() {
		Intent share = new Intent(Intent.ACTION_SEND);
		// Takes the extension from the file name, so 5.jpg gives jpg, which MimeTypeMap maps to
		// image/jpeg for the share type.
		String ext = FilenameUtils.getExtension(Constants.IMAGES[index].replaceAll("file:///android_asset/images/", ""));
		if (ext != null) {
			String mimeType = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(ext);
			share.setType(mimeType);
		}
		share.putExtra(Intent.EXTRA_STREAM, getUri());
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Share Asset"));
	}

	/**
	 * Builds the content URI from the authority, then the provider's prefix for it, then a segment
	 * made of "assets/" plus what is left of the entry after removing its folder prefix, e.g.
	 * "/3.jpg" for index 3.
	 */
	private Uri getUri() {
		String filePath = Constants.IMAGES[index].replaceAll("file:///android_asset/images", "");
		filePath = "assets/" + filePath;
		return PROVIDER.buildUpon()
				.appendPath(StreamProvider.getUriPrefix(AUTHORITY))
				.appendPath(filePath).build();
	}
}
