/*
 * Binds the sign-in account switch screen: a LinearLayout root with a top bar, a RecyclerView,
 * three buttons and several nested LinearLayouts. inflate creates the view tree and delegates to
 * bind, which looks up each required child by ID in field order and stops at the first one
 * missing. zmSigninHistoryItemContainer is never looked up; it is the root itself, so it and
 * getRoot return the same object. The private constructor only stores the references it is given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmSignInSwitchAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final Button zmSigninHistoryAddAccount;

  @NonNull
  public final LinearLayout zmSigninHistoryBottomLayout;

  @NonNull
  public final LinearLayout zmSigninHistoryBottomLayout2;

  @NonNull
  public final LinearLayout zmSigninHistoryItemContainer;

  @NonNull
  public final RecyclerView zmSigninHistoryRecyclerview;

  @NonNull
  public final LinearLayout zmSigninHistorySelectAccountLayout;

  @NonNull
  public final Button zmSigninHistorySelectAll;

  @NonNull
  public final Button zmSwitchAccountSignout;

  @NonNull
  public static ZmSignInSwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignInSwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true the root is added afterwards,
    // so parent must be non-null in that case.
    View root = inflater.inflate(AppResources.layout.zm_sign_in_switch_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmSignInSwitchAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull Button zmSigninHistoryAddAccount,
      @NonNull LinearLayout zmSigninHistoryBottomLayout,
      @NonNull LinearLayout zmSigninHistoryBottomLayout2,
      @NonNull LinearLayout zmSigninHistoryItemContainer,
      @NonNull RecyclerView zmSigninHistoryRecyclerview,
      @NonNull LinearLayout zmSigninHistorySelectAccountLayout,
      @NonNull Button zmSigninHistorySelectAll, @NonNull Button zmSwitchAccountSignout) {
    this.rootView = rootView;
    this.panelTitleBar = panelTitleBar;
    this.zmSigninHistoryAddAccount = zmSigninHistoryAddAccount;
    this.zmSigninHistoryBottomLayout = zmSigninHistoryBottomLayout;
    this.zmSigninHistoryBottomLayout2 = zmSigninHistoryBottomLayout2;
    this.zmSigninHistoryItemContainer = zmSigninHistoryItemContainer;
    this.zmSigninHistoryRecyclerview = zmSigninHistoryRecyclerview;
    this.zmSigninHistorySelectAccountLayout = zmSigninHistorySelectAccountLayout;
    this.zmSigninHistorySelectAll = zmSigninHistorySelectAll;
    this.zmSwitchAccountSignout = zmSwitchAccountSignout;
  }

  @NonNull
  public static ZmSignInSwitchAccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. The label lets any failed check skip the remaining lookups
    // and the constructor call, and fall through to the error path with that ID still set.
    missingId: {
      // Under this ID the view must be a ZMPrismDefaultTopBar. ZmSignUpWebpageFragmentBinding uses
      // the same ID constant but types it as ZMIOSStyleTitlebarLayout, so the type that is checked
      // depends on which binding class is used.
      id = AppResources.ViewIds.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_history_add_account;
      Button zmSigninHistoryAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistoryAddAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_history_bottom_layout;
      LinearLayout zmSigninHistoryBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistoryBottomLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_history_bottom_layout2;
      LinearLayout zmSigninHistoryBottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistoryBottomLayout2 == null) {
        break missingId;
      }

      // The root stands in for the item container, so no ID is checked for it. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout zmSigninHistoryItemContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.zm_signin_history_recyclerview;
      RecyclerView zmSigninHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistoryRecyclerview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_history_select_account_layout;
      LinearLayout zmSigninHistorySelectAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistorySelectAccountLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_history_select_all;
      Button zmSigninHistorySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistorySelectAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_switch_account_signout;
      Button zmSwitchAccountSignout = ViewBindings.findChildViewById(rootView, id);
      if (zmSwitchAccountSignout == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as the item container.
      return new ZmSignInSwitchAccountLayoutBinding((LinearLayout) rootView, panelTitleBar,
          zmSigninHistoryAddAccount, zmSigninHistoryBottomLayout, zmSigninHistoryBottomLayout2,
          zmSigninHistoryItemContainer, zmSigninHistoryRecyclerview,
          zmSigninHistorySelectAccountLayout, zmSigninHistorySelectAll, zmSwitchAccountSignout);
    }
    // Reached only through a break, so id always holds an ID whose lookup failed. For example,
    // when only the sign-out button is absent, the message carries the resource name ending in
    // zm_switch_account_signout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
