// Stand-in for the UC game SDK's view helper (no registry serves it): dp to pixels, and
// images by name from the class path, beside this class.
package cn.uc.gamesdk.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class a_2 {

	/** A length in dp, in pixels at the display's density. */
	public static int a(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	/** The image of that name, or null where there is none. */
	public static Drawable a(String name) {
		InputStream is = a_2.class.getResourceAsStream(name);
		return is == null ? null : Drawable.createFromStream(is, name);
	}
}
