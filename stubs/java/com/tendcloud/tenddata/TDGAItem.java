/* Stand-in for TalkingData's item events (a service, not rebuilt): each call logs. */
package com.tendcloud.tenddata;

public class TDGAItem {

	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TalkingDataGA.log("onPurchase", item, itemNumber, priceInVirtualCurrency);
	}

	public static void onUse(String item, int itemNumber) {
		TalkingDataGA.log("onUse", item, itemNumber);
	}
}
