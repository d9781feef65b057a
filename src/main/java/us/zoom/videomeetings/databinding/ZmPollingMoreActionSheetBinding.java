/*
 * Binds the zm_polling_more_action_sheet layout to typed fields: a recycler list, a cancel button
 * and a title text view, held beside the layout root. inflate builds the tree and passes the root
 * to bind, which finds the three views by id, stops at the first one that is absent and throws,
 * and otherwise builds the binding through the private constructor. Every field is final and
 * assigned once, so a binding never exists with a view missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingMoreActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMRecyclerView actionList;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmPollingMoreActionSheetBinding inflate( 
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingMoreActionSheetBinding inflate( 
      @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,
       boolean attachToParent) {
    // attach is always false in this call even when attachToParent is true; supplying parent still
    // gives the root layout params that suit it, and the addView below does the attaching, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.zm_polling_more_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout rather than the View type ViewBinding declares, so callers get the
    // root without casting.
    return rootView;
  }

  private ZmPollingMoreActionSheetBinding( @NonNull ConstraintLayout rootView,
       @NonNull ZMRecyclerView actionList,  @NonNull Button btnCancel,
       @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.btnCancel = btnCancel;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmPollingMoreActionSheetBinding bind( @NonNull View rootView) {
    // Holds the id of the lookup last tried; a break out of the labeled block leaves it pointing
    // at the missing view.
    int id;
    missingId: {
      id = R.id.actionList;
      // findChildViewById is generic, so this assignment casts the found view; a view of another
      // class under this id throws ClassCastException instead of yielding null.
      ZMRecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The checks run in the same order as the constructor parameters, and the root is cast to
      // ConstraintLayout here, which fails if the layout root has another type.
      return new ZmPollingMoreActionSheetBinding((ConstraintLayout) rootView, actionList, btnCancel,
          txtTitle);
    }
    // Only the first absent id is reported: with both btnCancel and txtTitle missing, the message
    // names btnCancel alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
