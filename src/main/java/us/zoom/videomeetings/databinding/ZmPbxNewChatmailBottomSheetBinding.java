/*
 * Gives typed access to the views of the zm_pbx_new_chatmail_bottom_sheet layout: a
 * ZMPrismLinearLayout root holding two ZMPrismEditTexts, a nested ZMPrismLinearLayout, a
 * ZMPrismRecyclerView and a ZMPrismTextView. inflate builds the tree and hands its root to bind.
 * bind finds the five children by id in order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxNewChatmailBottomSheetBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; unlike layoutInfoSetting, it is not one of the looked-up
   * children.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismEditText etConversationTopic;

  @NonNull
  public final ZMPrismEditText etSelectedContact;

  @NonNull
  public final ZMPrismLinearLayout layoutInfoSetting;

  @NonNull
  public final ZMPrismRecyclerView rvContactList;

  @NonNull
  public final ZMPrismTextView tvWarning;

  /**
   * Private, so every instance is made by bind with all five views found.
   */
  private ZmPbxNewChatmailBottomSheetBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismEditText etConversationTopic, @NonNull ZMPrismEditText etSelectedContact,
      @NonNull ZMPrismLinearLayout layoutInfoSetting, @NonNull ZMPrismRecyclerView rvContactList,
      @NonNull ZMPrismTextView tvWarning) {
    this.rootView = rootView;
    this.etConversationTopic = etConversationTopic;
    this.etSelectedContact = etSelectedContact;
    this.layoutInfoSetting = layoutInfoSetting;
    this.rvContactList = rvContactList;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxNewChatmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxNewChatmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; attaching is
    // a separate addView step.
    View root = inflater.inflate(R.layout.zm_pbx_new_chatmail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxNewChatmailBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // A failed lookup breaks to the throw. For example, if rvContactList is absent, id is left as
    // R.id.rvContactList and tvWarning is never searched.
    missingId: {
      id = R.id.etConversationTopic;
      ZMPrismEditText etConversationTopic = ViewBindings.findChildViewById(rootView, id);
      if (etConversationTopic == null) {
        break missingId;
      }

      id = R.id.etSelectedContact;
      ZMPrismEditText etSelectedContact = ViewBindings.findChildViewById(rootView, id);
      if (etSelectedContact == null) {
        break missingId;
      }

      id = R.id.layoutInfoSetting;
      ZMPrismLinearLayout layoutInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoSetting == null) {
        break missingId;
      }

      id = R.id.rvContactList;
      ZMPrismRecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      ZMPrismTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout; another root type throws ClassCastException here,
      // after all five lookups have passed.
      return new ZmPbxNewChatmailBottomSheetBinding((ZMPrismLinearLayout) rootView,
          etConversationTopic, etSelectedContact, layoutInfoSetting, rvContactList, tvWarning);
    }
    // Resolves id to a name such as package:id/rvContactList, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
