/*
 * Binds the layout zm_fragment_report_problem_call_info to typed fields. inflate reads the layout
 * and hands its root to bind, which looks up ten required children by ID and passes them to the
 * private constructor. The children include three label-and-value text pairs for call ID, phone
 * number and time of call, the ConstraintLayout holding each pair, and a card container. bind is
 * the only path that builds an instance, so a returned binding has every field set and non-null.
 * If a child is absent, binding stops with a NullPointerException naming that ID, so no field is
 * left null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentReportProblemCallInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCallId;

  @NonNull
  public final ZMPrismLinearLayout layoutCallInfoCard;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  @NonNull
  public final ConstraintLayout layoutTimeOfCall;

  @NonNull
  public final ZMPrismTextView tvCallIdLabel;

  @NonNull
  public final ZMPrismTextView tvCallIdValue;

  @NonNull
  public final ZMPrismTextView tvPhoneNumberLabel;

  @NonNull
  public final ZMPrismTextView tvPhoneNumberValue;

  @NonNull
  public final ZMPrismTextView tvTimeOfCallLabel;

  @NonNull
  public final ZMPrismTextView tvTimeOfCallValue;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking it up, so both
   * references point at one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewStubCallInfo;

  /**
   * Only bind calls this, after each view has been checked for null; it just stores the
   * references.
   */
  private ZmFragmentReportProblemCallInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCallId, @NonNull ZMPrismLinearLayout layoutCallInfoCard,
      @NonNull ConstraintLayout layoutPhoneNumber, @NonNull ConstraintLayout layoutTimeOfCall,
      @NonNull ZMPrismTextView tvCallIdLabel, @NonNull ZMPrismTextView tvCallIdValue,
      @NonNull ZMPrismTextView tvPhoneNumberLabel, @NonNull ZMPrismTextView tvPhoneNumberValue,
      @NonNull ZMPrismTextView tvTimeOfCallLabel, @NonNull ZMPrismTextView tvTimeOfCallValue,
      @NonNull ConstraintLayout viewStubCallInfo) {
    this.rootView = rootView;
    this.layoutCallId = layoutCallId;
    this.layoutCallInfoCard = layoutCallInfoCard;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutTimeOfCall = layoutTimeOfCall;
    this.tvCallIdLabel = tvCallIdLabel;
    this.tvCallIdValue = tvCallIdValue;
    this.tvPhoneNumberLabel = tvPhoneNumberLabel;
    this.tvPhoneNumberValue = tvPhoneNumberValue;
    this.tvTimeOfCallLabel = tvTimeOfCallLabel;
    this.tvTimeOfCallValue = tvTimeOfCallValue;
    this.viewStubCallInfo = viewStubCallInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ZmFragmentReportProblemCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentReportProblemCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent, while the attach itself is left to the next step.
    View root = inflater.inflate(AppResources.layout.zm_fragment_report_problem_call_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding wraps the same root that now sits in parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException even when
   * every child is found.
   */
  @NonNull
  public static ZmFragmentReportProblemCallInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the child that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    // Lookups run in field order, so only the first missing ID is reported even if several are
    // absent.
    missingId: {
      id = AppResources.ViewIds.layoutCallId;
      ConstraintLayout layoutCallId = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutCallInfoCard;
      ZMPrismLinearLayout layoutCallInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallInfoCard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutPhoneNumber;
      ConstraintLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutTimeOfCall;
      ConstraintLayout layoutTimeOfCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOfCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCallIdLabel;
      ZMPrismTextView tvCallIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCallIdValue;
      ZMPrismTextView tvCallIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIdValue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPhoneNumberLabel;
      ZMPrismTextView tvPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPhoneNumberValue;
      ZMPrismTextView tvPhoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberValue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTimeOfCallLabel;
      ZMPrismTextView tvTimeOfCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfCallLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTimeOfCallValue;
      ZMPrismTextView tvTimeOfCallValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfCallValue == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so the layout needs no separate child for it.
      ConstraintLayout viewStubCallInfo = (ConstraintLayout) rootView;

      return new ZmFragmentReportProblemCallInfoBinding((ConstraintLayout) rootView, layoutCallId,
          layoutCallInfoCard, layoutPhoneNumber, layoutTimeOfCall, tvCallIdLabel, tvCallIdValue,
          tvPhoneNumberLabel, tvPhoneNumberValue, tvTimeOfCallLabel, tvTimeOfCallValue,
          viewStubCallInfo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
