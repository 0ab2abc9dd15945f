/*
 * Builds a selectable chooser cell in code: a vertical inner layout with a centered 30-unit icon
 * above a single-line label, all styled from values read from the config object. The constructors
 * store the context and item count before or after calling buildLayout, which decides whether the
 * count affects width. setSelected then swaps between the normal and selected image, text color
 * and background captured during the build. setWidthByPieces can later resize the row to an equal
 * share of the screen's shorter side.
 */
package cn.uc.gamesdk.view.c;

import air.com.prisafen.cd.waremblem2.uc.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.uc.gamesdk.view.a_2;

public class ChooserRow extends LinearLayout {

	private LinearLayout layout;

	public LinearLayout getLayout() {
		return layout;
	}

	private ImageView imageView;
	private Drawable normalImage;
	private Drawable selectedImage;
	private Drawable selectedBackground;
	private TextView textView;
	private int normalTextColor;
	private int selectedTextColor;
	private Context context;
	private int totalItems;

	/**
	 * A resource integer is reused as the icon's view id, so callers can look the icon up with
	 * findViewById.
	 */
	public static final int IMAGE_ID = R.color.opaque_blue;
	public static final int TEXT_ID = 2131034113;

	public ChooserRow(Context context, cn.uc.gamesdk.e.a.a.c config) {
		this(context, config, 0);
	}

	/**
	 * @param totalItems
	 *            (总的按钮数) to calculate the width of the button
	 */
	public ChooserRow(Context context, cn.uc.gamesdk.e.a.a.c config,
			int totalItems) {
		super(context);
		this.context = context;
		// Assigned before buildLayout because that method reads totalItems to choose a fixed
		// 60-unit width.
		this.totalItems = totalItems;
		buildLayout(config);
	}

	public ChooserRow(Context context, cn.uc.gamesdk.e.a.a.c config,
			String category) {
		super(context);
		this.context = context;
		buildLayout(config);
		// Set after buildLayout, so the build always sees the field's default of 0 and keeps the
		// fill-parent width.
		this.totalItems = 0;
	}

	public ChooserRow(Context context) {
		this(context, new cn.uc.gamesdk.e.a.a.c());
	}

	private void buildLayout(cn.uc.gamesdk.e.a.a.c config) {
		layout = new LinearLayout(this.context);
		LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		layout.setPadding(a_2.a(config.a()), a_2.a(3),
				a_2.a(config.b()), a_2.a(1));
		lLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		lLayoutParams.weight = 1.0f;
		// A positive count replaces the fill-parent width with a fixed 60 units, still weighted
		// 1.0 in the parent.
		if (totalItems > 0) {
			lLayoutParams.width = a_2.a(60);
		}
		layout.setLayoutParams(lLayoutParams);

		layout.setOrientation(ChooserRow.VERTICAL);

		// add imageView to layout
		imageView = new ImageView(this.context);
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageLayoutParams.setMargins(0, a_2.a(1), 0, 0);
		imageLayoutParams.width = a_2.a(30);
		imageLayoutParams.height = a_2.a(30);
		imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(imageLayoutParams);
		imageView.setId(IMAGE_ID);

		normalImage = a_2.a(config.c());
		selectedImage = a_2.a(config.d());
		// The selected background is applied only in setSelected; the normal state shows no
		// background.
		selectedBackground = a_2.a(config.k());

		imageView.setImageDrawable(normalImage);
		layout.addView(imageView);

		// add Text label to layout
		textView = new TextView(this.context);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL;
		this.normalTextColor = config.g();
		this.selectedTextColor = config.h();

		textView.setTextColor(normalTextColor);
		textView.setSingleLine(true);
		textView.setText(config.e());
		textView.setLayoutParams(textLayoutParams);

		textView.setTextSize(config.f());

		textView.setId(TEXT_ID);

		layout.addView(textView);

		addView(layout);
	}

	public ImageView getImageView() {
		return this.imageView;
	}

	public TextView getTextView() {
		return this.textView;
	}

	/**
	 * Unselecting sets the row background to null rather than restoring an earlier one, so a
	 * background set elsewhere is lost.
	 */
	public void setSelected(boolean value) {
		if (value) {
			textView.setTextColor(selectedTextColor);
			imageView.setImageDrawable(selectedImage);
			setBackgroundDrawable(selectedBackground);
		} else {
			textView.setTextColor(normalTextColor);
			imageView.setImageDrawable(normalImage);
			setBackgroundDrawable(null);
		}
	}

	private int screenShortSide() {
		DisplayMetrics dm = this.context.getResources()
				.getDisplayMetrics();
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		return w < h ? w : h;
	}

	/**
	 * Sets the row's own width, not the inner layout's, to the shorter screen side divided by the
	 * count. For a 720 by 1280 screen and 4 items that is 180 pixels, with integer division
	 * dropping any remainder. A zero or negative count leaves the width unchanged.
	 */
	public void setWidthByPieces(int totalItems) {
		if (totalItems > 0) {
			getLayoutParams().width = screenShortSide() / totalItems;
		}
	}
}
