/*
 * Gives typed access to the views of the zm_join_bo layout, whose root is a LinearLayout holding a
 * back image, a join button, a title bar, a title text and a RecyclerView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by ID and builds the
 * instance only when all five are found; otherwise it throws. The view fields are final and set
 * once in the private constructor, so a binding that exists always holds all of its views.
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

public final class ZmJoinBoBinding implements ViewBinding {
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
  public final RecyclerView zmJoinBOlist;

  @NonNull
  public static ZmJoinBoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root rather than the parent. The root is then
    // added by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_join_bo, parent, false);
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

  private ZmJoinBoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull Button btnJoinBO, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTitle, @NonNull RecyclerView zmJoinBOlist) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnJoinBO = btnJoinBO;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.zmJoinBOlist = zmJoinBOlist;
  }

  @NonNull
  public static ZmJoinBoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // The first null lookup breaks out of the block, skipping the remaining lookups and the
    // constructor, with id still holding that view's ID. For example, if btnBack and btnJoinBO are
    // found but panelTitleBar is not, the message names panelTitleBar.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnJoinBO;
      Button btnJoinBO = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinBO == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmJoinBOlist;
      RecyclerView zmJoinBOlist = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinBOlist == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ZmJoinBoBinding((LinearLayout) rootView, btnBack, btnJoinBO, panelTitleBar,
          txtTitle, zmJoinBOlist);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
