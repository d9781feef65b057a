/*
 * Binds a layout whose root is a MessageMultiFileImprovementsLayout and which exposes no child
 * views, so the binding only offers that root with its concrete type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;

public final class ZmMessageMultipleFilesImprovementsViewBinding implements ViewBinding {
  @NonNull
  private final MessageMultiFileImprovementsLayout rootView;

  private ZmMessageMultipleFilesImprovementsViewBinding(
      @NonNull MessageMultiFileImprovementsLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MessageMultiFileImprovementsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageMultipleFilesImprovementsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageMultipleFilesImprovementsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is set, which then needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_message_multiple_files_improvements_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageMultipleFilesImprovementsViewBinding bind(@NonNull View rootView) {
    // With no children to look up, bind checks only for null and then relies on the cast, which
    // throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMessageMultipleFilesImprovementsViewBinding((MessageMultiFileImprovementsLayout) rootView);
  }
}
