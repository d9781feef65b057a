/*
 * Binds the zm_sip_sms_delegate_bottom_sheet layout, whose root is a NestedScrollView, to six
 * required children: two Buttons, a ZMCheckedTextView, a LinearLayout and two TextViews. Both
 * inflate overloads end in bind. bind resolves each id in a fixed order and either returns a
 * complete instance or throws NullPointerException naming the first id it could not find. The
 * private constructor leaves bind as the only way to create an instance.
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

public final class ZmSipSmsDelegateBottomSheetBinding implements ViewBinding {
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

  @NonNull
  public final TextView title;

  /**
   * Called only from bind with non-null views. cancelBtn and releaseBtn share a type, as do
   * textDesc and title, so swapping either pair would compile silently.
   */
  private ZmSipSmsDelegateBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelBtn, @NonNull ZMCheckedTextView chkDoNotShowAgain,
      @NonNull LinearLayout layoutDoNotShowAgain, @NonNull Button releaseBtn,
      @NonNull TextView textDesc, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.chkDoNotShowAgain = chkDoNotShowAgain;
    this.layoutDoNotShowAgain = layoutDoNotShowAgain;
    this.releaseBtn = releaseBtn;
    this.textDesc = textDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSmsDelegateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSmsDelegateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the NestedScrollView itself. When attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_sip_sms_delegate_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSmsDelegateBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup so that after a break it names the view that was missing; keep
    // that order when adding views.
    missingId: {
      id = AppResources.ViewIds.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkDoNotShowAgain;
      // A view with this id that is not a ZMCheckedTextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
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

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a NestedScrollView, even
      // though every child was found.
      return new ZmSipSmsDelegateBottomSheetBinding((NestedScrollView) rootView, cancelBtn,
          chkDoNotShowAgain, layoutDoNotShowAgain, releaseBtn, textDesc, title);
    }
    // Reached only through a break; the resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
