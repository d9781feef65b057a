package app.media;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import app.events3.ComposeLambdaWrapper;

import app.features.FeatureFlags;

import com.belrozo.videobox.ptapp.IMProtos;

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

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * One object serves many single-method interfaces. Only applyChange and onBindItem read kind; the
 * others ignore it. (R8 had also merged library lambdas in here: a datatransport Transformer,
 * ExoPlayer listener events, WebRTC's EglThread release monitor and MiniDns' exceptions wrapper;
 * the libraries run their own, so they are not kept.)
 */
public final class CallbackHub
    implements ExceptionReporter,
        ComposeLambdaWrapper,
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
  public void applyChange(IMProtos.zGroupProperty.Builder kind) {

    // Field kind 19 toggles everyone-reply and 20 applies the instant-meeting flag. Any other
    // value, including 0, sets owner-only.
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
    // The first parameter is named kind and shadows the field; this test uses the parameter, not
    // this.kind.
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
  public void onBindItem(PrismMenuAdapter.ViewHolder holderRenamed, PrismMenuItem newRenamed, int newSize) {

    // Kind 25 binds a route item and 27 expands voicemail text. Every other kind binds an expanded
    // item.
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

    // Sets enabled to the given flag. The write is skipped while the guard blocks FeatureFlags,
    // and any throwable goes to the guard instead of propagating.
    if (tryConnectMonitor) {
      FeatureFlags instance = FeatureFlags.INSTANCE;
      if (!CrashShieldHandler.isObjectCrashing(FeatureFlags.class)) {
        try {
          FeatureFlags.enabled.set(true);
        } catch (Throwable e) {
          CrashShieldHandler.handleThrowable(e, FeatureFlags.class);
        }
      }
    } else {
      FeatureFlags instance = FeatureFlags.INSTANCE;
      if (!CrashShieldHandler.isObjectCrashing(FeatureFlags.class)) {
        try {
          FeatureFlags.enabled.set(false);
        } catch (Throwable e) {
          CrashShieldHandler.handleThrowable(e, FeatureFlags.class);
        }
      }
    }

  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    return GiphyFragment.onApplyInsets(v, insets);
  }

  @Override
  public void onShow() {
    PhonePBXTabFragment.cleanupCalls();
  }
}
