// Stand-in for the Adobe AIR runtime's extension API (no registry serves it): the runtime
// hands the context its Activity and delivers each status event to ActionScript; here the
// events are kept in order, from any thread, for the runtime's part to read.
package com.adobe.fre;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {

	private Activity activity;

	/** Each status event as {code, level}, in the order they were dispatched. */
	public final List<String[]> statusEvents = new CopyOnWriteArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * AIR's FREContext has no public setter; there the runtime supplies the activity itself.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] { code, level });
	}
}
