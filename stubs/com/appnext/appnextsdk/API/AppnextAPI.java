// Stand-in for Appnext's ad network API. It reaches no network: it delivers only the ads that a test hands it
// with serveAds, on the main thread, and with none it reports an error, as a network with no fill does.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppnextAPI {

	public interface AppnextAdListener {
		void onAdsLoaded(ArrayList<AppnextAd> ads);

		void onError(String error);
	}

	private static final ArrayList<AppnextAd> servedAds = new ArrayList<AppnextAd>();

	public static void serveAds(List<AppnextAd> ads) {
		servedAds.clear();
		servedAds.addAll(ads);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AppnextAdListener listener;

	public AppnextAPI(Context context, String placementId) {
	}

	public void setAdListener(AppnextAdListener listener) {
		this.listener = listener;
	}

	public void loadAds(final AppnextAdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				if (servedAds.isEmpty()) {
					listener.onError("No Ads");
				} else {
					listener.onAdsLoaded(new ArrayList<AppnextAd>(servedAds.subList(0, Math.min(request.count, servedAds.size()))));
				}
			}
		});
	}

	public void finish() {
		handler.removeCallbacksAndMessages(null);
	}
}
