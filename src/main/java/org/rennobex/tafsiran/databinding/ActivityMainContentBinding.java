/*
 * Binds the activity_main_content layout, a FrameLayout root holding the toolbar, a GotoButton
 * with left and right image buttons, the text ListView, a Floater and a chat floating action
 * button. inflate builds the tree and hands it to bind. bind can also be used on a root that is
 * already inflated, as ActivityMainBinding does with its nested content view. Each required child
 * is looked up by id in a fixed order, and the first absent one aborts binding.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.rennobex.tafsiran.R;

import yuku.alkitab.base.widget.Floater;
import yuku.alkitab.base.widget.GotoButton;

public final class ActivityMainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GotoButton bGoto;

  @NonNull
  public final ImageButton bLeft;

  @NonNull
  public final ImageButton bRight;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final Floater floater;

  @NonNull
  public final ListView lsTexts;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainContentBinding(@NonNull FrameLayout rootView, @NonNull GotoButton bGoto,
      @NonNull ImageButton bLeft, @NonNull ImageButton bRight,
      @NonNull FloatingActionButton fabChat, @NonNull Floater floater, @NonNull ListView lsTexts,
      @NonNull FrameLayout overlayContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bGoto = bGoto;
    this.bLeft = bLeft;
    this.bRight = bRight;
    this.fabChat = fabChat;
    this.floater = floater;
    this.lsTexts = lsTexts;
    this.overlayContainer = overlayContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; the explicit addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several are missing: bGoto is
      // checked first and toolbar last.
      id = R.id.bGoto;
      GotoButton bGoto = ViewBindings.findChildViewById(rootView, id);
      if (bGoto == null) {
        break missingId;
      }

      id = R.id.bLeft;
      ImageButton bLeft = ViewBindings.findChildViewById(rootView, id);
      if (bLeft == null) {
        break missingId;
      }

      id = R.id.bRight;
      ImageButton bRight = ViewBindings.findChildViewById(rootView, id);
      if (bRight == null) {
        break missingId;
      }

      id = R.id.fabChat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.floater;
      Floater floater = ViewBindings.findChildViewById(rootView, id);
      if (floater == null) {
        break missingId;
      }

      id = R.id.lsTexts;
      ListView lsTexts = ViewBindings.findChildViewById(rootView, id);
      if (lsTexts == null) {
        break missingId;
      }

      // overlayContainer is the root itself, so it needs no lookup and is the same FrameLayout
      // object that getRoot returns.
      FrameLayout overlayContainer = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different root class throws
      // ClassCastException.
      return new ActivityMainContentBinding((FrameLayout) rootView, bGoto, bLeft, bRight, fabChat,
          floater, lsTexts, overlayContainer, toolbar);
    }
    // Turns the failing id into its package:id/entry name for the message, for example a name
    // ending in :id/lsTexts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
