// Stand-in for Appnext's AppnextAdRequest: says how many ads the AppnextAPI stand-in may deliver.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {

	int count = Integer.MAX_VALUE;

	public AppnextAdRequest setCount(int count) {
		this.count = count;
		return this;
	}

	public AppnextAdRequest setCategory(String category) {
		return this;
	}

	public AppnextAdRequest setPostback(String postback) {
		return this;
	}
}
