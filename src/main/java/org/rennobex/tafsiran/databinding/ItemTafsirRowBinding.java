/*
 * Holds the views of one item_tafsir_row layout: a LinearLayout root and six required children,
 * one of them the app's FixOnMeasureTextView. The inflate overloads build the tree and hand its
 * root to bind, which checks each child in declaration order and constructs the object only when
 * all six resolve. The fields are final, so a binding stays tied to the one row view it was built
 * from.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;
import org.rennobex.tafsiran.widget.FixOnMeasureTextView;

public final class ItemTafsirRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOpenClose;

  @NonNull
  public final LinearLayout panelOpenClose;

  @NonNull
  public final FixOnMeasureTextView tNote;

  @NonNull
  public final TextView tPhrase;

  @NonNull
  public final TextView tSource;

  @NonNull
  public final TextView tTitle;

  private ItemTafsirRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOpenClose,
      @NonNull LinearLayout panelOpenClose, @NonNull FixOnMeasureTextView tNote,
      @NonNull TextView tPhrase, @NonNull TextView tSource, @NonNull TextView tTitle) {
    this.rootView = rootView;
    this.imgOpenClose = imgOpenClose;
    this.panelOpenClose = panelOpenClose;
    this.tNote = tNote;
    this.tPhrase = tPhrase;
    this.tSource = tSource;
    this.tTitle = tTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTafsirRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTafsirRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, is done by addView so
    // the inflated root itself reaches bind.
    View root = inflater.inflate(R.layout.item_tafsir_row, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTafsirRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // When a lookup returns null, the break jumps past the return with id holding that view's id;
    // for example, with imgOpenClose found and panelOpenClose absent, the exception names
    // panelOpenClose.
    missingId: {
      id = R.id.imgOpenClose;
      ImageView imgOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenClose == null) {
        break missingId;
      }

      id = R.id.panelOpenClose;
      LinearLayout panelOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (panelOpenClose == null) {
        break missingId;
      }

      id = R.id.tNote;
      // The result is typed as FixOnMeasureTextView, so a view under tNote of another class fails
      // with ClassCastException rather than the missing-view message.
      FixOnMeasureTextView tNote = ViewBindings.findChildViewById(rootView, id);
      if (tNote == null) {
        break missingId;
      }

      id = R.id.tPhrase;
      TextView tPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tPhrase == null) {
        break missingId;
      }

      id = R.id.tSource;
      TextView tSource = ViewBindings.findChildViewById(rootView, id);
      if (tSource == null) {
        break missingId;
      }

      id = R.id.tTitle;
      TextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemTafsirRowBinding((LinearLayout) rootView, imgOpenClose, panelOpenClose, tNote,
          tPhrase, tSource, tTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
