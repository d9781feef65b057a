/*
 * Binds the view tree of AppResources.layout.zm_fragment_pbx_call_feedback, whose root is a
 * ConstraintLayout, to twelve typed final fields. The inflate overloads create the tree and pass
 * its root to bind. bind looks up each child id in declaration order and stops at the first one it
 * cannot find; otherwise it calls the private constructor, which only stores the references.
 * Because any failure throws, a returned instance always holds all twelve views, and the object
 * keeps no state beyond them.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxCallFeedbackBinding implements ViewBinding {
  /**
   * This holds the same object that bind received, narrowed to ConstraintLayout; getRoot hands it
   * out unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView askTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * The field is typed as plain View, so the lookup accepts any view class carrying this id
   * without a ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText edtFeedback;

  /**
   * Group, and topBarBarrier's Barrier below, are ConstraintLayout helper views. They carry ids
   * like any child and are bound the same way, even though they draw no content of their own.
   */
  @NonNull
  public final Group gpAsk;

  @NonNull
  public final Group gpWhatWrong;

  @NonNull
  public final LinearLayout llGreat;

  @NonNull
  public final LinearLayout llHadIssues;

  @NonNull
  public final Barrier topBarBarrier;

  @NonNull
  public final TextView tvReachedLimit;

  @NonNull
  public final TextView whatWrongTitle;

  @NonNull
  public static ZmFragmentPbxCallFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root is inflated without container layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxCallFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that the returned View is the layout root
    // even when a parent is supplied; attaching happens in the next step.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_call_feedback, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor, after every lookup has produced a non-null view.
   */
  private ZmFragmentPbxCallFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askTitle, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull View divider, @NonNull AppCompatEditText edtFeedback, @NonNull Group gpAsk,
      @NonNull Group gpWhatWrong, @NonNull LinearLayout llGreat, @NonNull LinearLayout llHadIssues,
      @NonNull Barrier topBarBarrier, @NonNull TextView tvReachedLimit,
      @NonNull TextView whatWrongTitle) {
    this.rootView = rootView;
    this.askTitle = askTitle;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.divider = divider;
    this.edtFeedback = edtFeedback;
    this.gpAsk = gpAsk;
    this.gpWhatWrong = gpWhatWrong;
    this.llGreat = llGreat;
    this.llHadIssues = llHadIssues;
    this.topBarBarrier = topBarBarrier;
    this.tvReachedLimit = tvReachedLimit;
    this.whatWrongTitle = whatWrongTitle;
  }

  @NonNull
  public static ZmFragmentPbxCallFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = AppResources.ViewIds.askTitle;
      // If rootView is not a ViewGroup, every findChildViewById call returns null, so bind stops
      // at this first lookup and reports askTitle.
      TextView askTitle = ViewBindings.findChildViewById(rootView, id);
      if (askTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtFeedback;
      AppCompatEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpAsk;
      Group gpAsk = ViewBindings.findChildViewById(rootView, id);
      if (gpAsk == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpWhatWrong;
      Group gpWhatWrong = ViewBindings.findChildViewById(rootView, id);
      if (gpWhatWrong == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llGreat;
      LinearLayout llGreat = ViewBindings.findChildViewById(rootView, id);
      if (llGreat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llHadIssues;
      LinearLayout llHadIssues = ViewBindings.findChildViewById(rootView, id);
      if (llHadIssues == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBarBarrier;
      Barrier topBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvReachedLimit;
      TextView tvReachedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvReachedLimit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.whatWrongTitle;
      TextView whatWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatWrongTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; the same reference becomes
      // rootView.
      return new ZmFragmentPbxCallFeedbackBinding((ConstraintLayout) rootView, askTitle, btnCancel,
          btnSubmit, divider, edtFeedback, gpAsk, gpWhatWrong, llGreat, llHadIssues, topBarBarrier,
          tvReachedLimit, whatWrongTitle);
    }
    // Example: if gpWhatWrong is absent, id was last set at gpWhatWrong's lookup, so the message
    // names that resource even when later views such as llGreat are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
