/*
 * Binds the buttonbar_ok layout: a LinearLayout root with an OK button between a left spacer and a
 * right spacer. inflate builds the tree and hands it to bind, which also serves a root that is
 * already inflated. Required children are found by id in order, and the first absent one stops
 * binding with a NullPointerException naming it.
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

public final class ButtonbarOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bOk;

  @NonNull
  public final LinearLayout leftSpacer;

  @NonNull
  public final LinearLayout okPanel;

  @NonNull
  public final LinearLayout rightSpacer;

  private ButtonbarOkBinding(@NonNull LinearLayout rootView, @NonNull Button bOk,
      @NonNull LinearLayout leftSpacer, @NonNull LinearLayout okPanel,
      @NonNull LinearLayout rightSpacer) {
    this.rootView = rootView;
    this.bOk = bOk;
    this.leftSpacer = leftSpacer;
    this.okPanel = okPanel;
    this.rightSpacer = rightSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonbarOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonbarOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only lends layout params; addView attaches the root
    // when requested.
    View root = inflater.inflate(R.layout.buttonbar_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonbarOkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.bOk;
      Button bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.leftSpacer;
      LinearLayout leftSpacer = ViewBindings.findChildViewById(rootView, id);
      if (leftSpacer == null) {
        break missingId;
      }

      // okPanel is the root view itself, cast rather than searched for, so it never causes a
      // missing-id failure; okPanel and getRoot return the same object.
      LinearLayout okPanel = (LinearLayout) rootView;

      id = R.id.rightSpacer;
      LinearLayout rightSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rightSpacer == null) {
        break missingId;
      }

      return new ButtonbarOkBinding((LinearLayout) rootView, bOk, leftSpacer, okPanel, rightSpacer);
    }
    // The name has the form package:id/entry, for example ending in :id/rightSpacer when that
    // spacer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
