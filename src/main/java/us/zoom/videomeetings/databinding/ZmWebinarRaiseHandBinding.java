/*
 * Holds typed references to the views of the webinar raised-hands screen. These are the title bar
 * and title, cancel and done controls, the hand list with its empty view and order hint, the
 * lower-all-hands panel and button, and a tip layer. Instances are made only by bind, reached
 * directly or through inflate, and bind requires all ten children to be present under the
 * ConstraintLayout root. Lookups run in field order. The first one that comes back null ends
 * binding with a NullPointerException carrying that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.WebinarRaiseHandListView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmWebinarRaiseHandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget under this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnLowerAllHands;

  @NonNull
  public final ZMCommonTextView emptyView;

  @NonNull
  public final ZMTextView orderHint;

  @NonNull
  public final LinearLayout panelLowerAllHands;

  /**
   * Found as a child under the ConstraintLayout root, not taken from the root itself.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final WebinarRaiseHandListView raiseHandListView;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private: only bind calls it, and only with views it has already found non-null.
   */
  private ZmWebinarRaiseHandBinding(@NonNull ConstraintLayout rootView, @NonNull View btnCancel,
      @NonNull Button btnDone, @NonNull Button btnLowerAllHands,
      @NonNull ZMCommonTextView emptyView, @NonNull ZMTextView orderHint,
      @NonNull LinearLayout panelLowerAllHands, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull WebinarRaiseHandListView raiseHandListView, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnLowerAllHands = btnLowerAllHands;
    this.emptyView = emptyView;
    this.orderHint = orderHint;
    this.panelLowerAllHands = panelLowerAllHands;
    this.panelTitleBar = panelTitleBar;
    this.raiseHandListView = raiseHandListView;
    this.tipLayer = tipLayer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmWebinarRaiseHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, then adds the root itself when attachToParent is true; passing
   * true with a null parent throws at addView. The result goes through bind, so a layout missing
   * any required id fails here too.
   */
  @NonNull
  public static ZmWebinarRaiseHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_webinar_raise_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarRaiseHandBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the failure message can name the missing view.
    int id;
    // The label lets every failed lookup jump to the shared error code below while id keeps the
    // failing value. For example, if btnDone is absent, id stays at btnDone's id and
    // btnLowerAllHands is never looked up.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLowerAllHands;
      Button btnLowerAllHands = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerAllHands == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyView;
      ZMCommonTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.orderHint;
      ZMTextView orderHint = ViewBindings.findChildViewById(rootView, id);
      if (orderHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLowerAllHands;
      LinearLayout panelLowerAllHands = ViewBindings.findChildViewById(rootView, id);
      if (panelLowerAllHands == null) {
        break missingId;
      }

      // Searched under the root; the root is a ConstraintLayout, not this title bar.
      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.raiseHandListView;
      WebinarRaiseHandListView raiseHandListView = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups succeeded.
      return new ZmWebinarRaiseHandBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          btnLowerAllHands, emptyView, orderHint, panelLowerAllHands, panelTitleBar,
          raiseHandListView, tipLayer, txtTitle);
    }
    // Reachable only through a break; the thrown message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
