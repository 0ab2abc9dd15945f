// Stand-in for the UC game SDK's chooser row settings (no registry serves it): plain
// defaults; a caller that wants other values overrides the getters.
package cn.uc.gamesdk.e.a.a;

public class c {

	/** Left padding in dp. */
	public int a() {
		return 5;
	}

	/** Right padding in dp. */
	public int b() {
		return 5;
	}

	/** The normal icon. */
	public String c() {
		return "chooser_normal.png";
	}

	/** The selected icon. */
	public String d() {
		return "chooser_selected.png";
	}

	/** The label. */
	public String e() {
		return "Item";
	}

	/** The label's text size. */
	public float f() {
		return 12f;
	}

	/** The normal label colour. */
	public int g() {
		return 0xFF666666;
	}

	/** The selected label colour. */
	public int h() {
		return 0xFF003366;
	}

	/** The selected background. */
	public String k() {
		return "chooser_background.png";
	}
}
