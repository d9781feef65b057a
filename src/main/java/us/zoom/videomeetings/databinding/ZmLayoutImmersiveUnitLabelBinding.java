/*
 * Gives typed access to a small label layout: a LinearLayout root holding one ZMCommonTextView.
 * inflate builds the view tree and hands it to bind, which must find nameTextView under the root
 * before any binding exists, so getRoot and nameTextView never return null.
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

public final class ZmLayoutImmersiveUnitLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView nameTextView;

  @NonNull
  public static ZmLayoutImmersiveUnitLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutImmersiveUnitLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is a separate step below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_layout_immersive_unit_label, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind( root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLayoutImmersiveUnitLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView nameTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public static ZmLayoutImmersiveUnitLabelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.nameTextView;
      ZMCommonTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // With one required child, the missing-view exception can only name nameTextView; a root
      // that is not a LinearLayout fails at this cast instead.
      return new ZmLayoutImmersiveUnitLabelBinding((LinearLayout) rootView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
