/*
 * Binds the zm_chat_video_app_titlebar layout, with a FrameLayout root, to typed fields for a
 * cancel ImageButton, a title bar layout, a title container, a subtitle, a dynamic-size title and
 * a right-side image. The inflate methods create the view tree and always delegate to bind; bind
 * can also be called on a tree inflated elsewhere. bind checks six ids one after another and stops
 * at the first absent one, throwing with its resource name. When all six are found, it casts the
 * root and creates the immutable holder, which getRoot exposes.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmChatVideoAppTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ZMDynTextSizeTextView tvTitle;

  @NonNull
  public final ImageView viewRight;

  @NonNull
  public static ZmChatVideoAppTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the title bar is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatVideoAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The root is added to parent afterwards, so
    // bind always receives the layout root. This requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_chat_video_app_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmChatVideoAppTitlebarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton cancelBtn, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout title, @NonNull TextView tvSubTitle,
      @NonNull ZMDynTextSizeTextView tvTitle, @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmChatVideoAppTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break exits with id set to the first missing
    // child, and every later child is left unchecked.
    missingId: {
      id = AppResources.ViewIds.cancelBtn;
      // The generic lookup result is assigned to ImageButton. A child with this id but of another
      // view type fails with ClassCastException, not the missing-view exception.
      ImageButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The resource ids tv_sub_title and tv_title differ in spelling from the fields tvSubTitle
      // and tvTitle, so a search for the field name will not find these lookups.
      id = AppResources.ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      ZMDynTextSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are found, so a root of
      // another type fails here with ClassCastException.
      return new ZmChatVideoAppTitlebarBinding((FrameLayout) rootView, cancelBtn, panelTitleBar,
          title, tvSubTitle, tvTitle, viewRight);
    }
    // Converts the failing id to its resource name, so, for example, a missing viewRight is
    // reported by name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
