/*
 * Binds the zm_message_below_new_comment layout, whose root is a RelativeLayout holding one
 * TextView; both inflate overloads inflate without attaching and then bind the inflated root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageBelowNewCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lable;

  /**
   * Same object as the root, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout panelMsgLayout;

  private ZmMessageBelowNewCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lable, @NonNull RelativeLayout panelMsgLayout) {
    this.rootView = rootView;
    this.lable = lable;
    this.panelMsgLayout = panelMsgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageBelowNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageBelowNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false defers attaching; with
    // attachToParent true, a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_message_below_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageBelowNewCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      RelativeLayout panelMsgLayout = (RelativeLayout) rootView;

      return new ZmMessageBelowNewCommentBinding((RelativeLayout) rootView, lable, panelMsgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
