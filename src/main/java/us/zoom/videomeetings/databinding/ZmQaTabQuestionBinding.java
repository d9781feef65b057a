/*
 * Gives typed, non-null access to five child views of the zm_qa_tab_question layout, whose root
 * must be a RelativeLayout. inflate builds the tree and passes the root to bind. bind checks the
 * ids hint, panelNoItemMsg, recyclerView, txtMsg and txtMsg2 in that order and throws a
 * NullPointerException naming the first one missing. ZmQaTabFragmentBinding repeats these ids and
 * types for another layout, and the two classes share no code.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmQaTabQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMAlertView hint;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public final ZMCommonTextView txtMsg2;

  /**
   * Only bind calls this. txtMsg and txtMsg2 are both ZMCommonTextView, so the compiler does not
   * check their order in bind's call.
   */
  private ZmQaTabQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ZMAlertView hint,
      @NonNull LinearLayout panelNoItemMsg, @NonNull RecyclerView recyclerView,
      @NonNull ZMCommonTextView txtMsg, @NonNull ZMCommonTextView txtMsg2) {
    this.rootView = rootView;
    this.hint = hint;
    this.panelNoItemMsg = panelNoItemMsg;
    this.recyclerView = recyclerView;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
  }

  /**
   * Returns the same RelativeLayout that bind was given, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaTabQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaTabQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. If attachToParent is true, parent must be
    // non-null, or addView below throws.
    View root = inflater.inflate(AppResources.layout.zm_qa_tab_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaTabQuestionBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // A break here skips the return and reaches the throw with id set by the failing lookup. For
    // example, id holds recyclerView's id if hint and panelNoItemMsg were found but recyclerView
    // was not.
    missingId: {
      id = AppResources.ViewIds.hint;
      ZMAlertView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsg2;
      ZMCommonTextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      return new ZmQaTabQuestionBinding((RelativeLayout) rootView, hint, panelNoItemMsg,
          recyclerView, txtMsg, txtMsg2);
    }
    // If the id is unknown to the root's resources, getResourceName throws
    // Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
