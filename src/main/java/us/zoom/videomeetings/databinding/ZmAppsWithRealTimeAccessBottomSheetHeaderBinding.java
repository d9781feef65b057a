/*
 * Binds the zm_apps_with_real_time_access_bottom_sheet_header layout, a LinearLayout holding two
 * ZMCommonTextViews: a title and a description. The inflate overloads inflate the layout detached,
 * attach it on request, and delegate to bind. bind finds both children before it builds the
 * binding, so neither field is ever null, and it reports the first missing id by name.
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
import us.zoom.videomeetings.R;

public final class ZmAppsWithRealTimeAccessBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtAiAppsDesc;

  @NonNull
  public final ZMCommonTextView txtAppsTitle;

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the header's own LinearLayout; a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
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

  private ZmAppsWithRealTimeAccessBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtAiAppsDesc, @NonNull ZMCommonTextView txtAppsTitle) {
    this.rootView = rootView;
    this.txtAiAppsDesc = txtAiAppsDesc;
    this.txtAppsTitle = txtAppsTitle;
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetHeaderBinding bind(@NonNull View view) {
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.txt_ai_apps_desc;
    ZMCommonTextView txtAiAppsDesc = ViewBindings.findChildViewById(view, id);
    // The description view (txt_ai_apps_desc) is checked before the title. If both are missing,
    // the error names txt_ai_apps_desc.
    if (txtAiAppsDesc != null) {
      id = R.id.txtAppsTitle;
      ZMCommonTextView txtAppsTitle = ViewBindings.findChildViewById(view, id);
      if (txtAppsTitle != null) {
        // Both children are found here; the cast requires the header root to be a LinearLayout, or
        // ClassCastException is thrown.
        return new ZmAppsWithRealTimeAccessBottomSheetHeaderBinding((LinearLayout) view,
            txtAiAppsDesc, txtAppsTitle);
      }
    }
    // Example: if txt_ai_apps_desc is found but txtAppsTitle is not, id was moved to
    // R.id.txtAppsTitle before that lookup, so the message names the title.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
