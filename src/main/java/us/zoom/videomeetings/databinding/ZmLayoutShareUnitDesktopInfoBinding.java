/*
 * Gives typed access to a screen info layout: a LinearLayout root holding one text view. inflate
 * builds the layout, optionally attaches it and hands it to bind, which finds the text view by id
 * or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutShareUnitDesktopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtScreenInfo;

  @NonNull
  public static ZmLayoutShareUnitDesktopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so addView is skipped and no parent is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutShareUnitDesktopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_share_unit_desktop_info, parent, false);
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

  private ZmLayoutShareUnitDesktopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtScreenInfo) {
    this.rootView = rootView;
    this.txtScreenInfo = txtScreenInfo;
  }

  @NonNull
  public static ZmLayoutShareUnitDesktopInfoBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single lookup, so on a break id can only be txtScreenInfo and the message
    // always names it.
    missingId: {
      id = AppResources.ViewIds.txtScreenInfo;
      ZMCommonTextView txtScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenInfo == null) {
        break missingId;
      }

      // Casting to LinearLayout makes a different root type fail with ClassCastException after the
      // child was already found.
      return new ZmLayoutShareUnitDesktopInfoBinding((LinearLayout) rootView, txtScreenInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
