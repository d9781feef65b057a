/*
 * Binds the new meeting layout, a ConstraintLayout root whose one required child is itself bound
 * by ActivityFoldableConfBinding. The inflate overloads inflate the layout and pass the root to
 * bind, which finds that child, builds the nested binding from it and stores only the nested
 * binding, not the raw child view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSdkNewMeetingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityFoldableConfBinding rootLayout;

  @NonNull
  public static ZmSdkNewMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; the root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_sdk_new_meeting_layout, parent, false);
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

  private ZmSdkNewMeetingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityFoldableConfBinding rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.rootLayout;

    // The child is fetched as a plain View because its typed fields come from the nested binding;
    // only its presence is checked here.
    View rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The child view is handed to the nested binding's bind, so the nested layout's views are
    // resolved there, and this binding keeps that result as rootLayout.
    ActivityFoldableConfBinding binding_rootLayout = ActivityFoldableConfBinding.bind(rootLayout);

    return new ZmSdkNewMeetingLayoutBinding((ConstraintLayout) rootView, binding_rootLayout);
  }
}
