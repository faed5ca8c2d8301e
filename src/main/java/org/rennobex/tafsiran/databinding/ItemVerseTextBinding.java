/*
 * Holds the single TextView of the item_verse_text layout together with its LinearLayout root.
 * inflate builds the tree and passes its root to bind, which fails fast if tVerse is absent.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class ItemVerseTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tVerse;

  private ItemVerseTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tVerse) {
    this.rootView = rootView;
    this.tVerse = tVerse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_verse_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerseTextBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; R.id.tVerse is used directly both for
    // the search and for the message.
    TextView tVerse = ViewBindings.findChildViewById(rootView, R.id.tVerse);
    if (tVerse == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tVerse);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemVerseTextBinding((LinearLayout) rootView, tVerse);
  }
}
