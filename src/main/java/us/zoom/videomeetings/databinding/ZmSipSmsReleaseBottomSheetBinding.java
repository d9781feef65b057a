/*
 * Binds a bottom-sheet layout with a NestedScrollView root to one typed field for each child: two
 * buttons, a ZMCheckedTextView inside a LinearLayout, and a TextView. Both inflate overloads end
 * in bind, and callers may also pass an already inflated root to bind. bind looks each child up by
 * id and either returns a binding with every field set or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipSmsReleaseBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ZMCheckedTextView chkDoNotShowAgain;

  @NonNull
  public final LinearLayout layoutDoNotShowAgain;

  @NonNull
  public final Button releaseBtn;

  @NonNull
  public final TextView textDesc;

  private ZmSipSmsReleaseBottomSheetBinding(@NonNull NestedScrollView rootView,
                                            @NonNull Button cancelBtn,
                                            @NonNull ZMCheckedTextView chkDoNotShowAgain,
                                            @NonNull LinearLayout layoutDoNotShowAgain,
                                            @NonNull Button releaseBtn, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.chkDoNotShowAgain = chkDoNotShowAgain;
    this.layoutDoNotShowAgain = layoutDoNotShowAgain;
    this.releaseBtn = releaseBtn;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSmsReleaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params generated from one and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSmsReleaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the view it returns is the layout's own
    // root rather than the parent. The parent is passed only to supply layout params, and
    // attaching is done by the addView below.
    View root = inflater.inflate(AppResources.layout.zm_sip_sms_release_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSmsReleaseBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that could not be found.
    int id;
    missingId: {
      id = AppResources.ViewIds.cancelBtn;
      // Lookups run in a fixed order, so with several views absent the message names the earliest
      // one. For example, with cancelBtn present and both chkDoNotShowAgain and textDesc absent,
      // the message names chkDoNotShowAgain.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkDoNotShowAgain;
      ZMCheckedTextView chkDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (chkDoNotShowAgain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutDoNotShowAgain;
      LinearLayout layoutDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoNotShowAgain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.releaseBtn;
      Button releaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // NestedScrollView fails here with a ClassCastException instead of the missing-view message.
      return new ZmSipSmsReleaseBottomSheetBinding((NestedScrollView) rootView, cancelBtn,
          chkDoNotShowAgain, layoutDoNotShowAgain, releaseBtn, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
