/*
 * Holds the views of the left_drawer layout: a LinearLayout root, three required buttons and a
 * panelFilter layout. The inflate overloads build the tree and pass its root to bind, which looks
 * up the children by id. The root is also exposed as the leftDrawer field, so that field and
 * getRoot refer to one object.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class LeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAbout;

  @NonNull
  public final Button bConfigFontSize;

  @NonNull
  public final Button bSuggest;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final LinearLayout panelFilter;

  private LeftDrawerBinding(@NonNull LinearLayout rootView, @NonNull Button bAbout,
      @NonNull Button bConfigFontSize, @NonNull Button bSuggest, @NonNull LinearLayout leftDrawer,
      @NonNull LinearLayout panelFilter) {
    this.rootView = rootView;
    this.bAbout = bAbout;
    this.bConfigFontSize = bConfigFontSize;
    this.bSuggest = bSuggest;
    this.leftDrawer = leftDrawer;
    this.panelFilter = panelFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; addView below attaches only when
    // requested and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break lands at the throw with id set to the failed lookup; with all three buttons found
    // but panelFilter absent, the message names panelFilter.
    missingId: {
      id = R.id.bAbout;
      Button bAbout = ViewBindings.findChildViewById(rootView, id);
      if (bAbout == null) {
        break missingId;
      }

      id = R.id.bConfigFontSize;
      Button bConfigFontSize = ViewBindings.findChildViewById(rootView, id);
      if (bConfigFontSize == null) {
        break missingId;
      }

      id = R.id.bSuggest;
      Button bSuggest = ViewBindings.findChildViewById(rootView, id);
      if (bSuggest == null) {
        break missingId;
      }

      // No lookup is made for leftDrawer: it is the root view itself, so it has no failure path,
      // and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout leftDrawer = (LinearLayout) rootView;

      id = R.id.panelFilter;
      LinearLayout panelFilter = ViewBindings.findChildViewById(rootView, id);
      if (panelFilter == null) {
        break missingId;
      }

      return new LeftDrawerBinding((LinearLayout) rootView, bAbout, bConfigFontSize, bSuggest,
          leftDrawer, panelFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
