/*
 * Holds the views of the fragment_goto_grid layout: a FrameLayout root and six required children,
 * each in a final field so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by id in a fixed order and
 * calls the private constructor only once all six exist, so an instance never holds a null view.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class FragmentGotoGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gridBook;

  @NonNull
  public final GridView gridChapter;

  @NonNull
  public final GridView gridVerse;

  @NonNull
  public final TextView lSelectedBook;

  @NonNull
  public final TextView lSelectedChapter;

  @NonNull
  public final LinearLayout panelChapterVerse;

  private FragmentGotoGridBinding(@NonNull FrameLayout rootView, @NonNull GridView gridBook,
      @NonNull GridView gridChapter, @NonNull GridView gridVerse, @NonNull TextView lSelectedBook,
      @NonNull TextView lSelectedChapter, @NonNull LinearLayout panelChapterVerse) {
    this.rootView = rootView;
    this.gridBook = gridBook;
    this.gridChapter = gridChapter;
    this.gridVerse = gridVerse;
    this.lSelectedBook = lSelectedBook;
    this.lSelectedChapter = lSelectedChapter;
    this.panelChapterVerse = panelChapterVerse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the tree
    // detached; the attach happens explicitly below so bind always receives the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_goto_grid, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGotoGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break out of this labeled block skips the return and lands at the throw with id still set
    // to the failed lookup; if gridBook and gridChapter are found but gridVerse is not, the
    // message names gridVerse and the three later lookups never run.
    missingId: {
      id = R.id.gridBook;
      GridView gridBook = ViewBindings.findChildViewById(rootView, id);
      if (gridBook == null) {
        break missingId;
      }

      id = R.id.gridChapter;
      GridView gridChapter = ViewBindings.findChildViewById(rootView, id);
      if (gridChapter == null) {
        break missingId;
      }

      id = R.id.gridVerse;
      GridView gridVerse = ViewBindings.findChildViewById(rootView, id);
      if (gridVerse == null) {
        break missingId;
      }

      id = R.id.lSelectedBook;
      TextView lSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (lSelectedBook == null) {
        break missingId;
      }

      id = R.id.lSelectedChapter;
      TextView lSelectedChapter = ViewBindings.findChildViewById(rootView, id);
      if (lSelectedChapter == null) {
        break missingId;
      }

      id = R.id.panelChapterVerse;
      LinearLayout panelChapterVerse = ViewBindings.findChildViewById(rootView, id);
      if (panelChapterVerse == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentGotoGridBinding((FrameLayout) rootView, gridBook, gridChapter, gridVerse,
          lSelectedBook, lSelectedChapter, panelChapterVerse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
