/*
 * Binds the zm_polling_result_fragment layout to twenty-seven typed view fields plus its root.
 * inflate builds the tree from a LayoutInflater and hands the root to bind, which looks up each
 * child by id in a fixed order and passes them all to the private constructor. bind throws on the
 * first id it cannot find, so a binding either holds every view or is never created. Besides plain
 * views and text views, the fields include ConstraintLayout helpers, namely a Barrier, a Flow and
 * four Groups, and a nested ConstraintLayout that is separate from the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmPollingResultFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root itself, exposed only through getRoot; it is not one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox actionChecker;

  @NonNull
  public final ZMCommonTextView actionName;

  @NonNull
  public final ZMCommonTextView banner;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions against the farthest edge of the
   * views it references and is not drawn.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final View divider;

  /**
   * divider, divider0, divider1 and divider2 come from four separate ids and are distinct views
   * even though they share the View type.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Button endBtn;

  /**
   * A Flow is a ConstraintLayout helper that arranges the views it references, so their placement
   * follows its settings.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageButton launchMore;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView participatedPercent;

  @NonNull
  public final ZMCommonTextView pollCountText;

  /**
   * A Group is a ConstraintLayout helper: changing its visibility changes the visibility of every
   * view it references, so each of the four Group fields can show or hide several views at once.
   */
  @NonNull
  public final Group pollQuestionCountGroup;

  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final Group pollScheduledGroup;

  @NonNull
  public final ZMCommonTextView pollStateText;

  /**
   * Bound from the id pollTopState_ll; the field drops the underscore, so a text search for the id
   * will not find this field. It is a ConstraintLayout nested inside the root, not the root.
   */
  @NonNull
  public final ConstraintLayout pollTopStateLl;

  @NonNull
  public final ZMCommonTextView pollingTitle;

  @NonNull
  public final ZMPrismTextView scheduled;

  @NonNull
  public final Group shareResultInfoGroup;

  @NonNull
  public final Group showCorrectAnswerGroup;

  @NonNull
  public final ImageView timeLabel;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmPollingResultFragmentBinding inflate( 
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingResultFragmentBinding inflate( 
      @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,
       boolean attachToParent) {
    // attach is always false here; passing parent still lets the inflater give the root layout
    // params that suit it, and the addView below attaches by hand, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.zm_polling_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
    return rootView;
  }

  /**
   * Only bind calls this. Many parameters share a type, seven ZMCommonTextView, five View, four
   * Group and two Button, so swapping two same-typed arguments such as divider0 and divider1 still
   * compiles and binds the wrong view; the call in bind must keep this exact order.
   */
  private ZmPollingResultFragmentBinding( @NonNull ConstraintLayout rootView,
       @NonNull CheckBox actionChecker,  @NonNull ZMCommonTextView actionName,
       @NonNull ZMCommonTextView banner,  @NonNull Barrier barrier,  @NonNull Button btnClose,
       @NonNull View divider,  @NonNull View divider0,  @NonNull View divider1,
       @NonNull View divider2,  @NonNull Button endBtn,  @NonNull Flow flow,
       @NonNull ImageButton launchMore,  @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
       @NonNull ZMCommonTextView participatedPercent,  @NonNull ZMCommonTextView pollCountText,
       @NonNull Group pollQuestionCountGroup,  @NonNull RecyclerView pollRecyclerView,
       @NonNull Group pollScheduledGroup,  @NonNull ZMCommonTextView pollStateText,
       @NonNull ConstraintLayout pollTopStateLl,  @NonNull ZMCommonTextView pollingTitle,
       @NonNull ZMPrismTextView scheduled,  @NonNull Group shareResultInfoGroup,
       @NonNull Group showCorrectAnswerGroup,  @NonNull ImageView timeLabel,
       @NonNull ZMCommonTextView txtTitle,  @NonNull View viewRight) {
    this.rootView = rootView;
    this.actionChecker = actionChecker;
    this.actionName = actionName;
    this.banner = banner;
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.endBtn = endBtn;
    this.flow = flow;
    this.launchMore = launchMore;
    this.panelTitleBar = panelTitleBar;
    this.participatedPercent = participatedPercent;
    this.pollCountText = pollCountText;
    this.pollQuestionCountGroup = pollQuestionCountGroup;
    this.pollRecyclerView = pollRecyclerView;
    this.pollScheduledGroup = pollScheduledGroup;
    this.pollStateText = pollStateText;
    this.pollTopStateLl = pollTopStateLl;
    this.pollingTitle = pollingTitle;
    this.scheduled = scheduled;
    this.shareResultInfoGroup = shareResultInfoGroup;
    this.showCorrectAnswerGroup = showCorrectAnswerGroup;
    this.timeLabel = timeLabel;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmPollingResultFragmentBinding bind( @NonNull View rootView) {
    // Set before each lookup, so when a check breaks out of the labeled block the code after it
    // knows which view was absent.
    int id;
    missingId: {
      id = R.id.actionChecker;
      // findChildViewById is generic, so each assignment like this one casts the found view to the
      // local's type; a view of another class under the same id throws ClassCastException rather
      // than giving null.
      CheckBox actionChecker = ViewBindings.findChildViewById(rootView, id);
      if (actionChecker == null) {
        break missingId;
      }

      id = R.id.actionName;
      ZMCommonTextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.banner;
      ZMCommonTextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.endBtn;
      Button endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.launchMore;
      ImageButton launchMore = ViewBindings.findChildViewById(rootView, id);
      if (launchMore == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.participatedPercent;
      ZMCommonTextView participatedPercent = ViewBindings.findChildViewById(rootView, id);
      if (participatedPercent == null) {
        break missingId;
      }

      id = R.id.pollCountText;
      ZMCommonTextView pollCountText = ViewBindings.findChildViewById(rootView, id);
      if (pollCountText == null) {
        break missingId;
      }

      id = R.id.pollQuestionCountGroup;
      Group pollQuestionCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestionCountGroup == null) {
        break missingId;
      }

      id = R.id.pollRecyclerView;
      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollRecyclerView == null) {
        break missingId;
      }

      id = R.id.pollScheduledGroup;
      Group pollScheduledGroup = ViewBindings.findChildViewById(rootView, id);
      if (pollScheduledGroup == null) {
        break missingId;
      }

      id = R.id.pollStateText;
      ZMCommonTextView pollStateText = ViewBindings.findChildViewById(rootView, id);
      if (pollStateText == null) {
        break missingId;
      }

      // The resource id keeps its underscore while the local and the field use pollTopStateLl.
      id = R.id.pollTopState_ll;
      ConstraintLayout pollTopStateLl = ViewBindings.findChildViewById(rootView, id);
      if (pollTopStateLl == null) {
        break missingId;
      }

      id = R.id.pollingTitle;
      ZMCommonTextView pollingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollingTitle == null) {
        break missingId;
      }

      id = R.id.scheduled;
      ZMPrismTextView scheduled = ViewBindings.findChildViewById(rootView, id);
      if (scheduled == null) {
        break missingId;
      }

      id = R.id.shareResultInfoGroup;
      Group shareResultInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareResultInfoGroup == null) {
        break missingId;
      }

      id = R.id.showCorrectAnswerGroup;
      Group showCorrectAnswerGroup = ViewBindings.findChildViewById(rootView, id);
      if (showCorrectAnswerGroup == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      ImageView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found a view; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ZmPollingResultFragmentBinding((ConstraintLayout) rootView, actionChecker,
          actionName, banner, barrier, btnClose, divider, divider0, divider1, divider2, endBtn,
          flow, launchMore, panelTitleBar, participatedPercent, pollCountText, pollQuestionCountGroup,
          pollRecyclerView, pollScheduledGroup, pollStateText, pollTopStateLl, pollingTitle,
          scheduled, shareResultInfoGroup, showCorrectAnswerGroup, timeLabel, txtTitle, viewRight);
    }
    // Only the first missing id in lookup order is reported: if both banner and endBtn were
    // absent, the checks stop at banner, and endBtn would surface only on a later run.
    // getResourceName expands the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception, never a binding with a null field behind a NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
