/*
 * Binds the delegate info screen layout, whose root is a FrameLayout, to typed references to its
 * list, tip layer and top bar. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already-inflated root to bind. Both routes end in bind, which looks up each
 * child by ID and only then calls the private constructor, so a returned binding always holds all
 * three views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsDelegateInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvDelegates;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmPbxSmsDelegateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsDelegateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching happens explicitly below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_delegate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmPbxSmsDelegateInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvDelegates, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.rvDelegates = rvDelegates;
    this.tipLayer = tipLayer;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmPbxSmsDelegateInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last searched, so when a lookup returns null the break leaves it on
    // the missing view and the message below names it. Lookups run in field order, so the first
    // absent view is the one reported.
    missingId: {
      id = AppResources.ViewIds.rv_delegates;
      RecyclerView rvDelegates = ViewBindings.findChildViewById(rootView, id);
      if (rvDelegates == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast, not checked: a layout whose root is not a FrameLayout fails here with a
      // ClassCastException.
      return new ZmPbxSmsDelegateInfoBinding((FrameLayout) rootView, rvDelegates, tipLayer, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
