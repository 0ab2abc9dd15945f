/*
 * Builds a ChooserRow from only a context and compares it with a default c, whose getters give the
 * expected label and colours. It then selects and deselects the row and checks each state. Last it
 * checks the width that setWidthByPieces sets.
 */
package cn.uc.gamesdk.view.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import cn.uc.gamesdk.e.a.a.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooserRowTest {

	@Test
	public void showsItsSettingsAndSwitchesStateAndWidth() {
		Context context = RuntimeEnvironment.getApplication();
		c config = new c();
		ChooserRow row = new ChooserRow(context);
		assertEquals(config.e(), row.getTextView().getText().toString());
		assertEquals(config.g(), row.getTextView().getCurrentTextColor());
		Drawable normal = row.getImageView().getDrawable();
		assertNotNull(normal);
		assertNull(row.getBackground());

		row.setSelected(true);
		assertEquals(config.h(), row.getTextView().getCurrentTextColor());
		// Selecting swaps in a different, non-null icon and adds a background.
		assertNotSame(normal, row.getImageView().getDrawable());
		assertNotNull(row.getImageView().getDrawable());
		assertNotNull(row.getBackground());

		row.setSelected(false);
		assertEquals(config.g(), row.getTextView().getCurrentTextColor());
		// assertSame, not only equality: deselecting must put back the very drawable shown first.
		assertSame(normal, row.getImageView().getDrawable());
		assertNull(row.getBackground());

		// A LinearLayout parent gives the row layout params, which setWidthByPieces then changes
		// and the test reads back.
		new LinearLayout(context).addView(row);
		row.setWidthByPieces(4);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Example: on a 480x800 display, 4 pieces give 480 / 4 = 120 pixels, and integer division
		// drops any remainder. Using the shorter side makes the result the same in either
		// orientation.
		assertEquals(Math.min(dm.widthPixels, dm.heightPixels) / 4, row.getLayoutParams().width);
	}
}
