/*
 * Binds the fragment_goto_dialer layout, a ScrollView root with a book spinner and chapter and
 * verse text views inside a LinearLayout. The chapter and verse labels may be null. inflate builds
 * the tree and calls bind. bind alone wraps an existing root and throws NullPointerException
 * naming the first missing required id.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class FragmentGotoDialerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner cbBook;

  @NonNull
  public final LinearLayout scrollRoot;

  @NonNull
  public final TextView tChapter;

  /**
   * This is null when the layout holds no view with this id, so check it before use.
   */
  @Nullable
  public final TextView tChapterLabel;

  @NonNull
  public final TextView tVerse;

  /**
   * As with tChapterLabel, this is null when the layout holds no view with this id.
   */
  @Nullable
  public final TextView tVerseLabel;

  private FragmentGotoDialerBinding(@NonNull ScrollView rootView, @NonNull Spinner cbBook,
      @NonNull LinearLayout scrollRoot, @NonNull TextView tChapter,
      @Nullable TextView tChapterLabel, @NonNull TextView tVerse, @Nullable TextView tVerseLabel) {
    this.rootView = rootView;
    this.cbBook = cbBook;
    this.scrollRoot = scrollRoot;
    this.tChapter = tChapter;
    this.tChapterLabel = tChapterLabel;
    this.tVerse = tVerse;
    this.tVerseLabel = tVerseLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGotoDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGotoDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_goto_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGotoDialerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; the labels are optional.
    int id;
    missingId: {
      id = R.id.cbBook;
      Spinner cbBook = ViewBindings.findChildViewById(rootView, id);
      if (cbBook == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      LinearLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tChapter;
      TextView tChapter = ViewBindings.findChildViewById(rootView, id);
      if (tChapter == null) {
        break missingId;
      }

      // Looked up without setting id or breaking out, so a missing label just yields null.
      TextView tChapterLabel = ViewBindings.findChildViewById(rootView, R.id.tChapterLabel);

      id = R.id.tVerse;
      TextView tVerse = ViewBindings.findChildViewById(rootView, id);
      if (tVerse == null) {
        break missingId;
      }

      TextView tVerseLabel = ViewBindings.findChildViewById(rootView, R.id.tVerseLabel);

      // The root is cast to ScrollView; any other root class throws ClassCastException.
      return new FragmentGotoDialerBinding((ScrollView) rootView, cbBook, scrollRoot, tChapter,
          tChapterLabel, tVerse, tVerseLabel);
    }
    // For example, a missing verse view reports a name ending in :id/tVerse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
