/*
 * Binds the call history load-more footer layout, a LinearLayout holding a progress bar and two
 * text views, to typed fields. Both inflate overloads pass the inflated root to bind, the only way
 * to get an instance. bind finds each child by ID and throws a NullPointerException naming the
 * first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPhonePbxHistoryLoadMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public final ZMCommonTextView txtVisitWeb;

  @NonNull
  public static ZmPhonePbxHistoryLoadMoreViewBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // Without a parent the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhonePbxHistoryLoadMoreViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent
  ) {
    int resId = AppResources.layout.zm_phone_pbx_history_load_more_view;
    // inflate with false returns the root itself, so bind receives it directly.
    View root = inflater.inflate(resId, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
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

  private ZmPhonePbxHistoryLoadMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView txtMsg,
      @NonNull ZMCommonTextView txtVisitWeb) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtMsg = txtMsg;
    this.txtVisitWeb = txtVisitWeb;
  }

  @NonNull
  public static ZmPhonePbxHistoryLoadMoreViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error below can name the missing view.
    int id;
    // Checks progressBar, txtMsg, then txtVisitWeb, leaving id on the first one not found; a
    // layout missing both text views reports txtMsg.
    missingId: {
      id = AppResources.ids.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ids.txtMsg;
      // Both text fields must be ZMCommonTextView; a plain TextView under either ID throws
      // ClassCastException.
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = AppResources.ids.txtVisitWeb;
      ZMCommonTextView txtVisitWeb = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitWeb == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only once all three children exist; a root of another
      // type throws ClassCastException.
      return new ZmPhonePbxHistoryLoadMoreViewBinding((LinearLayout) rootView, progressBar, txtMsg,
          txtVisitWeb);
    }
    // getResourceName returns the package:type/entry form, which is appended to the fixed prefix
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
