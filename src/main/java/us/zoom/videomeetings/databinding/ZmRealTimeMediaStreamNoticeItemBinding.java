/*
 * Inflates or wraps the zm_real_time_media_stream_notice_item layout and exposes its LinearLayout
 * root plus six required children: a ZMTextButton, an AppCompatImageView, a nested LinearLayout
 * and three TextViews. inflate builds the tree and delegates to bind. bind searches for each child
 * in a fixed order, leaving the labeled block at the first miss. The private constructor is
 * reached only after all six are found, so every public field of an instance is non-null. A failed
 * lookup turns into a NullPointerException whose message is the resource name of that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmRealTimeMediaStreamNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextButton imgOpenUrl;

  @NonNull
  public final AppCompatImageView imgRtmsIcon;

  @NonNull
  public final LinearLayout panelRtmsNotice;

  @NonNull
  public final TextView txtRtmsNoticeName;

  @NonNull
  public final TextView txtRtmsNoticeService;

  @NonNull
  public final TextView txtRtmsNoticeServiceStatus;

  @NonNull
  public static ZmRealTimeMediaStreamNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRealTimeMediaStreamNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent true the root is added here, so
    // parent must not be null then.
    View root = inflater.inflate(AppResources.layout.zm_real_time_media_stream_notice_item, parent, false);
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

  private ZmRealTimeMediaStreamNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMTextButton imgOpenUrl, @NonNull AppCompatImageView imgRtmsIcon,
      @NonNull LinearLayout panelRtmsNotice, @NonNull TextView txtRtmsNoticeName,
      @NonNull TextView txtRtmsNoticeService, @NonNull TextView txtRtmsNoticeServiceStatus) {
    this.rootView = rootView;
    this.imgOpenUrl = imgOpenUrl;
    this.imgRtmsIcon = imgRtmsIcon;
    this.panelRtmsNotice = panelRtmsNotice;
    this.txtRtmsNoticeName = txtRtmsNoticeName;
    this.txtRtmsNoticeService = txtRtmsNoticeService;
    this.txtRtmsNoticeServiceStatus = txtRtmsNoticeServiceStatus;
  }

  @NonNull
  public static ZmRealTimeMediaStreamNoticeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id always holds the id of the lookup in progress, so the throw names exactly the first
    // missing view. For example, if the first four children exist but txtRtmsNoticeService does
    // not, the two lookups after it never run and the message names txtRtmsNoticeService.
    missingId: {
      id = AppResources.ViewIds.imgOpenUrl;
      ZMTextButton imgOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgRtmsIcon;
      AppCompatImageView imgRtmsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRtmsIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRtmsNotice;
      LinearLayout panelRtmsNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelRtmsNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRtmsNoticeName;
      TextView txtRtmsNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (txtRtmsNoticeName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRtmsNoticeService;
      TextView txtRtmsNoticeService = ViewBindings.findChildViewById(rootView, id);
      if (txtRtmsNoticeService == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRtmsNoticeServiceStatus;
      TextView txtRtmsNoticeServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRtmsNoticeServiceStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmRealTimeMediaStreamNoticeItemBinding((LinearLayout) rootView, imgOpenUrl,
          imgRtmsIcon, panelRtmsNotice, txtRtmsNoticeName, txtRtmsNoticeService,
          txtRtmsNoticeServiceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
