/*
 * Binds the zm_join_newbo layout, exposing its LinearLayout root and six required children: a back
 * image, a join button, a title bar, a title text, a warning container and a RecyclerView. inflate
 * creates the view tree and hands it to bind. bind searches the root's children for each id in
 * turn and constructs the binding only once all six are found. The fields are final and set once
 * in the private constructor, so a binding stays tied to the view tree it was created from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinNewboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnJoinBO;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final LinearLayout viewWarning;

  @NonNull
  public final RecyclerView zmJoinBOlist;

  @NonNull
  public static ZmJoinNewboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is appended as the parent's last child after inflation.
   * The binding still refers to the inflated root, not to the parent.
   */
  @NonNull
  public static ZmJoinNewboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_join_newbo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmJoinNewboBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull Button btnJoinBO, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTitle, @NonNull LinearLayout viewWarning,
      @NonNull RecyclerView zmJoinBOlist) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnJoinBO = btnJoinBO;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewWarning = viewWarning;
    this.zmJoinBOlist = zmJoinBOlist;
  }

  @NonNull
  public static ZmJoinNewboBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Six lookups run in order. If btnJoinBO is missing, the break leaves id at
    // AppResources.ids.btnJoinBO and the later ids are never searched.
    missingId: {
      id = AppResources.ids.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ids.btnJoinBO;
      Button btnJoinBO = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinBO == null) {
        break missingId;
      }

      id = AppResources.ids.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ids.viewWarning;
      LinearLayout viewWarning = ViewBindings.findChildViewById(rootView, id);
      if (viewWarning == null) {
        break missingId;
      }

      id = AppResources.ids.zmJoinBOlist;
      RecyclerView zmJoinBOlist = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinBOlist == null) {
        break missingId;
      }

      // All six children have resolved by this point. The root is cast to LinearLayout, so a root
      // of another type throws ClassCastException here instead of the missing-view error.
      return new ZmJoinNewboBinding((LinearLayout) rootView, btnBack, btnJoinBO, panelTitleBar,
          txtTitle, viewWarning, zmJoinBOlist);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
