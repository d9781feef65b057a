/*
 * Gives typed access to a label layout: a LinearLayout root and one name text view. The inflate
 * methods always finish by calling bind, which looks the text view up by id and throws if it is
 * absent, so a returned binding never holds a null view.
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

public final class ZmLayoutPresentUserUnitLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView nameTextView;

  @NonNull
  public static ZmLayoutPresentUserUnitLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutPresentUserUnitLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Attaching happens
    // below, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(AppResources.layout.zm_layout_present_user_unit_label, parent, false);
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

  private ZmLayoutPresentUserUnitLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView nameTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public static ZmLayoutPresentUserUnitLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that after a break it still names the missing view for
    // the message.
    missingId: {
      id = AppResources.ViewIds.nameTextView;
      ZMCommonTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new ZmLayoutPresentUserUnitLabelBinding((LinearLayout) rootView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
