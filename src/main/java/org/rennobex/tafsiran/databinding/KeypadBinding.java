/*
 * Holds the keypad layout's views: a TableLayout root and twelve required buttons, ten digit
 * buttons plus bDigitC and bDigitSwitch. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up the buttons in a fixed order and constructs the object only when
 * every one is present. The first button that cannot be found ends binding with an exception
 * naming its id, so a returned instance never holds a null button.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class KeypadBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button bDigit0;

  @NonNull
  public final Button bDigit1;

  @NonNull
  public final Button bDigit2;

  @NonNull
  public final Button bDigit3;

  @NonNull
  public final Button bDigit4;

  @NonNull
  public final Button bDigit5;

  @NonNull
  public final Button bDigit6;

  @NonNull
  public final Button bDigit7;

  @NonNull
  public final Button bDigit8;

  @NonNull
  public final Button bDigit9;

  @NonNull
  public final Button bDigitC;

  @NonNull
  public final Button bDigitSwitch;

  /**
   * Private so the only way to get an instance is through bind, after every button has been
   * checked for null.
   */
  private KeypadBinding(@NonNull TableLayout rootView, @NonNull Button bDigit0,
      @NonNull Button bDigit1, @NonNull Button bDigit2, @NonNull Button bDigit3,
      @NonNull Button bDigit4, @NonNull Button bDigit5, @NonNull Button bDigit6,
      @NonNull Button bDigit7, @NonNull Button bDigit8, @NonNull Button bDigit9,
      @NonNull Button bDigitC, @NonNull Button bDigitSwitch) {
    this.rootView = rootView;
    this.bDigit0 = bDigit0;
    this.bDigit1 = bDigit1;
    this.bDigit2 = bDigit2;
    this.bDigit3 = bDigit3;
    this.bDigit4 = bDigit4;
    this.bDigit5 = bDigit5;
    this.bDigit6 = bDigit6;
    this.bDigit7 = bDigit7;
    this.bDigit8 = bDigit8;
    this.bDigit9 = bDigit9;
    this.bDigitC = bDigitC;
    this.bDigitSwitch = bDigitSwitch;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; false keeps the tree detached so the inflater
    // returns the keypad root, and attaching is done below.
    View root = inflater.inflate(R.layout.keypad, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break leaves this block with id naming the lookup that failed; if bDigit0 through bDigit4
    // resolve but bDigit5 does not, the exception names bDigit5 and the six lookups after it are
    // skipped.
    missingId: {
      id = R.id.bDigit0;
      Button bDigit0 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit0 == null) {
        break missingId;
      }

      id = R.id.bDigit1;
      Button bDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit1 == null) {
        break missingId;
      }

      id = R.id.bDigit2;
      Button bDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit2 == null) {
        break missingId;
      }

      id = R.id.bDigit3;
      Button bDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit3 == null) {
        break missingId;
      }

      id = R.id.bDigit4;
      Button bDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit4 == null) {
        break missingId;
      }

      id = R.id.bDigit5;
      Button bDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit5 == null) {
        break missingId;
      }

      id = R.id.bDigit6;
      Button bDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit6 == null) {
        break missingId;
      }

      id = R.id.bDigit7;
      Button bDigit7 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit7 == null) {
        break missingId;
      }

      id = R.id.bDigit8;
      Button bDigit8 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit8 == null) {
        break missingId;
      }

      id = R.id.bDigit9;
      Button bDigit9 = ViewBindings.findChildViewById(rootView, id);
      if (bDigit9 == null) {
        break missingId;
      }

      // The two non-digit buttons are checked last, so they are reported missing only when all ten
      // digit buttons were found.
      id = R.id.bDigitC;
      Button bDigitC = ViewBindings.findChildViewById(rootView, id);
      if (bDigitC == null) {
        break missingId;
      }

      id = R.id.bDigitSwitch;
      Button bDigitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bDigitSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TableLayout; any other root throws
      // ClassCastException.
      return new KeypadBinding((TableLayout) rootView, bDigit0, bDigit1, bDigit2, bDigit3, bDigit4,
          bDigit5, bDigit6, bDigit7, bDigit8, bDigit9, bDigitC, bDigitSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
