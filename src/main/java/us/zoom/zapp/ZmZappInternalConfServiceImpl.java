/*
 * Routes conference-side Zapp messages either to a fragment to show or to a JSON call on the
 * sidecar app. onMessageReceived compares the int message type against ZmZappMsgType ordinals and
 * checks the untyped param against the model each type expects. It then either shows a chat-app,
 * smart-summary or sidecar fragment, or builds a JSON string for the ZmSideCarApp reached through
 * the inherited mBaseModule. Nothing is handled while mBaseModule is null, and the sidecar
 * branches do nothing unless its module is a SideCarModule. The other two methods pass through to
 * the ZappCommonModuleManager singleton.
 */
package us.zoom.zapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.ZappEventMessage;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ZappModule;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ZappCommonModuleManager;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.SideCarModule;
import us.zoom.proguard.ErrorReporter;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.proguard.LobbyParamsHolder;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.internal.jni.ZmSideCarApp;
import us.zoom.zapp.sidecar.SidecarCtaHelper;
import us.zoom.zapp.sidecar.ZmSidecarFragment;

/**
 * Impl of {@link IZmZappInternalConfService}.
 *
 */
@ZmRoute(
    group = "zapp-internal",
    name = "IZmZappInternalConfService",
    path = "/zapp-internal/ZmZappInternalConfServiceImpl")
public class ZmZappInternalConfServiceImpl extends ZmAbsZappInternalServiceImpl
    implements IZmZappInternalConfService {

  /**
   * Log tag for the Logger2 output in the CTA and document branches below.
   */
  private static final String TAG = "ZmZappInternalConfServiceImpl";

  @Override
  public void checkAndCreateZappCommonModule(ZmMainboardType mainboardType) {
    // Hands framework setup for this mainboard type to the shared manager singleton, which is the
    // same object getCommonZappModule reads from.
    ZappCommonModuleManager.getInstance().initFramework(mainboardType);
  }

  @Override
  public ICommonZapp getCommonZappModule() {
    // Returns whatever the manager singleton currently holds; nothing is created here, so the
    // result depends on an earlier checkAndCreateZappCommonModule call.
    return ZappCommonModuleManager.getInstance().getCommonZapp();
  }

  /**
   * Because messageType is matched against ordinal() values, reordering the ZmZappMsgType
   * constants changes which branch each int reaches. A param of the wrong type is reported through
   * ErrorReporter in the chat-app and sidecar-URL branches and silently ignored in the rest. Types
   * that match no branch are ignored.
   */
  @Override
  public <T> void onMessageReceived(T param, int messageType) {

    // Without a base module every message is dropped, including the chat-app and sidecar-open
    // branches, which never read mBaseModule.
    if (mBaseModule == null) {
      return;
    }
    // Both chat-app message types share the model check and the guard below before splitting into
    // smart summary or chat app.
    if (messageType == ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal() ||
        messageType == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {

      if (!(param instanceof ZmChatAppModel)) {
        ErrorReporter.report("ZmZappInternalConfServiceImpl Wrong Data Model");
        return;
      }
      ZmChatAppModel chatAppModel = (ZmChatAppModel) param;
      FragmentManager fragmentManager = chatAppModel.getFragmentManager();
      Bundle parametersBundle = chatAppModel.getBundle();
      // Nothing is shown when the model lacks a manager or bundle, or while
      // NotificationBlockHelper reports a block.
      if (fragmentManager == null || parametersBundle == null ||
          NotificationBlockHelper.isBlocked()) {
        return;
      }

      if (messageType == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
        IMSmartSummaryBottomSheetFragment.show(fragmentManager, parametersBundle);
      } else {
        // A bundle without "UI_type" reads as 1 and takes the else path to ZmChatAppFragment.show;
        // only the value 3 embeds the fragment in the model's container.
        int uiType = parametersBundle.getInt("UI_type", 1);
        if (uiType == 3) {
          String fragmentTag = ZappFragmentMapper.getFragmentTag(ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
          // An existing fragment under the mapped tag is reused, so repeat messages do not stack
          // copies; a reused fragment keeps its earlier arguments, because the new bundle is set
          // only on a freshly created one.
          Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
          if (fragment == null) {
            fragment = new ZmChatAppFragment();
            fragment.setArguments(parametersBundle);
          }
          // The anonymous callback needs an effectively final reference to capture.
          final Fragment finalFragment = fragment;
          new FragmentTransactionRunner(fragmentManager).execute(
              new FragmentTransactionRunner.FragmentTransactionCallback() {
            @Override
            public void onTransaction(@NonNull FragmentTransactionHelper transactionHelper) {
              transactionHelper.setReorderingAllowed(true);
              transactionHelper.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
              // An already-added fragment is only shown again. Otherwise it is added under the
              // same tag that was looked up above, so the next message finds and reuses it.
              if (finalFragment.isAdded()) {
                transactionHelper.show(finalFragment);
              } else {
                transactionHelper.add(chatAppModel.getContainerId(), finalFragment, fragmentTag);
              }
            }
          });
        } else {
          ZmChatAppFragment.show(fragmentManager, parametersBundle);
        }
      }
    } else if (messageType == ZmZappMsgType.OPEN_SIDECAR_CONTEXT.ordinal()) {
      // Unlike the neighbouring branches, a param of the wrong type is ignored here without an
      // error report.
      if (param instanceof LobbyParamsHolder.SidecarOpenData) {
        LobbyParamsHolder.SidecarOpenData cData = (LobbyParamsHolder.SidecarOpenData) param;
        FragmentManager fragmentManager = cData.getFragmentManager();
        Bundle parametersBundle = cData.getBundle();
        if (fragmentManager == null || parametersBundle == null) {
          return;
        }

        ZmSidecarFragment.show(fragmentManager, parametersBundle);
      }
    } else if (messageType == ZmZappMsgType.REFRESH_SIDECAR_URL.ordinal()) {
      if (!(param instanceof LobbyParamsHolder.SidecarUrlData)) {
        ErrorReporter.report("ZmZappInternalConfServiceImpl Wrong Data Model");
        return;
      }

      // This and the following sidecar branches reach the ZmSideCarApp through the base module's
      // current module, so they do nothing unless a SideCarModule is loaded.
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule)) {
        return;
      }
      final SideCarModule sideCarModule = (SideCarModule) module;

      // parse data
      String url = SidecarCtaHelper.openSidecarContext(sideCarModule.getSideCarApp(),
          (LobbyParamsHolder.SidecarUrlData) param);

      // A null or empty url posts nothing; otherwise the url goes out on ZmEventBus as a
      // ZappEventMessage.Event for its subscribers.
      if (!StringUtils.isEmpty(url)) {
        // update sidecar
        ZmEventBus.getInstance().post(
            new ZappEventMessage.Event(1, url));
      }
    } else if (messageType == ZmZappMsgType.UPDATE_CTA_STATUS_ACTIVATE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof List)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      ZmSideCarApp sidecarApp = sideCarModule.getSideCarApp();
      // parse data
      List<String> messageList = (List<String>) param;
      // The message list becomes the activate JSON. The helper's handleCtaMessage runs only when
      // doCTAStatusUpdated returns true and getLogic is non-null, while the result is logged
      // either way.
      String jsonString = SidecarCtaHelper.SidecarJson.buildActivateJson(messageList);
      boolean temp = sidecarApp.doCTAStatusUpdated(jsonString);
      if (temp) {
        SidecarCtaHelper helper = sidecarApp.getLogic();
        if (helper != null) {
          helper.handleCtaMessage(ZmZappMsgType.UPDATE_CTA_STATUS_ACTIVATE);
        }
      }
      Logger2.info(TAG,
          "sinkUpdateCTAStatus=> Call doCTAStatusUpdated:" + temp);
    } else if (messageType == ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof List)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      ZmSideCarApp sidecarApp = sideCarModule.getSideCarApp();
      // parse data
      List<String> messageList = (List<String>) param;
      // Same flow as the activate branch, with the deactivate JSON builder and message type.
      String jsonString = SidecarCtaHelper.SidecarJson.buildDeactivateJson(messageList);
      boolean temp = sidecarApp.doCTAStatusUpdated(jsonString);
      if (temp) {
        SidecarCtaHelper helper = sidecarApp.getLogic();
        if (helper != null) {
          helper.handleCtaMessage(ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE);
        }
      }
      Logger2.info(TAG,
          "sinkUpdateCTAStatus=> Call doCTAStatusUpdated:" + temp);
    } else if (messageType == ZmZappMsgType.UPDATE_CTA_STATUS_MORE_ACTION.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof LobbyParamsHolder.CtaMoreActionData)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      ZmSideCarApp sidecarApp = sideCarModule.getSideCarApp();
      // parse data
      LobbyParamsHolder.CtaMoreActionData data = (LobbyParamsHolder.CtaMoreActionData) param;
      // Same flow as the activate branch, but the payload is built from a single more-action data
      // object rather than a list.
      String jsonString = SidecarCtaHelper.SidecarJson.buildCtaActionJson(data);
      boolean temp = sidecarApp.doCTAStatusUpdated(jsonString);
      if (temp) {
        SidecarCtaHelper helper = sidecarApp.getLogic();
        if (helper != null) {
          helper.handleCtaMessage(ZmZappMsgType.UPDATE_CTA_STATUS_MORE_ACTION);
        }
      }
      Logger2.info(TAG,
          "sinkUpdateCTAStatus=> Call doCTAStatusUpdated:" + temp);
    } else if (messageType == ZmZappMsgType.ON_DOCUMENTS_UPDATE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof List)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      ZmSideCarApp sidecarApp = sideCarModule.getSideCarApp();
      List<String> messageList = (List<String>) param;
      // Unlike the CTA branches, no result is checked and the helper is not told about the update.
      String jsonString = SidecarCtaHelper.SidecarJson.buildShowingDocsJson(messageList);
      sidecarApp.onDocumentsUpdate(jsonString);
    } else if (messageType == ZmZappMsgType.ON_DOCUMENTS_CHANGE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof LobbyParamsHolder.DocumentsChangeData)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      LobbyParamsHolder.DocumentsChangeData cData = (LobbyParamsHolder.DocumentsChangeData) param;
      // Builds {"docs":[{"id":...}],"action":...} with exactly one doc entry per message. Since
      // the app call sits inside the try, a JSONException is logged and the sidecar app is not
      // called.
      JSONObject jsonObj = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      JSONObject docObj = new JSONObject();
      try {
        docObj.put("id", cData.getId());
        jsonArray.put(docObj);
        jsonObj.put("docs", jsonArray);
        jsonObj.put("action", SidecarCtaHelper.SidecarJson.documentStatusToString(cData.getAction()));
        sideCarModule.getSideCarApp().onDocumentsChange(jsonObj.toString());
      } catch (JSONException e) {
        Logger2.error(TAG, "onDocumentsChange=> error:" + e);
      }
    } else if (messageType == ZmZappMsgType.ON_SPEAKER_UPDATE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof List)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      ZmSideCarApp sidecarApp = sideCarModule.getSideCarApp();
      List<String> messageList = (List<String>) param;
      String jsonString = SidecarCtaHelper.SidecarJson.buildSpeakersJson(messageList);
      // The sidecar app gets the JSON form, and the helper afterwards gets the raw list for its
      // own handling.
      sidecarApp.onSpeakersUpdate(jsonString);
      SidecarCtaHelper helper = sidecarApp.getLogic();
      if (helper != null) {
        helper.handleSpeakerUpdate(ZmZappMsgType.ON_SPEAKER_UPDATE, messageList);
      }
    } else if (messageType == ZmZappMsgType.ON_SPEAKER_CHANGE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof LobbyParamsHolder.SpeakersChangeData)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      LobbyParamsHolder.SpeakersChangeData cData = (LobbyParamsHolder.SpeakersChangeData) param;
      // Builds {"speakers":[{"id":...}],"action":...} with one speaker entry, the action converted
      // by ctaTypeToString; any JSONException skips the app call.
      JSONObject jsonObj = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      JSONObject docObj = new JSONObject();
      try {
        docObj.put("id", cData.getId());
        jsonArray.put(docObj);
        jsonObj.put("speakers", jsonArray);
        jsonObj.put("action", SidecarCtaHelper.SidecarJson.ctaTypeToString(cData.getAction()));
        sideCarModule.getSideCarApp().onSpeakersChange(jsonObj.toString());
      } catch (JSONException e) {
        Logger2.error(TAG, "onDocumentsChange=> error:" + e);
      }
    } else if (messageType == ZmZappMsgType.ON_DOCUMENTS_DOWNLOADING_STATUS_UPDATE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      if (!(module instanceof SideCarModule) || !(param instanceof LobbyParamsHolder.DocumentDownloadStatusData)) {
        return;
      }

      final SideCarModule sideCarModule = (SideCarModule) module;
      LobbyParamsHolder.DocumentDownloadStatusData cData = (LobbyParamsHolder.DocumentDownloadStatusData) param;
      // Builds {"doc":{...}} with request id, status, path and total, and the value from
      // getProgress stored under the key "progressing".
      JSONObject jsonObj = new JSONObject();
      JSONObject docObj = new JSONObject();
      try {
        docObj.put("request_id", cData.getRequestId());
        docObj.put("status", cData.getStatus());
        docObj.put("progressing", cData.getProgress());
        docObj.put("path", cData.getPath());
        docObj.put("total", cData.getTotal());
        jsonObj.put("doc", docObj);
      } catch (JSONException e) {
        Logger2.error(TAG, "onDocumentsDownloadingStatusUpdate=> error:" + e);
      }
      sideCarModule.getSideCarApp().onDocumentsDownloadingStatusUpdate(jsonObj.toString());
    } else if (messageType == ZmZappMsgType.UPDATE_HOST_COHOST_CHANGE.ordinal()) {
      final ZappModule module = mBaseModule.getModule();
      // The Boolean param is passed unchanged to onSidecarVisibilityChanged, and only when the
      // sidecar app returns a non-null helper.
      if (!(module instanceof SideCarModule) || !(param instanceof Boolean)) {
        return;
      }
      SidecarCtaHelper sideCarHelper = ((SideCarModule) module).getSideCarApp().getLogic();
      if (sideCarHelper != null) {
        sideCarHelper.onSidecarVisibilityChanged((Boolean) param);
      }
    }
  }
}
