/*
 * Holds typed references to the thirty child views of the recent session buddy list layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass the new root to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks the views up one at a
 * time in a fixed order and stops at the first id it cannot find. It then throws
 * NullPointerException carrying that id's resource name, so an instance exists only when every
 * bound view is present. Several fields are declared as custom widget classes, and the layout must
 * place views of those classes, or subclasses, under the matching ids for bind to succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionsRecyclerView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * Every public field is final and set once by the private constructor, so reading a field never
 * repeats a lookup and always returns the view found at bind time.
 */
public final class ZmMmRecentSessionBuddyListBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a layout whose top element is
   * another type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel2, btnOK and btnOK2 are separate views under separate ids. bind requires each of
   * them, so removing any one from the layout makes every bind fail.
   */
  @NonNull
  public final Button btnCancel2;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnOK2;

  /**
   * Declared as plain EditText, while edtSelected is a ZMEditText. The declared type is what bind
   * casts to, so any EditText subclass may sit under this id.
   */
  @NonNull
  public final EditText chatTopicEditText;

  /**
   * Typed as plain View, so any widget class under this id passes the lookup without a cast
   * failure; searchBarDivideLine is typed the same way.
   */
  @NonNull
  public final View createChannelDividerView;

  /**
   * This field and the next four create_channel views are independent lookups, checked in
   * declaration order, so if several are absent only the first is named in the exception.
   */
  @NonNull
  public final ZMPrismEditText createChannelEditText;

  @NonNull
  public final ZMPrismTextView createChannelErrorTextView;

  @NonNull
  public final ZMPrismImageView createChannelIndicatorImageView;

  @NonNull
  public final ZMPrismConstraintLayout createChannelPanel;

  @NonNull
  public final ZMEditText edtSelected;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final TextView existingMUCHeader;

  /**
   * Plain RecyclerView, whereas sessionsListView is declared as the
   * MMSelectRecentSessionsRecyclerView subclass so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final RecyclerView existingMUCRecyclerView;

  @NonNull
  public final LinearLayout inviteByLinkLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout processLinear;

  @NonNull
  public final TextView recentView;

  @NonNull
  public final LinearLayout resetLinkLayout;

  @NonNull
  public final TextView resetLinkTextView;

  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final TextView selectContactHintTv;

  @NonNull
  public final MMSelectRecentSessionsRecyclerView sessionsListView;

  /**
   * topBar and topBar2 have different declared classes and different ids, and bind requires both
   * to be present.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout topBar2;

  @NonNull
  public final TextView tvInviteByLink;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTipsCenter;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle2;

  /**
   * Called only from bind once all thirty lookups have succeeded. The arguments arrive in lookup
   * order and are stored with no further checks.
   */
  private ZmMmRecentSessionBuddyListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel2, @NonNull Button btnOK, @NonNull Button btnOK2,
      @NonNull EditText chatTopicEditText, @NonNull View createChannelDividerView,
      @NonNull ZMPrismEditText createChannelEditText,
      @NonNull ZMPrismTextView createChannelErrorTextView,
      @NonNull ZMPrismImageView createChannelIndicatorImageView,
      @NonNull ZMPrismConstraintLayout createChannelPanel, @NonNull ZMEditText edtSelected,
      @NonNull EditText edtUnVisible, @NonNull LinearLayout emptyLinear,
      @NonNull TextView existingMUCHeader, @NonNull RecyclerView existingMUCRecyclerView,
      @NonNull LinearLayout inviteByLinkLayout, @NonNull FrameLayout listContainer,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout processLinear,
      @NonNull TextView recentView, @NonNull LinearLayout resetLinkLayout,
      @NonNull TextView resetLinkTextView, @NonNull View searchBarDivideLine,
      @NonNull TextView selectContactHintTv,
      @NonNull MMSelectRecentSessionsRecyclerView sessionsListView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMIOSStyleTitlebarLayout topBar2,
      @NonNull TextView tvInviteByLink, @NonNull TextView txtEmptyView,
      @NonNull TextView txtIBTipsCenter, @NonNull ZMDynTextSizeTextView txtTitle2) {
    this.rootView = rootView;
    this.btnCancel2 = btnCancel2;
    this.btnOK = btnOK;
    this.btnOK2 = btnOK2;
    this.chatTopicEditText = chatTopicEditText;
    this.createChannelDividerView = createChannelDividerView;
    this.createChannelEditText = createChannelEditText;
    this.createChannelErrorTextView = createChannelErrorTextView;
    this.createChannelIndicatorImageView = createChannelIndicatorImageView;
    this.createChannelPanel = createChannelPanel;
    this.edtSelected = edtSelected;
    this.edtUnVisible = edtUnVisible;
    this.emptyLinear = emptyLinear;
    this.existingMUCHeader = existingMUCHeader;
    this.existingMUCRecyclerView = existingMUCRecyclerView;
    this.inviteByLinkLayout = inviteByLinkLayout;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.processLinear = processLinear;
    this.recentView = recentView;
    this.resetLinkLayout = resetLinkLayout;
    this.resetLinkTextView = resetLinkTextView;
    this.searchBarDivideLine = searchBarDivideLine;
    this.selectContactHintTv = selectContactHintTv;
    this.sessionsListView = sessionsListView;
    this.topBar = topBar;
    this.topBar2 = topBar2;
    this.tvInviteByLink = tvInviteByLink;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTipsCenter = txtIBTipsCenter;
    this.txtTitle2 = txtTitle2;
  }

  /**
   * Returns the same object passed to bind, typed as LinearLayout instead of the plain View of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmRecentSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: no layout params are built from a container
    // and the new view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmRecentSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new layout root. With true it would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_mm_recent_session_buddy_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmRecentSessionBuddyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, skipping the
    // constructor call, with id still holding the id that was not found.
    missingId: {
      id = us.zoom.videomeetings.R.id.btnCancel2;
      // findChildViewById is generic, so assigning its result to a Button casts the found view. A
      // view of another class under this id throws ClassCastException here instead of reaching the
      // missing-id path.
      Button btnCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel2 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.btnOK2;
      Button btnOK2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOK2 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.chatTopicEditText;
      EditText chatTopicEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatTopicEditText == null) {
        break missingId;
      }

      // Fields map to ids exactly as written in the layout. Here createChannelDividerView reads
      // create_channel_divider_view, while others such as btnOK keep the field's spelling, so
      // renaming an id means editing its lookup by hand.
      id = us.zoom.videomeetings.R.id.create_channel_divider_view;
      View createChannelDividerView = ViewBindings.findChildViewById(rootView, id);
      if (createChannelDividerView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.create_channel_edit_text;
      ZMPrismEditText createChannelEditText = ViewBindings.findChildViewById(rootView, id);
      if (createChannelEditText == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.create_channel_error_text_view;
      ZMPrismTextView createChannelErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (createChannelErrorTextView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.create_channel_indicator_image_view;
      ZMPrismImageView createChannelIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (createChannelIndicatorImageView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.create_channel_panel;
      ZMPrismConstraintLayout createChannelPanel = ViewBindings.findChildViewById(rootView, id);
      if (createChannelPanel == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.edtSelected;
      ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.edtUnVisible;
      EditText edtUnVisible = ViewBindings.findChildViewById(rootView, id);
      if (edtUnVisible == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.existingMUCHeader;
      TextView existingMUCHeader = ViewBindings.findChildViewById(rootView, id);
      if (existingMUCHeader == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.existingMUCRecyclerView;
      RecyclerView existingMUCRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (existingMUCRecyclerView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.invite_by_link_layout;
      LinearLayout inviteByLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteByLinkLayout == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.processLinear;
      LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.recent_view;
      TextView recentView = ViewBindings.findChildViewById(rootView, id);
      if (recentView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.reset_link_layout;
      LinearLayout resetLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLinkLayout == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.reset_link_text_view;
      TextView resetLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetLinkTextView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.select_contact_hint_tv;
      TextView selectContactHintTv = ViewBindings.findChildViewById(rootView, id);
      if (selectContactHintTv == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.sessionsListView;
      MMSelectRecentSessionsRecyclerView sessionsListView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsListView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.topBar2;
      ZMIOSStyleTitlebarLayout topBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.tvInviteByLink;
      TextView tvInviteByLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteByLink == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.txtIBTipsCenter;
      TextView txtIBTipsCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtIBTipsCenter == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.txtTitle2;
      ZMDynTextSizeTextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // Reached only when all thirty views were found. The LinearLayout cast runs after every
      // lookup, so a root of the wrong type fails with ClassCastException only at this point.
      return new ZmMmRecentSessionBuddyListBinding((LinearLayout) rootView, btnCancel2, btnOK,
          btnOK2, chatTopicEditText, createChannelDividerView, createChannelEditText,
          createChannelErrorTextView, createChannelIndicatorImageView, createChannelPanel, edtSelected,
          edtUnVisible, emptyLinear, existingMUCHeader, existingMUCRecyclerView, inviteByLinkLayout,
          listContainer, panelConnectionAlert, processLinear, recentView, resetLinkLayout,
          resetLinkTextView, searchBarDivideLine, selectContactHintTv, sessionsListView, topBar,
          topBar2, tvInviteByLink, txtEmptyView, txtIBTipsCenter, txtTitle2);
    }
    // Converts the failed numeric id to its resource name; for example, a missing txtTitle2 gives
    // a message ending in id/txtTitle2.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it, and a layout lacking any
    // bound view fails when bind is called rather than later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
