/*
 * Gathers many single-method callback interfaces into one class, so that one object type can serve
 * as any of them. Almost every method passes its arguments straight to a static helper and returns
 * that helper's result. The final kind field, fixed at construction, changes which helper runs
 * only in applyChange and onBindItem. invoke always throws. evaluate checks only its own
 * arguments, and onResult writes the shared FeatureFlags.enabled flag.
 */
package app.media;

import app.util.Importance;

import app.metadata.Channel;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import app.analytics3.TaskFuture;

import app.events3.ComposeLambdaWrapper;

import app.features.FeatureFlags;

import app.format.PayloadFormatter;

import app.model.Payload;

import app.sdk.LogFormatter;

import app.text.TextEncoding;

import com.belrozo.videobox.ptapp.IMProtos;

import java.nio.charset.Charset;
import java.util.List;

import org.minidns.MiniDnsFuture;
import org.webrtc.EglThread;

import us.zoom.android.navigation.ZmNavigationSupervisor;
import us.zoom.component.support.other.ipc.ZmxBinderContentProvider;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ListDialog;
import us.zoom.proguard.NavigationFragmentFactory;
import us.zoom.proguard.PrismMenuAdapter;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.StatusListener;
import us.zoom.proguard.ContentListener;
import us.zoom.xbinder.ExceptionReporter;
import us.zoom.zimmsg.module.AbsDocsUIProxy;
import us.zoom.zimmsg.module.ZmIMChatServiceImpl;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.syscall.SystemInCallFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailFragment;

import app.safety.ExceptionGuard;

public final class CallbackHub
    implements Importance,
        ExceptionReporter,
        ComposeLambdaWrapper,
        MiniDnsFuture.ExceptionsWrapper,
        EglThread.ReleaseMonitor,
        Channel,
        app.state.StateCallback,
        NavigationFragmentFactory,
        AbsDocsUIProxy.ChatModuleCallback,
        AdvancedPermissionsFragment.GroupPropertyEditor,
        OnApplyWindowInsetsListener,
        ActionMenu.ItemCallback,
        ListDialog.ActionMenuCallback,
        PrismMenuAdapter.Listener,
        StatusListener,
        ContentListener {

  /**
   * Set once in the constructor. applyChange, onBindItem and invoke switch on it, and the other
   * methods never read it, so one class stands in for several callback variants.
   */
  public final int kind;

  public CallbackHub(int kind) {

    this.kind = kind;
  }

  @Override
  public Fragment createFragment() {
    return ZmNavigationSupervisor.newFragment();
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
    PhonePBXVoiceMailFragment.clearCollectionInfo(info);
  }

  @Override
  public Object apply(Object o) {
    // The cast throws ClassCastException for anything that is not a Payload. The formatted string
    // is then encoded as UTF-8, so callers get a byte array rather than the string.
    Payload input = (Payload) o;
    TextEncoding.INSTANCE.getClass();
    return PayloadFormatter.INSTANCE.format(input).getBytes(Charset.forName("UTF-8"));
  }

  @Override
  public void invoke(TaskFuture byteArray) {

    // Every branch throws what LogFormatter.toThrowable builds from the argument, so this method
    // never returns normally. If toThrowable returned null, the throw statement would raise a
    // NullPointerException instead.
    switch (kind) {
      case 0: {
        throw LogFormatter.toThrowable(byteArray);
      }
      case 1: {
        throw LogFormatter.toThrowable(byteArray);
      }
      case 2: {
        throw LogFormatter.toThrowable(byteArray);
      }
      case 3: {
        throw LogFormatter.toThrowable(byteArray);
      }
      default: {
        throw LogFormatter.toThrowable(byteArray);
      }
    }

  }

  @Override
  public void applyChange(IMProtos.zGroupProperty.Builder kind) {

    // The parameter named kind is the group-property builder, and the switch reads the field
    // this.kind. Kind 19 goes to toggleEveryoneReply and 20 goes to applyInstantMeetingDisabled.
    // Any other value, for example 0, goes to setInstantMeetingOwnerOnlyPublic.
    switch (this.kind) {
      case 19: {
        AdvancedPermissionsFragment.toggleEveryoneReply(kind);
        break;
      }
      case 20: {
        AdvancedPermissionsFragment.applyInstantMeetingDisabled(kind);
        break;
      }
      default: {
        AdvancedPermissionsFragment.setInstantMeetingOwnerOnlyPublic(kind);
      }
    }

  }

  // Accepts the character codes of "COMM" or "MLLT"; the last one is not checked when the first argument is 2.
  @Override
  public boolean evaluate(int kind, int zMPresenceValue, int middleValue, int zMPresenceValue1, int lastValue) {
    // The first argument is the kind parameter, not the field. Example: (2, 77, 76, 76, 0) returns
    // true because kind 2 skips the last check, while (1, 77, 76, 76, 0) returns false.
    return (zMPresenceValue == 67
            && middleValue == 79
            && zMPresenceValue1 == 77
            && (lastValue == 77 || kind == 2))
        || (zMPresenceValue == 77
            && middleValue == 76
            && zMPresenceValue1 == 76
            && (lastValue == 84 || kind == 2));
  }

  @Override
  public void report(Throwable t) {
    ZmxBinderContentProvider.reportException(t);
  }

  @Override
  public Object get() {
    return ZmIMChatServiceImpl.createService();
  }

  @Override
  public void onItemClick(ActionSheetItem newItem) {
    IntergreatedPhoneFragment.handleActionItem(newItem);
  }

  @Override
  public boolean onRelease(EglThread eglBase10Impl) {
    return EglThread.b(eglBase10Impl);
  }

  @Override
  public void onBindItem(PrismMenuAdapter.ViewHolder holderRenamed, PrismMenuItem newRenamed, int newSize) {

    // Kind 25 binds through SystemInCallFragment.bindRouteItem, 27 through
    // expandVoicemailItemText, and any other kind through bindExpandedItem. All three get the
    // holder, item and size unchanged.
    switch (kind) {
      case 25: {
        SystemInCallFragment.bindRouteItem(holderRenamed, newRenamed, newSize);
        break;
      }
      case 27: {
        PhonePBXVoiceMailFragment.expandVoicemailItemText(holderRenamed, newRenamed, newSize);
        break;
      }
      default: {
        PhonePBXVoiceMailFragment.bindExpandedItem(holderRenamed, newRenamed, newSize);
      }
    }

  }

  @Override
  public void onItemSelected(PrismMenuItem item) {
    SystemInCallFragment.selectRouteItem(item);
  }

  @Override
  public void onResult(boolean tryConnectMonitor) {

    // The two branches differ only in the value they store, so the net effect is
    // FeatureFlags.enabled set to tryConnectMonitor.
    if (tryConnectMonitor) {
      FeatureFlags instance = FeatureFlags.INSTANCE;
      // While ExceptionGuard reports FeatureFlags as blocked, the flag keeps its old value. A
      // Throwable from the write goes to ExceptionGuard.handleThrowable rather than being thrown
      // from here.
      if (!ExceptionGuard.isBlocked(FeatureFlags.class)) {
        try {
          FeatureFlags.enabled.set(true);
        } catch (Throwable e) {
          ExceptionGuard.handleThrowable(e, FeatureFlags.class);
        }
      }
    } else {
      FeatureFlags instance = FeatureFlags.INSTANCE;
      if (!ExceptionGuard.isBlocked(FeatureFlags.class)) {
        try {
          FeatureFlags.enabled.set(false);
        } catch (Throwable e) {
          ExceptionGuard.handleThrowable(e, FeatureFlags.class);
        }
      }
    }

  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    return GiphyFragment.onApplyInsets(v, insets);
  }

  @Override
  public Exception wrap(List exc) {
    return MiniDnsFuture.a(exc);
  }

  @Override
  public void onShow() {
    PhonePBXTabFragment.cleanupCalls();
  }
}
