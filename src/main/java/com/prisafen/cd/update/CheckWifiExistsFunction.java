/*
 * Reports to the AIR side whether Wi-Fi is currently connected, wrapping the boolean from
 * isWiFiActive in an FREObject.
 */
package com.prisafen.cd.update;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class CheckWifiExistsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		Activity activity = context.getActivity();
		boolean isexists = isWiFiActive(activity);
		try {
			// If wrapping fails on the wrong thread, the trace is printed and null is returned.
			result = FREObject.newObject(isexists);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isWiFiActive(Context inContext) {
		ConnectivityManager connectivity = (ConnectivityManager) inContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A device without a Wi-Fi network type gives null here, which is reported as false.
		return mWifi != null && mWifi.isConnected();
	}

}
