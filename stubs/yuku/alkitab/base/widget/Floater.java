/*
 * Stand-in for Floater of the Bible app's library, which no registry serves: a plain view that the
 * main layout holds, hidden, and that no code calls.
 */
package yuku.alkitab.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Floater extends View {
	public Floater(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
