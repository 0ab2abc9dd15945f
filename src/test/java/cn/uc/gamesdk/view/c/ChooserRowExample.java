/*
 * Prints each row's text, colour, icon, background and width for a person to read; nothing is
 * asserted.
 */
package cn.uc.gamesdk.view.c;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import cn.uc.gamesdk.e.a.a.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Three rows side by side in an activity, the second selected.
 * mvn -q test -Dtest=ChooserRowExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChooserRowExample {

	@Test
	public void show() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		activity.setContentView(bar);
		ChooserRow[] rows = new ChooserRow[3];
		String[] labels = { "Home", "Games", "Account" };
		for (int i = 0; i < rows.length; i++) {
			// A final local lets each anonymous c capture its own label; ChooserRowTest shows that
			// e() becomes the row's text.
			final String label = labels[i];
			rows[i] = new ChooserRow(activity, new c() {
				@Override
				public String e() {
					return label;
				}
			});
			bar.addView(rows[i]);
			// Called after addView, as ChooserRowTest does, so the row has layout params to size;
			// with 3 pieces each row gets a third of the display's shorter side.
			rows[i].setWidthByPieces(3);
		}
		rows[1].setSelected(true);
		// Runs the tasks queued on the main looper before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (ChooserRow row : rows) {
			// The colour prints as hex ARGB, so the selected row should show c.h() and the others
			// c.g(), as ChooserRowTest asserts.
			System.out.println(row.getTextView().getText() + " colour "
					+ Integer.toHexString(row.getTextView().getCurrentTextColor())
					+ " icon " + (row.getImageView().getDrawable() != null)
					+ " background " + (row.getBackground() != null)
					+ " width " + row.getWidth());
		}
	}
}
