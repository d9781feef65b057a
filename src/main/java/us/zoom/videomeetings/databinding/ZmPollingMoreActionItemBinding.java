/*
 * Binds the zm_polling_more_action_item layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up a check box, a text view and a divider under that root
 * and passes them to the private constructor. Because bind is the only path to the constructor and
 * it throws on the first view it cannot find, every instance holds all three views plus the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingMoreActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox actionChecker;

  @NonNull
  public final ZMCommonTextView actionName;

  @NonNull
  public final View divider;

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching, so there is no
   * parent to build the root's layout params from.
   */
  @NonNull
  public static ZmPollingMoreActionItemBinding inflate( 
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingMoreActionItemBinding inflate( 
      @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,
       boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false so the root's layout params
    // are built for that parent, and attaching is done by hand below; attachToParent set to true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_polling_more_action_item, parent, false);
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

  private ZmPollingMoreActionItemBinding( @NonNull ConstraintLayout rootView,
       @NonNull CheckBox actionChecker,  @NonNull ZMCommonTextView actionName,
       @NonNull View divider) {
    this.rootView = rootView;
    this.actionChecker = actionChecker;
    this.actionName = actionName;
    this.divider = divider;
  }

  @NonNull
  public static ZmPollingMoreActionItemBinding bind( @NonNull View rootView) {
    // id is set before each lookup, so after any break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.actionChecker;
      CheckBox actionChecker = ViewBindings.findChildViewById(rootView, id);
      if (actionChecker == null) {
        break missingId;
      }

      id = R.id.actionName;
      ZMCommonTextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ZmPollingMoreActionItemBinding((ConstraintLayout) rootView, actionChecker,
          actionName, divider);
    }
    // Example: if actionChecker is found but actionName is not, id is R.id.actionName here, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
