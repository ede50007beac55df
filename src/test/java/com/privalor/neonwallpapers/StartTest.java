/*
 * Launches the app as the home screen does, through the manifest's launcher intent, and checks
 * where start-up leads in three cases: offline, online with ads served, and online with the ad
 * network reporting an error. Before each test a local HTTP server serves the ad filter list, and
 * MyApp's adFilterURl is pointed at it.
 */
package com.privalor.neonwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app starts from the manifest's launcher activity and opens the menu once.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private HttpServer server;
	private Application application;

	@Before
	public void serveFilterList() throws Exception {
		application = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which is read back with getAddress to build the
		// URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/adsFilter.txt", exchange -> {
			// Surrounding spaces, mixed case and a blank line, yet the online test expects Weather
			// and Clock to be kept.
			byte[] body = " COM.Example.Weather \ncom.example.CLOCK\n\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		MyApp.getMyApp().adFilterURl = "http://127.0.0.1:" + server.getAddress().getPort() + "/adsFilter.txt";
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Served ads are static in AppnextAPI, so they are emptied after each test.
		AppnextAPI.serveAds(new ArrayList<AppnextAd>());
	}

	// launches the manifest's launcher activity as the phone does, and waits until it starts the next one
	private Intent launch() throws Exception {
		Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		Intent started = null;
		// Idles the main looper and looks for a started activity up to 250 times, 20 ms apart.
		for (int i = 0; i < 250 && started == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(application).getNextStartedActivity();
			if (started == null) {
				Thread.sleep(20);
			}
		}
		assertTrue(splash.isFinishing());
		return started;
	}

	@Test
	public void offlineOpensMenuAtOnce() throws Exception {
		ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes isInternetConnectionAvailable return false.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		assertEquals(MenuActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void onlineKeepsListedAdsByRevenueAndOpensMenuOnce() throws Exception {
		AppnextAd radio = new AppnextAd("Radio", "com.example.radio", "4.5");
		AppnextAd clock = new AppnextAd("Clock", "com.example.clock", "0.5");
		AppnextAd weather = new AppnextAd("Weather", "com.example.weather", "2.25");
		AppnextAPI.serveAds(Arrays.asList(clock, radio, weather));

		assertEquals(MenuActivity.class.getName(), launch().getComponent().getClassName());
		// Radio is dropped because the filter list does not name it. The kept two come out by
		// revenue rate, highest first (2.25 before 0.5), not in the order served.
		assertEquals(Arrays.asList(weather, clock), MyApp.getMyApp().myloadedAds);

		// Six more seconds of main-looper time must start no second MenuActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(application).getNextStartedActivity());
	}

	@Test
	public void adNetworkErrorOpensMenu() throws Exception {
		assertEquals(MenuActivity.class.getName(), launch().getComponent().getClassName());
		// With nothing served, loadAds calls onError, so myloadedAds stays null while the menu
		// still opens.
		assertNull(MyApp.getMyApp().myloadedAds);
	}
}
