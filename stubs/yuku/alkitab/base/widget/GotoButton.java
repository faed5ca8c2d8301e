/*
 * Stand-in for GotoButton of the Bible app's library, which no registry serves: a plain button that
 * shows the current reference.
 */
package yuku.alkitab.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class GotoButton extends Button {
	public GotoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
