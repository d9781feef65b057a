/*
 * Binds one entry of a notice list: an icon, a button for opening a link, an inner panel and two
 * text views, all inside a LinearLayout root. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the five children by id and constructs the binding only when all
 * are present; otherwise it throws with the missing view's name. getRoot returns the root, for
 * example to serve as an item view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAiCompanionNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAiIcon;

  @NonNull
  public final ImageButton imgOpenUrl;

  @NonNull
  public final LinearLayout panelAiNotice;

  @NonNull
  public final TextView txtAiNoticeName;

  @NonNull
  public final TextView txtAiNoticeService;

  private ZmAiCompanionNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAiIcon, @NonNull ImageButton imgOpenUrl,
      @NonNull LinearLayout panelAiNotice, @NonNull TextView txtAiNoticeName,
      @NonNull TextView txtAiNoticeService) {
    this.rootView = rootView;
    this.imgAiIcon = imgAiIcon;
    this.imgOpenUrl = imgOpenUrl;
    this.panelAiNotice = panelAiNotice;
    this.txtAiNoticeName = txtAiNoticeName;
    this.txtAiNoticeService = txtAiNoticeService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiCompanionNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiCompanionNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root for bind, while a given parent
    // still supplies layout params; attaching, if asked, happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_ai_companion_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiCompanionNoticeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Setting id before each lookup keeps it naming the view that failed; checks follow field
    // order, so if imgOpenUrl and txtAiNoticeName are both absent, imgOpenUrl is reported.
    missingId: {
      id = AppResources.ViewIds.imgAiIcon;
      AppCompatImageView imgAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAiIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgOpenUrl;
      ImageButton imgOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAiNotice;
      LinearLayout panelAiNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelAiNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAiNoticeName;
      TextView txtAiNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (txtAiNoticeName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAiNoticeService;
      TextView txtAiNoticeService = ViewBindings.findChildViewById(rootView, id);
      if (txtAiNoticeService == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to LinearLayout, which
      // throws ClassCastException if the layout's top element is another type.
      return new ZmAiCompanionNoticeItemBinding((LinearLayout) rootView, imgAiIcon, imgOpenUrl,
          panelAiNotice, txtAiNoticeName, txtAiNoticeService);
    }
    // Reports the missing view by its resource name rather than its raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
