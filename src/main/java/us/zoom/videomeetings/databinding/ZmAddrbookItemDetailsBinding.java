/*
 * Inflates a detail screen whose root is a FrameLayout and resolves its title bar, info panels,
 * text fields, lists and buttons into public final fields. Both inflate overloads end in bind.
 * bind looks up every child by id in a fixed order and throws on the first one absent, so the
 * private constructor only ever receives non-null views. After that, callers read the fields
 * directly. The binding holds no state beyond these references and changes none of them after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Instances come only from bind, since the constructor is private. Each instance holds the views
 * of one inflated tree, so binding two inflated copies gives two independent sets of references.
 */
public final class ZmAddrbookItemDetailsBinding implements ViewBinding {
  /**
   * This is the inflated root itself. getRoot returns it with its concrete FrameLayout type
   * instead of plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once in the constructor and exposed without a getter. The binding
   * never reassigns or clears them, so they keep pointing at the same views even after the root is
   * detached.
   */
  @NonNull
  public final Button addContactBtn;

  @NonNull
  public final Button addToZoomContactBtn;

  /**
   * Fields typed as plain View, such as this divider, accept any widget class carrying the id, so
   * changing the divider's class in the layout does not break bind.
   */
  @NonNull
  public final View addToZoomContactLineDivider;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final View bottomLineDivider;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final AppCompatImageView btnMeetingsAicPlus;

  @NonNull
  public final ImageButton btnMoreOpts;

  /**
   * bind also reaches views nested inside this scroll container, because the search runs through
   * all descendants, not only direct children of the root.
   */
  @NonNull
  public final NestedScrollView contentView;

  /**
   * This is one of two RecyclerView fields, the other being zmMmAddrBookDetailActionList. bind
   * attaches no adapter or layout manager to either, so the caller must set them up.
   */
  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final LinearLayout layoutAddToZoomContact;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final View midLineDivider;

  @NonNull
  public final LinearLayout panelJobTitle;

  @NonNull
  public final LinearLayout panelLocation;

  @NonNull
  public final LinearLayout panelManager;

  @NonNull
  public final LinearLayout panelPresence;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final LinearLayout panelUserInfo;

  @NonNull
  public final LinearLayout panelWorkLocation;

  @NonNull
  public final LinearLayout pannelCompany;

  @NonNull
  public final LinearLayout pannelDepartment;

  @NonNull
  public final LinearLayout pannelTimeZone;

  @NonNull
  public final TextView profileInformation;

  @NonNull
  public final LinearLayout profileVisibilityLinear;

  @NonNull
  public final TextView profileVisibilityStatus;

  @NonNull
  public final ZMPrismTextView robotIcon;

  /**
   * This holds the stub object, not what it inflates. After ViewStub.inflate, the caller must use
   * the view that inflate returns.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtCustomStatus;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final TextView txtJobTitle;

  @NonNull
  public final ZMTextView txtLocation;

  @NonNull
  public final TextView txtManager;

  @NonNull
  public final TextView txtPresence;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public final TextView txtScreenSubName;

  @NonNull
  public final TextView txtTimeZone;

  /**
   * This field is typed as LinearLayout, so calls on it use the LinearLayout API and need a cast
   * for anything narrower.
   */
  @NonNull
  public final LinearLayout txtTitle;

  @NonNull
  public final TextView txtWorkLocation;

  @NonNull
  public final RecyclerView zmMmAddrBookDetailActionList;

  @NonNull
  public final ImageButton zmMmAddrBookDetailStarred;

  /**
   * With no parent, the root gets no layout parameters from a container, and the caller must
   * attach it.
   */
  @NonNull
  public static ZmAddrbookItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, inflate would return the
    // parent instead of the new root, and bind would then search and cast the wrong view. The
    // parent here only supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_item_details, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing, the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root, the same non-null instance on every call.
    return rootView;
  }

  /**
   * Many parameters share a type, so swapping two of the same type still compiles but silently
   * mixes fields. When adding or removing a view, keep this list, the field list and the argument
   * list in bind in the same order.
   */
  private ZmAddrbookItemDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull Button addContactBtn, @NonNull Button addToZoomContactBtn,
      @NonNull View addToZoomContactLineDivider, @NonNull ZMPrismAvatarView avatarView,
      @NonNull View bottomLineDivider, @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull AppCompatImageView btnMeetingsAicPlus, @NonNull ImageButton btnMoreOpts,
      @NonNull NestedScrollView contentView, @NonNull RecyclerView detailRecyclerView,
      @NonNull IMPresenceStateView imgPresence, @NonNull LinearLayout layoutAddToZoomContact,
      @NonNull FrameLayout leftButton, @NonNull View lineDivider, @NonNull View midLineDivider,
      @NonNull LinearLayout panelJobTitle, @NonNull LinearLayout panelLocation,
      @NonNull LinearLayout panelManager, @NonNull LinearLayout panelPresence,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleRight,
      @NonNull LinearLayout panelUserInfo, @NonNull LinearLayout panelWorkLocation,
      @NonNull LinearLayout pannelCompany, @NonNull LinearLayout pannelDepartment,
      @NonNull LinearLayout pannelTimeZone, @NonNull TextView profileInformation,
      @NonNull LinearLayout profileVisibilityLinear, @NonNull TextView profileVisibilityStatus,
      @NonNull ZMPrismTextView robotIcon, @NonNull ViewStub tipsViewStub,
      @NonNull TextView txtCompany, @NonNull TextView txtCustomStatus,
      @NonNull TextView txtDepartment, @NonNull TextView txtExternalUser,
      @NonNull TextView txtJobTitle, @NonNull ZMTextView txtLocation, @NonNull TextView txtManager,
      @NonNull TextView txtPresence, @NonNull ZMSimpleEmojiTextView txtScreenName,
      @NonNull TextView txtScreenSubName, @NonNull TextView txtTimeZone,
      @NonNull LinearLayout txtTitle, @NonNull TextView txtWorkLocation,
      @NonNull RecyclerView zmMmAddrBookDetailActionList,
      @NonNull ImageButton zmMmAddrBookDetailStarred) {
    this.rootView = rootView;
    this.addContactBtn = addContactBtn;
    this.addToZoomContactBtn = addToZoomContactBtn;
    this.addToZoomContactLineDivider = addToZoomContactLineDivider;
    this.avatarView = avatarView;
    this.bottomLineDivider = bottomLineDivider;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnMeetingsAicPlus = btnMeetingsAicPlus;
    this.btnMoreOpts = btnMoreOpts;
    this.contentView = contentView;
    this.detailRecyclerView = detailRecyclerView;
    this.imgPresence = imgPresence;
    this.layoutAddToZoomContact = layoutAddToZoomContact;
    this.leftButton = leftButton;
    this.lineDivider = lineDivider;
    this.midLineDivider = midLineDivider;
    this.panelJobTitle = panelJobTitle;
    this.panelLocation = panelLocation;
    this.panelManager = panelManager;
    this.panelPresence = panelPresence;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleRight = panelTitleRight;
    this.panelUserInfo = panelUserInfo;
    this.panelWorkLocation = panelWorkLocation;
    this.pannelCompany = pannelCompany;
    this.pannelDepartment = pannelDepartment;
    this.pannelTimeZone = pannelTimeZone;
    this.profileInformation = profileInformation;
    this.profileVisibilityLinear = profileVisibilityLinear;
    this.profileVisibilityStatus = profileVisibilityStatus;
    this.robotIcon = robotIcon;
    this.tipsViewStub = tipsViewStub;
    this.txtCompany = txtCompany;
    this.txtCustomStatus = txtCustomStatus;
    this.txtDepartment = txtDepartment;
    this.txtExternalUser = txtExternalUser;
    this.txtJobTitle = txtJobTitle;
    this.txtLocation = txtLocation;
    this.txtManager = txtManager;
    this.txtPresence = txtPresence;
    this.txtScreenName = txtScreenName;
    this.txtScreenSubName = txtScreenSubName;
    this.txtTimeZone = txtTimeZone;
    this.txtTitle = txtTitle;
    this.txtWorkLocation = txtWorkLocation;
    this.zmMmAddrBookDetailActionList = zmMmAddrBookDetailActionList;
    this.zmMmAddrBookDetailStarred = zmMmAddrBookDetailStarred;
  }

  /**
   * bind works on any view whose descendants carry every required id. Each findChildViewById
   * result is cast to the declared type of its local through generic inference. A view with the
   * right id but the wrong class therefore throws ClassCastException instead of taking the
   * missing-id path.
   */
  @NonNull
  public static ZmAddrbookItemDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup break to one shared error path. id always holds
    // the last id tried, which is the missing one when control leaves the block early.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first in the
      // sequence is named. For example, if both btnClose and txtManager are absent, the message
      // names btnClose's resource.
      id = AppResources.ViewIds.addContactBtn;
      Button addContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContactBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addToZoomContactBtn;
      Button addToZoomContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToZoomContactBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.add_to_zoom_contact_line_divider;
      View addToZoomContactLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (addToZoomContactLineDivider == null) {
        break missingId;
      }

      // The avatar local has a custom view type, so a view of another class carrying this id fails
      // the cast rather than being reported as missing.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_line_divider;
      View bottomLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineDivider == null) {
        break missingId;
      }

      // btnBack and btnMoreOpts are ImageButtons, while btnClose is a Button. Changing a widget
      // class in the layout requires the matching field, parameter and local types to change too.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // On failure, the message shows the resource form of the name, for example Missing required
      // view with ID: package:id/btn_meetings_aic_plus, not the camel-case field name.
      id = AppResources.ViewIds.btn_meetings_aic_plus;
      AppCompatImageView btnMeetingsAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingsAicPlus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreOpts;
      ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOpts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.detailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      // The presence local has a custom class, so the layout must declare that class or a subclass
      // under this id.
      id = AppResources.ViewIds.img_presence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAddToZoomContact;
      LinearLayout layoutAddToZoomContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToZoomContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mid_line_divider;
      View midLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (midLineDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_job_title;
      LinearLayout panelJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelJobTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_location;
      LinearLayout panelLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_manager;
      LinearLayout panelManager = ViewBindings.findChildViewById(rootView, id);
      if (panelManager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_presence;
      LinearLayout panelPresence = ViewBindings.findChildViewById(rootView, id);
      if (panelPresence == null) {
        break missingId;
      }

      // Because the search covers all descendants, a view can move into a different container in
      // the layout and bind still finds it, as long as its id and class stay the same.
      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelUserInfo;
      LinearLayout panelUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelUserInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_work_location;
      LinearLayout panelWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pannel_company;
      LinearLayout pannelCompany = ViewBindings.findChildViewById(rootView, id);
      if (pannelCompany == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pannel_department;
      LinearLayout pannelDepartment = ViewBindings.findChildViewById(rootView, id);
      if (pannelDepartment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pannel_time_zone;
      LinearLayout pannelTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (pannelTimeZone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profile_information;
      TextView profileInformation = ViewBindings.findChildViewById(rootView, id);
      if (profileInformation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profile_visibility_linear;
      LinearLayout profileVisibilityLinear = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profile_visibility_status;
      TextView profileVisibilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.robotIcon;
      ZMPrismTextView robotIcon = ViewBindings.findChildViewById(rootView, id);
      if (robotIcon == null) {
        break missingId;
      }

      // The stub is found only before ViewStub.inflate runs on it, because inflation removes the
      // stub from its parent. Calling bind after that fails here unless the inflated view reuses
      // this id.
      id = AppResources.ViewIds.tipsViewStub;
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_company;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCustomStatus;
      TextView txtCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_department;
      TextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_job_title;
      TextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      // The location local expects its own text view class, so a view of another class with this
      // id fails the cast rather than being reported missing.
      id = AppResources.ViewIds.txt_location;
      ZMTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_manager;
      TextView txtManager = ViewBindings.findChildViewById(rootView, id);
      if (txtManager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_presence;
      TextView txtPresence = ViewBindings.findChildViewById(rootView, id);
      if (txtPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenSubName;
      TextView txtScreenSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenSubName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_time_zone;
      TextView txtTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeZone == null) {
        break missingId;
      }

      // This id must belong to a LinearLayout. A TextView with this id would throw
      // ClassCastException, not the missing-view error.
      id = AppResources.ViewIds.txtTitle;
      LinearLayout txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_work_location;
      TextView txtWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkLocation == null) {
        break missingId;
      }

      // This is the second RecyclerView. Its absence is reported only if every earlier lookup
      // succeeded.
      id = AppResources.ViewIds.zm_mm_addr_book_detail_action_list;
      RecyclerView zmMmAddrBookDetailActionList = ViewBindings.findChildViewById(rootView, id);
      if (zmMmAddrBookDetailActionList == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required view was found.
      id = AppResources.ViewIds.zm_mm_addr_book_detail_starred;
      ImageButton zmMmAddrBookDetailStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmAddrBookDetailStarred == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root of the wrong class with
      // every id present throws ClassCastException, while a root missing any child throws the
      // NullPointerException below first.
      return new ZmAddrbookItemDetailsBinding((FrameLayout) rootView, addContactBtn,
          addToZoomContactBtn, addToZoomContactLineDivider, avatarView, bottomLineDivider, btnBack,
          btnClose, btnMeetingsAicPlus, btnMoreOpts, contentView, detailRecyclerView, imgPresence,
          layoutAddToZoomContact, leftButton, lineDivider, midLineDivider, panelJobTitle,
          panelLocation, panelManager, panelPresence, panelTitleBar, panelTitleRight, panelUserInfo,
          panelWorkLocation, pannelCompany, pannelDepartment, pannelTimeZone, profileInformation,
          profileVisibilityLinear, profileVisibilityStatus, robotIcon, tipsViewStub, txtCompany,
          txtCustomStatus, txtDepartment, txtExternalUser, txtJobTitle, txtLocation, txtManager,
          txtPresence, txtScreenName, txtScreenSubName, txtTimeZone, txtTitle, txtWorkLocation,
          zmMmAddrBookDetailActionList, zmMmAddrBookDetailStarred);
    }
    // getResourceName returns the full package:type/name form, so the message names the id instead
    // of printing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, and its message, not its type, identifies which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
