/*
 * Binds the privacy disclaimer layout, which exposes only its ConstraintLayout root. inflate loads
 * the layout and passes its root to bind, which looks up no children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ActivityPrivacyDisclaimerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public static ActivityPrivacyDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * A true attachToParent needs a non-null parent, which gets the root appended as its last child.
 */
@NonNull
public static ActivityPrivacyDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_privacy_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityPrivacyDisclaimerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

@NonNull
public static ActivityPrivacyDisclaimerBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only null guard. A null root throws a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityPrivacyDisclaimerBinding((ConstraintLayout) rootView);
  }
}
