/*
 * Binds the fragment_goto_direct layout, a LinearLayout root holding a sample label and an
 * EditText for the reference. inflate builds the tree and hands it to bind. bind alone wraps a
 * root that is already inflated. It looks up lDirectSample, then tDirectReference, and throws
 * NullPointerException with the resource name of the first one missing.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class FragmentGotoDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lDirectSample;

  @NonNull
  public final EditText tDirectReference;

  private FragmentGotoDirectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lDirectSample, @NonNull EditText tDirectReference) {
    this.rootView = rootView;
    this.lDirectSample = lDirectSample;
    this.tDirectReference = tDirectReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGotoDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGotoDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only provides layout params; addView attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.fragment_goto_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGotoDirectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.lDirectSample;
      TextView lDirectSample = ViewBindings.findChildViewById(rootView, id);
      if (lDirectSample == null) {
        break missingId;
      }

      id = R.id.tDirectReference;
      EditText tDirectReference = ViewBindings.findChildViewById(rootView, id);
      if (tDirectReference == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new FragmentGotoDirectBinding((LinearLayout) rootView, lDirectSample,
          tDirectReference);
    }
    // If only the EditText is missing, id still holds tDirectReference, so the message ends in
    // :id/tDirectReference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
