/*
 * Launch screen that hands all start-up work to MyApp.oncreateCall, passing itself.
 */
package com.privalor.neonwallpapers;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getMyApp().oncreateCall(this);
	}
}
