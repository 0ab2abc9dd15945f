/*
 * Returns the host package's version name to the AIR side and falls back to 0.0.0 when the lookup
 * fails. It reports each step as a status event.
 */
package com.prisafen.cd.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetAppVersionNameFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		sendMsgToFlash("检查版本!", context);
		Activity activity = context.getActivity();
		// Kept only when the package lookup throws. A null or empty name from a successful lookup
		// replaces it and is still returned.
		String versionname = "0.0.0";
		try {
			PackageManager mPm = activity.getPackageManager();
			PackageInfo pi = mPm.getPackageInfo(activity.getPackageName(), 0);
			versionname = pi.versionName;
			if (versionname == null || versionname.length() <= 0) {
				sendMsgToFlash("为空!", context);
			}
		} catch (Exception e) {
			// versionName keeps its default value
			sendMsgToFlash("错误:" + e.getMessage(), context);
			Log.e("VersionInfo", "Exception", e);
		}
		FREObject result = null;
		try {
			result = FREObject.newObject(versionname);
		} catch (FREWrongThreadException e) {
			sendMsgToFlash("错误:" + e.getMessage(), context);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * All text, including errors, goes out under the UPDATE_GAME_PROGRESS code, the same code the
	 * download uses for percentages.
	 */
	private void sendMsgToFlash(String msg, FREContext freContext) {
		freContext.dispatchStatusEventAsync("UPDATE_GAME_PROGRESS", msg);
	}

}
