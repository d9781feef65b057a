/*
 * Gives typed access to the views of the zm_sip_sys_income_call layout, so callers can reach them
 * without repeated lookups. Instances come only from inflate or bind. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up every required child by id
 * and calls the private constructor only when all sixteen are found. The resulting object holds
 * only final references, so it reflects the tree as it stood at bind time and keeps no other
 * state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SimpleAnimCloseView;

public final class ZmSipSysIncomeCallBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, kept private and exposed through getRoot. bind casts the
   * passed view to ConstraintLayout, so a layout with a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView btnAcceptCall;

  @NonNull
  public final ImageView btnEndAcceptCall;

  @NonNull
  public final ImageView btnEndCall;

  /**
   * Unlike the other fields, this one uses SimpleAnimCloseView, and its id resource is btn_ignore
   * rather than the field's name. If the layout renames that id, the lookup in bind must change
   * with it.
   */
  @NonNull
  public final SimpleAnimCloseView btnIgnore;

  /**
   * Both guidelines are required by bind like any other child, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout panelAcceptCall;

  @NonNull
  public final LinearLayout panelCallBtns;

  @NonNull
  public final LinearLayout panelEndAcceptCall;

  @NonNull
  public final LinearLayout panelEndCall;

  @NonNull
  public final TextView peerNumber;

  @NonNull
  public final TextView tvBuddyName;

  @NonNull
  public final TextView txtAccpetCall;

  @NonNull
  public final TextView txtEndAcceptCall;

  @NonNull
  public final TextView txtEndCall;

  /**
   * The constructor is private, so instances only come from bind, which has already null-checked
   * every argument; the constructor itself stores the references without checks.
   */
  private ZmSipSysIncomeCallBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView btnAcceptCall, @NonNull ImageView btnEndAcceptCall,
      @NonNull ImageView btnEndCall, @NonNull SimpleAnimCloseView btnIgnore,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull LinearLayout panelAcceptCall, @NonNull LinearLayout panelCallBtns,
      @NonNull LinearLayout panelEndAcceptCall, @NonNull LinearLayout panelEndCall,
      @NonNull TextView peerNumber, @NonNull TextView tvBuddyName, @NonNull TextView txtAccpetCall,
      @NonNull TextView txtEndAcceptCall, @NonNull TextView txtEndCall) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAcceptCall = btnAcceptCall;
    this.btnEndAcceptCall = btnEndAcceptCall;
    this.btnEndCall = btnEndCall;
    this.btnIgnore = btnIgnore;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.panelAcceptCall = panelAcceptCall;
    this.panelCallBtns = panelCallBtns;
    this.panelEndAcceptCall = panelEndAcceptCall;
    this.panelEndCall = panelEndCall;
    this.peerNumber = peerNumber;
    this.tvBuddyName = tvBuddyName;
    this.txtAccpetCall = txtAccpetCall;
    this.txtEndAcceptCall = txtEndAcceptCall;
    this.txtEndCall = txtEndCall;
  }

  /**
   * Returns the root stored at bind time, the same instance on every call, at the top of the tree
   * that holds the public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ZmSipSysIncomeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ZmSipSysIncomeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. Attaching is left to the explicit addView below, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(AppResources.layout.zm_sip_sys_income_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout and returns a new binding on each call. It
   * throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ZmSipSysIncomeCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is set before
    // each lookup, so on a jump it still holds the id that was not found. Example: if avatar is
    // found but btnAcceptCall is not, id holds the btnAcceptCall id when the block is left, and
    // the message names that resource.
    missingId: {
      id = AppResources.ids.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ids.btnAcceptCall;
      ImageView btnAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ids.btnEndAcceptCall;
      ImageView btnEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ids.btnEndCall;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.ids.btn_ignore;
      SimpleAnimCloseView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = AppResources.ids.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = AppResources.ids.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = AppResources.ids.panelAcceptCall;
      LinearLayout panelAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ids.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = AppResources.ids.panelEndAcceptCall;
      LinearLayout panelEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ids.panelEndCall;
      LinearLayout panelEndCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndCall == null) {
        break missingId;
      }

      id = AppResources.ids.peerNumber;
      TextView peerNumber = ViewBindings.findChildViewById(rootView, id);
      if (peerNumber == null) {
        break missingId;
      }

      id = AppResources.ids.tvBuddyName;
      TextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = AppResources.ids.txtAccpetCall;
      TextView txtAccpetCall = ViewBindings.findChildViewById(rootView, id);
      if (txtAccpetCall == null) {
        break missingId;
      }

      id = AppResources.ids.txtEndAcceptCall;
      TextView txtEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ids.txtEndCall;
      TextView txtEndCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndCall == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The argument order must match the
      // constructor's parameter order, since many parameters share a type and a swap would still
      // compile.
      return new ZmSipSysIncomeCallBinding((ConstraintLayout) rootView, avatar, btnAcceptCall,
          btnEndAcceptCall, btnEndCall, btnIgnore, guideline3, guideline4, panelAcceptCall,
          panelCallBtns, panelEndAcceptCall, panelEndCall, peerNumber, tvBuddyName, txtAccpetCall,
          txtEndAcceptCall, txtEndCall);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
