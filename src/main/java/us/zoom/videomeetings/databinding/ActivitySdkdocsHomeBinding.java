/*
 * Binds the SDK docs home layout, whose ConstraintLayout root is exposed both through getRoot and
 * through main. inflate loads the layout and passes its root to bind, which looks up no children.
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

public final class ActivitySdkdocsHomeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Holds the same object as rootView, since bind fills it from the root.
 */
@NonNull
public final ConstraintLayout main;

@NonNull
public static ActivitySdkdocsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * A true attachToParent needs a non-null parent, which receives the root as its last child.
 */
@NonNull
public static ActivitySdkdocsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_sdkdocs_home, parent, false);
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

  private ActivitySdkdocsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

@NonNull
public static ActivitySdkdocsHomeBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root throws a NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is not searched as a child but cast. A root of another type throws
    // ClassCastException here.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivitySdkdocsHomeBinding((ConstraintLayout) rootView, main);
  }
}
