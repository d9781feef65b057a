package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXTopBarViewInNavView;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;

/** Holds the views of the zm_fragment_pbx_sms layout (the SMS page), rooted in a ZMPrismLinearLayout. */
public final class ZmFragmentPbxSmsBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismImageView ivEmpty;

  @NonNull
  public final ZMPrismButton ivNewChat;

  @NonNull
  public final ZMPrismButton ivSchedule;

  @NonNull
  public final ZMPrismConstraintLayout layoutEmpty;

  @NonNull
  public final ZMPrismConstraintLayout layoutTopBar;

  @NonNull
  public final PhonePBXMessageSessionRecyclerView rvSessionList;

  @NonNull
  public final PhonePBXTopBarViewInNavView topBarInNavView;

  @NonNull
  public final ZMPrismTextView tvEmptyTitle;

  private ZmFragmentPbxSmsBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton btnMore,
      @NonNull ZMPrismImageView ivEmpty,
      @NonNull ZMPrismButton ivNewChat,
      @NonNull ZMPrismButton ivSchedule,
      @NonNull ZMPrismConstraintLayout layoutEmpty,
      @NonNull ZMPrismConstraintLayout layoutTopBar,
      @NonNull PhonePBXMessageSessionRecyclerView rvSessionList,
      @NonNull PhonePBXTopBarViewInNavView topBarInNavView,
      @NonNull ZMPrismTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivEmpty = ivEmpty;
    this.ivNewChat = ivNewChat;
    this.ivSchedule = ivSchedule;
    this.layoutEmpty = layoutEmpty;
    this.layoutTopBar = layoutTopBar;
    this.rvSessionList = rvSessionList;
    this.topBarInNavView = topBarInNavView;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_fragment_pbx_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ZMPrismImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivNewChat;
      ZMPrismButton ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      id = R.id.ivSchedule;
      ZMPrismButton ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ZMPrismConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ZMPrismConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.rv_session_list;
      PhonePBXMessageSessionRecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionList == null) {
        break missingId;
      }

      id = R.id.top_bar_in_nav_view;
      PhonePBXTopBarViewInNavView topBarInNavView = ViewBindings.findChildViewById(rootView, id);
      if (topBarInNavView == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      ZMPrismTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new ZmFragmentPbxSmsBinding((ZMPrismLinearLayout) rootView, btnMore, ivEmpty, ivNewChat, ivSchedule, layoutEmpty, layoutTopBar, rvSessionList, topBarInNavView, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
