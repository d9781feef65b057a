/*
 * Gives typed, non-null access to the thread-info layout: a LinearLayout root plus 15 child views
 * such as option rows, setting categories, text buttons and a top bar. Both inflate methods create
 * the tree and pass it to bind, which finds each child by id and builds the instance through the
 * private constructor. A single missing child makes bind throw, so a returned binding is always
 * complete, and it holds nothing besides these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxChatmailThreadInfoBinding implements ViewBinding {
  /**
   * The root view, kept private and handed out through getRoot; it is the exact view given to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextView btnAddMembers;

  @NonNull
  public final ZMPrismTextView btnAssignOwner;

  @NonNull
  public final ZMPrismTextView btnDeleteConversation;

  @NonNull
  public final ZMPrismTextView btnLeaveConversation;

  @NonNull
  public final ZMSettingsCategory catAssignOwner;

  @NonNull
  public final ZMSettingsCategory catManageConversation;

  @NonNull
  public final ZMSettingsCategory catMembers;

  @NonNull
  public final ZMSettingsCategory catTopics;

  @NonNull
  public final ZMPrismImageView ivMembersArrow;

  @NonNull
  public final ZMPrismImageView ivTopicArrow;

  @NonNull
  public final ZMPrismLinearLayout optionDisplayLocation;

  @NonNull
  public final ZMPrismLinearLayout optionMembers;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView tvMembers;

  @NonNull
  public final ZMPrismTextView tvTopic;

  /**
   * Only bind calls this, after confirming each lookup returned a view, so no field is ever null;
   * several parameters share a type, so the argument order must follow the fields exactly or views
   * would be silently cross-wired.
   */
  private ZmPbxChatmailThreadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismTextView btnAddMembers, @NonNull ZMPrismTextView btnAssignOwner,
      @NonNull ZMPrismTextView btnDeleteConversation,
      @NonNull ZMPrismTextView btnLeaveConversation,
      @NonNull ZMSettingsCategory catAssignOwner,
      @NonNull ZMSettingsCategory catManageConversation, @NonNull ZMSettingsCategory catMembers,
      @NonNull ZMSettingsCategory catTopics, @NonNull ZMPrismImageView ivMembersArrow,
      @NonNull ZMPrismImageView ivTopicArrow,
      @NonNull ZMPrismLinearLayout optionDisplayLocation,
      @NonNull ZMPrismLinearLayout optionMembers, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView tvMembers, @NonNull ZMPrismTextView tvTopic) {
    this.rootView = rootView;
    this.btnAddMembers = btnAddMembers;
    this.btnAssignOwner = btnAssignOwner;
    this.btnDeleteConversation = btnDeleteConversation;
    this.btnLeaveConversation = btnLeaveConversation;
    this.catAssignOwner = catAssignOwner;
    this.catManageConversation = catManageConversation;
    this.catMembers = catMembers;
    this.catTopics = catTopics;
    this.ivMembersArrow = ivMembersArrow;
    this.ivTopicArrow = ivTopicArrow;
    this.optionDisplayLocation = optionDisplayLocation;
    this.optionMembers = optionMembers;
    this.topBar = topBar;
    this.tvMembers = tvMembers;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind was given, which is the inflated tree when created through inflate.
    return rootView;
  }

  @NonNull
  public static ZmPbxChatmailThreadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root has no container-derived layout params; the caller is
    // responsible for adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailThreadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets LayoutInflater create matching layout params for the root, while
    // attachToRoot false keeps the inflater from attaching it and returning the parent instead.
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_thread_info, parent, false);
    // Attachment happens here by hand; with attachToParent true the parent must not be null, since
    // addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxChatmailThreadInfoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failure path after it still sees the id of the lookup
    // that came back null.
    int id;
    // Each lookup records its id first and breaks out on null, so the first absent view in this
    // order is the one named; for example, if catTopics is missing, the four buttons and three
    // earlier categories bind, id holds catTopics's id, and control goes to the throw.
    missingId: {
      id = AppResources.ViewIds.btnAddMembers;
      // The search covers only descendants of rootView and gives null if rootView is not a
      // ViewGroup; a match of the wrong class fails with ClassCastException instead of the
      // missing-id error.
      ZMPrismTextView btnAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAssignOwner;
      ZMPrismTextView btnAssignOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignOwner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDeleteConversation;
      ZMPrismTextView btnDeleteConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteConversation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeaveConversation;
      ZMPrismTextView btnLeaveConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveConversation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catAssignOwner;
      ZMSettingsCategory catAssignOwner = ViewBindings.findChildViewById(rootView, id);
      if (catAssignOwner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catManageConversation;
      ZMSettingsCategory catManageConversation = ViewBindings.findChildViewById(rootView, id);
      if (catManageConversation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catMembers;
      ZMSettingsCategory catMembers = ViewBindings.findChildViewById(rootView, id);
      if (catMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catTopics;
      ZMSettingsCategory catTopics = ViewBindings.findChildViewById(rootView, id);
      if (catTopics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivMembersArrow;
      ZMPrismImageView ivMembersArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMembersArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivTopicArrow;
      ZMPrismImageView ivTopicArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDisplayLocation;
      ZMPrismLinearLayout optionDisplayLocation = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMembers;
      ZMPrismLinearLayout optionMembers = ViewBindings.findChildViewById(rootView, id);
      if (optionMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMembers;
      ZMPrismTextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTopic;
      ZMPrismTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all 15 children were found.
      return new ZmPbxChatmailThreadInfoBinding((LinearLayout) rootView, btnAddMembers,
          btnAssignOwner, btnDeleteConversation, btnLeaveConversation, catAssignOwner,
          catManageConversation, catMembers, catTopics, ivMembersArrow, ivTopicArrow,
          optionDisplayLocation, optionMembers, topBar, tvMembers, tvTopic);
    }
    // The numeric id is converted to its resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
