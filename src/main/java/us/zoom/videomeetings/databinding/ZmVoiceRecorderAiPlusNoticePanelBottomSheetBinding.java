package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Binds an inflated layout with a LinearLayout root to four children: three common text views and
 * a recycler view. inflate creates the tree and always delegates to bind, which looks the children
 * up by ID in declaration order. The constructor only receives views that were all found. A
 * missing one aborts with a NullPointerException naming it.
 */
public final class ZmVoiceRecorderAiPlusNoticePanelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnStopAiFeatures;

  @NonNull
  public final ZMRecyclerView recyclerViewAi;

  @NonNull
  public final ZMCommonTextView txtAiAppsDesc;

  @NonNull
  public final ZMCommonTextView txtAiAppsLearnMore;

  /**
   * Private; bind is the only caller and supplies only non-null, already-found views.
   */
  private ZmVoiceRecorderAiPlusNoticePanelBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnStopAiFeatures, @NonNull ZMRecyclerView recyclerViewAi,
      @NonNull ZMCommonTextView txtAiAppsDesc, @NonNull ZMCommonTextView txtAiAppsLearnMore) {
    this.rootView = rootView;
    this.btnStopAiFeatures = btnStopAiFeatures;
    this.recyclerViewAi = recyclerViewAi;
    this.txtAiAppsDesc = txtAiAppsDesc;
    this.txtAiAppsLearnMore = txtAiAppsLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVoiceRecorderAiPlusNoticePanelBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVoiceRecorderAiPlusNoticePanelBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root for bind. Any attaching is done
    // manually afterward, so parent only informs layout params here.
    View root = inflater.inflate(AppResources.layout.zm_voice_recorder_ai_plus_notice_panel_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVoiceRecorderAiPlusNoticePanelBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.btn_stop_ai_features;
      ZMCommonTextView btnStopAiFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAiFeatures == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_ai;
      ZMRecyclerView recyclerViewAi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAi == null) {
        break missingId;
      }

      id = AppResources.id.txt_ai_apps_desc;
      ZMCommonTextView txtAiAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAiAppsDesc == null) {
        break missingId;
      }

      id = AppResources.id.txt_ai_apps_learn_more;
      ZMCommonTextView txtAiAppsLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtAiAppsLearnMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ZmVoiceRecorderAiPlusNoticePanelBottomSheetBinding((LinearLayout) rootView,
          btnStopAiFeatures, recyclerViewAi, txtAiAppsDesc, txtAiAppsLearnMore);
    }
    // For example, if btn_stop_ai_features and recycler_view_ai resolve but txt_ai_apps_desc does
    // not, id is AppResources.id.txt_ai_apps_desc. txt_ai_apps_learn_more is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
