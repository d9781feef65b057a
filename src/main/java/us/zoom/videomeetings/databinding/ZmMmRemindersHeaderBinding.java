/*
 * Gives typed access to the views of the zm_mm_reminders_header layout, whose root is a
 * ZMIOSStyleTitlebarLayout. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first id that is absent. A successful bind returns an instance whose fields never
 * change, and getRoot returns the same root view that bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmRemindersHeaderBinding implements ViewBinding {
  /**
   * Same object as cmlTitlebar, because bind passes the one root view for both fields.
   */
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final ImageButton cmlBtnBack;

  @NonNull
  public final Button cmlBtnClose;

  @NonNull
  public final FrameLayout cmlTitleFlLeft;

  @NonNull
  public final LinearLayout cmlTitleLlRight;

  @NonNull
  public final ZMIOSStyleTitlebarLayout cmlTitlebar;

  @NonNull
  public final TabLayout tabLayout;

  private ZmMmRemindersHeaderBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull ImageButton cmlBtnBack, @NonNull Button cmlBtnClose,
      @NonNull FrameLayout cmlTitleFlLeft, @NonNull LinearLayout cmlTitleLlRight,
      @NonNull ZMIOSStyleTitlebarLayout cmlTitlebar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.cmlBtnBack = cmlBtnBack;
    this.cmlBtnClose = cmlBtnClose;
    this.cmlTitleFlLeft = cmlTitleFlLeft;
    this.cmlTitleLlRight = cmlTitleLlRight;
    this.cmlTitlebar = cmlTitlebar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmRemindersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmRemindersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and parent only supplies layout parameters. The
    // view is attached by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_mm_reminders_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmRemindersHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding the
    // first view that was not found, and the lookups after it never run.
    missingId: {
      id = AppResources.ViewIds.cml_btn_back;
      ImageButton cmlBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (cmlBtnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_btn_close;
      Button cmlBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (cmlBtnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_title_fl_left;
      FrameLayout cmlTitleFlLeft = ViewBindings.findChildViewById(rootView, id);
      if (cmlTitleFlLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_title_ll_right;
      LinearLayout cmlTitleLlRight = ViewBindings.findChildViewById(rootView, id);
      if (cmlTitleLlRight == null) {
        break missingId;
      }

      // The title bar is the root itself, taken by a cast rather than a lookup, because
      // findChildViewById searches only the root's descendants. A root of another type throws
      // ClassCastException here, but only after the four earlier lookups have succeeded.
      ZMIOSStyleTitlebarLayout cmlTitlebar = (ZMIOSStyleTitlebarLayout) rootView;

      id = AppResources.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ZmMmRemindersHeaderBinding((ZMIOSStyleTitlebarLayout) rootView, cmlBtnBack,
          cmlBtnClose, cmlTitleFlLeft, cmlTitleLlRight, cmlTitlebar, tabLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
