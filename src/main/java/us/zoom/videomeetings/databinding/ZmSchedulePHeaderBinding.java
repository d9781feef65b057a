/*
 * Binds the header layout, a LinearLayout root holding one required text view, txRuleHeader. Both
 * inflate overloads inflate the layout and hand the root to bind, which finds the text view by ID
 * and builds the binding, or throws if it is absent.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSchedulePHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txRuleHeader;

  @NonNull
  public static ZmSchedulePHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSchedulePHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means parent only supplies layout parameters; the view is attached on the next
    // lines only on request, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_schedule_p_header, parent, false);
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

  private ZmSchedulePHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txRuleHeader) {
    this.rootView = rootView;
    this.txRuleHeader = txRuleHeader;
  }

  @NonNull
  public static ZmSchedulePHeaderBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.txRuleHeader;

    ZMCommonTextView txRuleHeader = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
    // With a single required child, the lookup and its failure are handled inline with no label;
    // the message carries the resource name of txRuleHeader.
    if (txRuleHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
    return new ZmSchedulePHeaderBinding((LinearLayout) rootView, txRuleHeader);
  }
}
