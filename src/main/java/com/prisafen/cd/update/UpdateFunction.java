/*
 * Starts the APK update flow. It builds an UpdateManager from four string arguments, asks it to
 * install or download, and always returns null.
 */
package com.prisafen.cd.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class UpdateFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());
		try {
			Activity activity = context.getActivity();
			// The arguments are the save directory, download URL, temporary file name and final
			// APK name, in that order. Fewer than four throw an exception, which is shown in an
			// error dialog.
			UpdateManager updatemanager = new UpdateManager(activity, context,
					args[0].getAsString(), args[1].getAsString(),
					args[2].getAsString(), args[3].getAsString());
			start(updatemanager);
		} catch (Exception e) {
			builder.setMessage("错误:" + e.getMessage()).setNeutralButton("OK",
					null).show();
		}

		return null;
	}

	void start(UpdateManager updatemanager) {
		updatemanager.downloadApk();
	}

}
