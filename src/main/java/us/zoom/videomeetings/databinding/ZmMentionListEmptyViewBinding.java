/*
 * Binds the mention list's empty-state layout: a ConstraintLayout root with one AppCompatImageView
 * and two ZMTextView children, held in typed final fields. inflate creates the tree from its
 * layout resource and passes it to bind. bind looks up the three children by ID in order. The
 * binding is created only when every child is found; otherwise bind throws a NullPointerException
 * with the missing child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMentionListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mlTvEmptyIcon;

  @NonNull
  public final ZMTextView mlTvEmptyTips;

  @NonNull
  public final ZMTextView mlTvEmptyTipsDesc;

  private ZmMentionListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mlTvEmptyIcon, @NonNull ZMTextView mlTvEmptyTips,
      @NonNull ZMTextView mlTvEmptyTipsDesc) {
    this.rootView = rootView;
    this.mlTvEmptyIcon = mlTvEmptyIcon;
    this.mlTvEmptyTips = mlTvEmptyTips;
    this.mlTvEmptyTipsDesc = mlTvEmptyTipsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMentionListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params; the caller is responsible for
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMentionListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; the conditional addView below
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mention_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMentionListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break carries the failing ID out of the
    // block. For example, if both text views are absent, the error names ml_tv_empty_tips.
    missingId: {
      id = AppResources.ViewIds.ml_tv_empty_icon;
      AppCompatImageView mlTvEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ml_tv_empty_tips;
      ZMTextView mlTvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ml_tv_empty_tips_desc;
      ZMTextView mlTvEmptyTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyTipsDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all children were found.
      return new ZmMentionListEmptyViewBinding((ConstraintLayout) rootView, mlTvEmptyIcon,
          mlTvEmptyTips, mlTvEmptyTipsDesc);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
