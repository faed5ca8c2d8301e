/*
 * Stand-in for V of an outside Android framework library that no registry serves: typed view lookup.
 */
package yuku.afw;

import android.view.View;

public class V {
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View parent, int id) {
		return (T) parent.findViewById(id);
	}
}
