/*
 * Stand-in for androidx.viewbinding, which the registries here do not serve: the type that the
 * generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
	View getRoot();
}
