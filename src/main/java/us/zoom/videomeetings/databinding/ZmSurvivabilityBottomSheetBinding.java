/*
 * Wraps a bottom-sheet layout holding two text views so callers can reach them as fields. inflate
 * builds the tree and passes its root to bind. bind looks up both views and throws, naming the
 * first one that is absent; otherwise it builds the binding around the root cast to
 * ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSurvivabilityBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView survivabilityLearnMore;

  @NonNull
  public final TextView survivabilityLearnMoreTip;

  private ZmSurvivabilityBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView survivabilityLearnMore, @NonNull TextView survivabilityLearnMoreTip) {
    this.rootView = rootView;
    this.survivabilityLearnMore = survivabilityLearnMore;
    this.survivabilityLearnMoreTip = survivabilityLearnMoreTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSurvivabilityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSurvivabilityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build suitable layout params; the returned root is
    // the layout's own top view.
    View root = inflater.inflate(AppResources.layout.zm_survivability_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent. Because bind runs after the add, a failed
    // bind leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSurvivabilityBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID in "id" so a missing view can be reported by resource name.
    int id;
    // survivability_learn_more is checked first, so when both views are missing, the message names
    // it rather than the tip.
    missingId: {
      id = AppResources.ViewIds.survivability_learn_more;
      TextView survivabilityLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (survivabilityLearnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.survivability_learn_more_tip;
      TextView survivabilityLearnMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (survivabilityLearnMoreTip == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails with a ClassCastException
      // here, after both lookups have succeeded.
      return new ZmSurvivabilityBottomSheetBinding((ConstraintLayout) rootView,
          survivabilityLearnMore, survivabilityLearnMoreTip);
    }
    // id still holds the ID of the lookup that failed, converted to its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
