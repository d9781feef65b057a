/*
 * Loads the spotlight title layout and keeps typed references to its LinearLayout root and the one
 * MaterialCheckBox inside it. Both inflate overloads load the layout and then hand the root to
 * bind. bind finds and checks the child, so a binding exists only when the checkbox was found.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import us.zoom.videomeetings.AppResources;

public final class ZmDailogSpotlightTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public static ZmDailogSpotlightTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDailogSpotlightTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without attaching it. The addView below attaches it only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dailog_spotlight_title_view, parent, false);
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

  private ZmDailogSpotlightTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @NonNull
  public static ZmDailogSpotlightTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored in id before each lookup. If the block is left early, id still names the
    // absent view, and the exception reports that view by resource name.
    missingId: {
      id = AppResources.ViewIds.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with a
      // ClassCastException, not the missing-view exception.
      return new ZmDailogSpotlightTitleViewBinding((LinearLayout) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
