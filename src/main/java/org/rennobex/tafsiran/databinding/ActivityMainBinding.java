/*
 * Binds the activity_main layout, a DrawerLayout root that holds the main content and the left
 * drawer. The content child is passed to ActivityMainContentBinding.bind, which checks its own
 * views, and the drawer child is passed to LeftDrawerBinding.bind. Use inflate to build the tree,
 * or bind on an existing root. Required ids are checked in order, and the first absent one is
 * named in a NullPointerException.
 */
package org.rennobex.tafsiran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.rennobex.tafsiran.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ActivityMainContentBinding activityMainContent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LeftDrawerBinding leftDrawer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ActivityMainContentBinding activityMainContent,
      @NonNull DrawerLayout drawerLayout, @NonNull LeftDrawerBinding leftDrawer) {
    this.rootView = rootView;
    this.activityMainContent = activityMainContent;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; addView follows only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.activityMainContent;
      View activityMainContent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContent == null) {
        break missingId;
      }
      ActivityMainContentBinding binding_activityMainContent = ActivityMainContentBinding.bind(activityMainContent);

      // drawerLayout is the root view itself, cast rather than looked up, so no missing-id check
      // applies to it.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.leftDrawer;
      View leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }
      LeftDrawerBinding binding_leftDrawer = LeftDrawerBinding.bind(leftDrawer);

      return new ActivityMainBinding((DrawerLayout) rootView, binding_activityMainContent,
          drawerLayout, binding_leftDrawer);
    }
    // The message carries the full resource name, such as one ending in :id/leftDrawer when that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
