/*
 * Drives GameUpdateExtension as the AIR host would and returns one run object. It holds the
 * context, the called function's result and every Intent the activity started. GameUpdateTest uses
 * call() to check outcomes, and run() prints them for a function chosen from system properties.
 */
package com.prisafen.cd.update;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the AIR runtime's part: loads the extension, hands its context an activity, calls
 * one function by name and runs the main thread until the status events stop.
 * mvn -q test -Dtest=GameUpdateExample -Dfunction=NAME -Dargs=a,b,c,d
 */
@RunWith(RobolectricTestRunner.class)
public class GameUpdateExample {

	FREContext context;
	FREObject result;
	/**
	 * Filled only after the event loop ends, in the order the activity started the intents.
	 */
	List<Intent> started = new ArrayList<Intent>();

	static GameUpdateExample call(String function, String... args) throws Exception {
		GameUpdateExample run = new GameUpdateExample();
		FREExtension extension = new GameUpdateExtension();
		extension.initialize();
		run.context = extension.createContext("");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The context gets its activity before any function is called, as the AIR runtime would
		// do.
		run.context.setActivity(activity);
		// Every argument is passed as a String FREObject; no other kind is ever produced here.
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		run.result = run.context.getFunctions().get(function).call(run.context, objects);
		// Pumps the main looper every 20 ms and stops once a full second passes with no new status
		// event, or after 30 seconds in all. Example: events at 0.3 s and 0.8 s push the stop to
		// 1.8 s.
		long end = System.currentTimeMillis() + 30000;
		long quiet = System.currentTimeMillis() + 1000;
		int seen = 0;
		while (System.currentTimeMillis() < Math.min(end, quiet)) {
			shadowOf(Looper.getMainLooper()).idle();
			// Events are only ever appended, so a larger size means that new ones arrived.
			if (run.context.statusEvents.size() > seen) {
				seen = run.context.statusEvents.size();
				quiet = System.currentTimeMillis() + 1000;
			}
			// Sleeping lets work on other threads progress between looper passes.
			Thread.sleep(20);
		}
		// Drains the queue, because each getNextStartedActivity call removes the intent it
		// returns.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;) {
			run.started.add(i);
		}
		return run;
	}

	@Test
	public void run() throws Exception {
		// With no properties set, it calls the version-name function with no arguments.
		String function = System.getProperty("function", GameUpdateContext.GET_APP_VERSION_NAME);
		String args = System.getProperty("args", "");
		// An empty property means no arguments; otherwise commas split it, so no single argument
		// can contain a comma.
		GameUpdateExample run = call(function, args.isEmpty() ? new String[0] : args.split(","));
		for (String[] event : run.context.statusEvents) {
			System.out.println("event " + event[0] + " " + event[1]);
		}
		System.out.println("result " + (run.result == null ? null
				: function.startsWith("CHECK_") ? run.result.getAsBool() : run.result.getAsString()));
		for (Intent i : run.started) {
			System.out.println("started " + i.getAction() + " " + i.getData() + " " + i.getType());
		}
	}
}
