/*
 * Binds a call-queue option row whose root is a ZMSettingsCategory, and exposes the queue name, a
 * checked text view, the opt-out reason text and an option container as typed fields. inflate
 * builds the view tree and hands it to bind. bind resolves the four children in their declared
 * order and stops at the first one that is absent, throwing with that id's resource name. Each
 * field is set once by the private constructor, so bind is the only source of instances.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmItemCallQueueOptBinding implements ViewBinding {
  @NonNull
  private final ZMSettingsCategory rootView;

  @NonNull
  public final TextView callQueueName;

  @NonNull
  public final ZMCheckedTextView chkReceiveCallsFromSpecificCallQueue;

  @NonNull
  public final TextView optOutReason;

  /**
   * Found by id among the root's descendants, so this is a separate container inside the root, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout optionView;

  private ZmItemCallQueueOptBinding(@NonNull ZMSettingsCategory rootView,
      @NonNull TextView callQueueName,
      @NonNull ZMCheckedTextView chkReceiveCallsFromSpecificCallQueue,
      @NonNull TextView optOutReason, @NonNull LinearLayout optionView) {
    this.rootView = rootView;
    this.callQueueName = callQueueName;
    this.chkReceiveCallsFromSpecificCallQueue = chkReceiveCallsFromSpecificCallQueue;
    this.optOutReason = optOutReason;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public ZMSettingsCategory getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemCallQueueOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemCallQueueOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_call_queue_opt, parent, false);
    // Attaching happens here rather than in inflate, which was told not to attach; a null parent
    // with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemCallQueueOptBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    // The labeled block gives all four lookups one shared failure path: any break jumps to the
    // error code after the block, while full success returns from inside it.
    missingId: {
      id = AppResources.ViewIds.callQueueName;
      TextView callQueueName = ViewBindings.findChildViewById(rootView, id);
      if (callQueueName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkReceiveCallsFromSpecificCallQueue;
      ZMCheckedTextView chkReceiveCallsFromSpecificCallQueue = ViewBindings.findChildViewById(rootView, id);
      if (chkReceiveCallsFromSpecificCallQueue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optOutReason;
      TextView optOutReason = ViewBindings.findChildViewById(rootView, id);
      if (optOutReason == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionView;
      LinearLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ZMSettingsCategory.
      return new ZmItemCallQueueOptBinding((ZMSettingsCategory) rootView, callQueueName,
          chkReceiveCallsFromSpecificCallQueue, optOutReason, optionView);
    }
    // getResourceName turns the integer id into its readable package, type and entry form, so if
    // only optionView is absent the message names the optionView id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
