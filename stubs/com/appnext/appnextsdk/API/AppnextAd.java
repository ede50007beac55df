// Stand-in for Appnext's AppnextAd: one ad of the AppnextAPI stand-in, an app with its title, package and revenue rate.
package com.appnext.appnextsdk.API;

public class AppnextAd {

	private final String adTitle;
	private final String adPackage;
	private final String revenueRate;

	public AppnextAd(String adTitle, String adPackage, String revenueRate) {
		this.adTitle = adTitle;
		this.adPackage = adPackage;
		this.revenueRate = revenueRate;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public String getAdPackage() {
		return adPackage;
	}

	public String getRevenueRate() {
		return revenueRate;
	}
}
