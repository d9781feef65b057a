/*
 * Binds a layout whose root is a ConstraintLayout to typed fields, among them a DialKeyboardView,
 * a SipInCallPanelView, several TextViews, three Chronometers and two parallel numbered groups of
 * views. Both inflate overloads inflate the layout and delegate to bind. bind looks up twenty-two
 * child views by id in a fixed order and builds the binding only when every lookup succeeds. The
 * root itself fills two fields, rootView and panelMain, so both refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SipInCallPanelView;

public final class ZmSipSysInCallBinding implements ViewBinding {
  /**
   * Same object as panelMain; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries this id satisfies the lookup.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final ZMPrismTextView btnHideKeyboard;

  @NonNull
  public final DialKeyboardView keyboard;

  /**
   * Fields ending in 1 and 2 form two parallel sets (panelMultiCall, layoutMultiBuddyName,
   * txtMultiBuddyName, txtMultiDialState, txtMultiDialTimer). Each member of each set is looked up
   * separately, so a layout must provide both numbered copies.
   */
  @NonNull
  public final FrameLayout layoutMultiBuddyName1;

  @NonNull
  public final FrameLayout layoutMultiBuddyName2;

  @NonNull
  public final ConstraintLayout linearOneDialState;

  @NonNull
  public final ZMPrismLinearLayout multiCallPanelLayout;

  @NonNull
  public final ZMPrismLinearLayout oneCallPanelLayout;

  @NonNull
  public final ZMPrismRelativeLayout panelBuddyLayout;

  @NonNull
  public final SipInCallPanelView panelInCall;

  /**
   * Not found by id: bind fills it with the root view itself, so unlike every other field it is
   * not a descendant of rootView.
   */
  @NonNull
  public final ConstraintLayout panelMain;

  @NonNull
  public final RelativeLayout panelMultiCall1;

  @NonNull
  public final RelativeLayout panelMultiCall2;

  @NonNull
  public final TextView txtMultiBuddyName1;

  @NonNull
  public final TextView txtMultiBuddyName2;

  @NonNull
  public final TextView txtMultiDialState1;

  @NonNull
  public final TextView txtMultiDialState2;

  /**
   * The Chronometer fields are only bound here; nothing in this class sets a base or starts or
   * stops them.
   */
  @NonNull
  public final Chronometer txtMultiDialTimer1;

  @NonNull
  public final Chronometer txtMultiDialTimer2;

  @NonNull
  public final TextView txtOneBuddyName;

  @NonNull
  public final TextView txtOneDialState;

  @NonNull
  public final Chronometer txtOneDialTimer;

  /**
   * Private, so instances come only from bind, which passes this constructor only non-null views.
   */
  private ZmSipSysInCallBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull ImageView btnEndCall, @NonNull ZMPrismTextView btnHideKeyboard,
      @NonNull DialKeyboardView keyboard, @NonNull FrameLayout layoutMultiBuddyName1,
      @NonNull FrameLayout layoutMultiBuddyName2, @NonNull ConstraintLayout linearOneDialState,
      @NonNull ZMPrismLinearLayout multiCallPanelLayout,
      @NonNull ZMPrismLinearLayout oneCallPanelLayout,
      @NonNull ZMPrismRelativeLayout panelBuddyLayout, @NonNull SipInCallPanelView panelInCall,
      @NonNull ConstraintLayout panelMain, @NonNull RelativeLayout panelMultiCall1,
      @NonNull RelativeLayout panelMultiCall2, @NonNull TextView txtMultiBuddyName1,
      @NonNull TextView txtMultiBuddyName2, @NonNull TextView txtMultiDialState1,
      @NonNull TextView txtMultiDialState2, @NonNull Chronometer txtMultiDialTimer1,
      @NonNull Chronometer txtMultiDialTimer2, @NonNull TextView txtOneBuddyName,
      @NonNull TextView txtOneDialState, @NonNull Chronometer txtOneDialTimer) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.btnEndCall = btnEndCall;
    this.btnHideKeyboard = btnHideKeyboard;
    this.keyboard = keyboard;
    this.layoutMultiBuddyName1 = layoutMultiBuddyName1;
    this.layoutMultiBuddyName2 = layoutMultiBuddyName2;
    this.linearOneDialState = linearOneDialState;
    this.multiCallPanelLayout = multiCallPanelLayout;
    this.oneCallPanelLayout = oneCallPanelLayout;
    this.panelBuddyLayout = panelBuddyLayout;
    this.panelInCall = panelInCall;
    this.panelMain = panelMain;
    this.panelMultiCall1 = panelMultiCall1;
    this.panelMultiCall2 = panelMultiCall2;
    this.txtMultiBuddyName1 = txtMultiBuddyName1;
    this.txtMultiBuddyName2 = txtMultiBuddyName2;
    this.txtMultiDialState1 = txtMultiDialState1;
    this.txtMultiDialState2 = txtMultiDialState2;
    this.txtMultiDialTimer1 = txtMultiDialTimer1;
    this.txtMultiDialTimer2 = txtMultiDialTimer2;
    this.txtOneBuddyName = txtOneBuddyName;
    this.txtOneDialState = txtOneDialState;
    this.txtOneDialTimer = txtOneDialTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSysInCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSysInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given. The
    // parent only supplies layout params, and attachToParent is honoured by the explicit addView
    // below.
    View root = inflater.inflate(AppResources.layout.zm_sip_sys_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSysInCallBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that could not be found.
    int id;
    missingId: {
      id = AppResources.ViewIds.anchorView;
      // Lookups run in declaration order except for panelMain. For example, if keyboard and
      // txtOneDialTimer are both absent, the break happens at keyboard and the message names it.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndCall;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHideKeyboard;
      ZMPrismTextView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard;
      DialKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMultiBuddyName1;
      FrameLayout layoutMultiBuddyName1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBuddyName1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMultiBuddyName2;
      FrameLayout layoutMultiBuddyName2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBuddyName2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearOneDialState;
      ConstraintLayout linearOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (linearOneDialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.multiCallPanelLayout;
      ZMPrismLinearLayout multiCallPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiCallPanelLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.oneCallPanelLayout;
      ZMPrismLinearLayout oneCallPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneCallPanelLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelBuddyLayout;
      ZMPrismRelativeLayout panelBuddyLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelBuddyLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInCall;
      SipInCallPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence, after eleven lookups and before the remaining
      // eleven. A root that is not a ConstraintLayout throws a ClassCastException here. A missing
      // view among the first eleven is reported before the cast is reached, while missing views
      // among the later eleven are never checked.
      ConstraintLayout panelMain = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.panelMultiCall1;
      RelativeLayout panelMultiCall1 = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiCall1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMultiCall2;
      RelativeLayout panelMultiCall2 = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiCall2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiBuddyName1;
      TextView txtMultiBuddyName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiBuddyName1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiBuddyName2;
      TextView txtMultiBuddyName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiBuddyName2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialState1;
      TextView txtMultiDialState1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialState1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialState2;
      TextView txtMultiDialState2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialState2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialTimer1;
      Chronometer txtMultiDialTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialTimer1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialTimer2;
      Chronometer txtMultiDialTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialTimer2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneBuddyName;
      TextView txtOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtOneBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialState;
      TextView txtOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialTimer;
      Chronometer txtOneDialTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialTimer == null) {
        break missingId;
      }

      // The root is cast again for rootView; it already passed the same cast for panelMain, so
      // this one cannot fail.
      return new ZmSipSysInCallBinding((ConstraintLayout) rootView, anchorView, btnEndCall,
          btnHideKeyboard, keyboard, layoutMultiBuddyName1, layoutMultiBuddyName2,
          linearOneDialState, multiCallPanelLayout, oneCallPanelLayout, panelBuddyLayout,
          panelInCall, panelMain, panelMultiCall1, panelMultiCall2, txtMultiBuddyName1,
          txtMultiBuddyName2, txtMultiDialState1, txtMultiDialState2, txtMultiDialTimer1,
          txtMultiDialTimer2, txtOneBuddyName, txtOneDialState, txtOneDialTimer);
    }
    // Reached only by a break; getResourceName converts the numeric id into its package-qualified
    // resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
