/*
 * Holds typed references to the top tab indicator layout: a RelativeLayout root with an ImageView,
 * a LinearLayout and two ZMCommonTextView fields named title and txtNoteBubble. The inflate
 * methods create the view tree and pass it to bind. bind checks that all four children exist
 * before building the binding, so each public field is set once and is non-null afterward.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTabIndicatorTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout imageText;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public final ZMCommonTextView txtNoteBubble;

  @NonNull
  public static ZmTabIndicatorTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTabIndicatorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_tab_indicator_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmTabIndicatorTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout imageText, @NonNull ZMCommonTextView title,
      @NonNull ZMCommonTextView txtNoteBubble) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageText = imageText;
    this.title = title;
    this.txtNoteBubble = txtNoteBubble;
  }

  @NonNull
  public static ZmTabIndicatorTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.icon;
      // findChildViewById looks only among the descendants of rootView, so a matching ID on the
      // root itself would not count.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageText;
      LinearLayout imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoteBubble;
      ZMCommonTextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      return new ZmTabIndicatorTopBinding((RelativeLayout) rootView, icon, imageText, title,
          txtNoteBubble);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message; this
    // line is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
