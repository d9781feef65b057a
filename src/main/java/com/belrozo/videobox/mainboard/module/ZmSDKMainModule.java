/*
 * Starts and stops the conference-side subsystems of the zSdkApp mainboard. initialize runs once:
 * it starts the native gate, installs a NativeAccountManager and registers the business modules
 * that are enabled or needed unconditionally. It then starts the personal meeting manager, or, for
 * a regular conference, registers the conference business dependencies and starts a long chain of
 * conference singletons and event sinks. Audio, the native UI manager and audio settings start in
 * both cases. unInitialize stops these pieces and ends with the base class teardown.
 */
package com.belrozo.videobox.mainboard.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.confapp.failover.CmmFailoverEventSink;
import com.belrozo.videobox.confapp.landavio.callback.RtmsMeetingUiSink;
import com.belrozo.videobox.confapp.landavio.callback.RtmsMultiConfEventSink;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.personalmeeting.ZmPersonalMeetingDependencyImpl;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;

import us.belrozo.mdm.ZoomMdmPolicyProvider;
import us.zoom.bridge.template.IZmService;
import us.zoom.business.model.ZmBusinessModuleType;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.businessline.meeting.feature.capture.preventer.CapturePreventerInitializer;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.cptshare.AndroidContext;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.module.api.bo.IZmNewBOService;
import us.zoom.module.api.captions.ICaptionsService;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.api.pbo.IZmPBOService;
import us.zoom.module.api.aiinterpreter.IZmAIInterpreterService;
import us.zoom.module.api.plist.IZmPListService;
import us.zoom.module.api.polling.IZmPollingService;
import us.zoom.module.api.qa.IZmQAService;
import us.zoom.module.api.qa.IZmQAServiceForOld;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.webwb.IMeetingWebWbService;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.module.api.zclipsviewer.IZClipsViewerService;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.wfm.IZoomWFMService;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.NativeAccountManager;
import us.zoom.proguard.AudioMgrHolder;
import us.zoom.proguard.ConfCallbackHub;
import us.zoom.proguard.ConfChangeWatcher;
import us.zoom.proguard.ConfCmdHandler;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfDataBridge;
import us.zoom.proguard.ConfEventCollector;
import us.zoom.proguard.ConfEventDispatcher;
import us.zoom.proguard.ConfEventRouter;
import us.zoom.proguard.ConfLifecycleObserver;
import us.zoom.proguard.ConfListenerRegistry;
import us.zoom.proguard.ConfMessageBus;
import us.zoom.proguard.ConfNativeSinkHelper;
import us.zoom.proguard.ConfNotificationRelay;
import us.zoom.proguard.ConfObserverHub;
import us.zoom.proguard.ConfSignalForwarder;
import us.zoom.proguard.ConfSinkBinder;
import us.zoom.proguard.ConfSinkListener;
import us.zoom.proguard.ConfStatePublisher;
import us.zoom.proguard.ConfStateTracker;
import us.zoom.proguard.ConfStatusMonitor;
import us.zoom.proguard.ConfUiCallbackRelay;
import us.zoom.proguard.ConfUiEventProxy;
import us.zoom.proguard.ConfUiNotifier;
import us.zoom.proguard.ConfUiStateSync;
import us.zoom.proguard.ConfUpdateReceiver;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZmBizManager;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZmNativeGate;
import us.zoom.proguard.ZmPersonalMeetingHelper;

public class ZmSDKMainModule extends ZmBaseMainModule {

    private final static String TAG = "ZmSDKMainModule";

    /**
     * Hands this module's tag and the zSdkApp mainboard type to the base class.
     */
    public ZmSDKMainModule(@NonNull ZmMainBoard mainBoard) {
        super(mainBoard, TAG, ZmMainboardType.zSdkApp);
    }

    @Override
    public void initialize() {
        // Repeat calls return here once the base class reports the module initialized, so nothing
        // below is started twice.
        if (isInitialized()) {
            return;
        }

        // The base class setup runs before any subsystem of this module.
        super.initialize();

        ZmNativeGate.INSTANCE.initialize();
        // The value 1 matches the process type that initBiz gives ZmBizManager.
        AccountManagerProvider.getInstance().setProcessType(1);
        // The core is loaded: its account manager answers for this process (the audio settings wait for it).
        AccountManagerProvider.setAccountManager(new NativeAccountManager());

        // Depends on the account manager installed just above, since every enabled check and every
        // registration in registerModules goes through AccountManagerProvider.
        registerModules();

        AndroidContext.init(VideoBoxApplication.getInstance());
        // In a personal meeting only the personal meeting manager is started; the business
        // dependencies, AccountManagerProvider.initialize and every conference singleton in the
        // else branch are skipped.
        if (ZmPersonalMeetingHelper.isInPersonalMeeting()) {
            ZmPersonalMeetingMgr.INSTANCE.initialize(new ZmPersonalMeetingDependencyImpl());
        } else {
            // The conference dependencies are registered before the default callback and the
            // conference singletons below are started.
            initBiz();

            ZmConfDefaultCallback.getInstance().initialize();

            // Called only for its side effect, which creates the gallery data cache singleton at
            // this point instead of on first use.
            ZmGalleryDataCache.getInstance();

            // Runs after the modules are registered and the business dependencies are set, and
            // only in the conference branch.
            AccountManagerProvider.getInstance().initialize();

            ConfEventDispatcher.INSTANCE.initialize();
            ConfSinkBinder.INSTANCE.initialize();
            ConfStateTracker.INSTANCE.initialize();
            ConfDataBridge.INSTANCE.initialize();
            ConfUiNotifier.INSTANCE.initialize();
            ConfCallbackHub.INSTANCE.initialize();
            ConfListenerRegistry.INSTANCE.initialize();
            ConfObserverHub.INSTANCE.initialize();
            ConfEventRouter.INSTANCE.initialize();
            ConfMessageBus.INSTANCE.initialize();
            ConfStatePublisher.INSTANCE.initialize();
            ConfSignalForwarder.INSTANCE.initialize();
            ConfStatusMonitor.INSTANCE.initialize();
            ConfChangeWatcher.INSTANCE.initialize();
            ConfUpdateReceiver.INSTANCE.initialize();
            ConfNotificationRelay.INSTANCE.initialize();
            ConfEventCollector.INSTANCE.initialize();
            ConfSinkListener.INSTANCE.initialize();
            // The two RTMS sinks and the failover sink start observing here and are detached again
            // in unInitialize through unobserve.
            RtmsMeetingUiSink.INSTANCE.observe();
            RtmsMultiConfEventSink.INSTANCE.observe();
            CmmFailoverEventSink.getInstance().observe();
            VideoEffectsHelper.INSTANCE.checkInitVEModule();
            // The screenshot blocker follows the conference's capture setting from its start.
            CapturePreventerInitializer.INSTANCE.initialize();
            ConfUiEventProxy.INSTANCE.initialize();
            ConfUiStateSync.INSTANCE.initialize();
            ConfUiCallbackRelay.INSTANCE.initialize();
            ConfCmdHandler.INSTANCE.initialize();
            ConfNativeSinkHelper.INSTANCE.initialize();
            ConfLifecycleObserver.INSTANCE.initialize();
        }
        // These three run in both branches, after the branch-specific setup.
        AudioMgrHolder.getInstance().initialize();

        ZmNativeUIMgr.getInstance().initialize();

        // The audio settings helper starts last, after AudioMgrHolder and the native UI manager.
        AudioSettingHelper.getInstance().init();
    }

    /**
     * Registers the conference and conference UI dependencies from the application's provider with
     * ZmBizManager under process type 1; ZmMainBoardMgr.getMainboard registers the common
     * dependency from the same provider.
     */
    private void initBiz() {
        ZmBizManager bizManager = ZmBizManager.INSTANCE;
        bizManager.setProcessType(1);
        bizManager.registerDependency(VideoBoxApplication.getNonNullSelfInstance().getBizDependentProvider().getConfDependency());
        bizManager.registerDependency(VideoBoxApplication.getNonNullSelfInstance().getBizDependentProvider().getConfUiDependency());
    }

    @Override
    public void callNativeTimerProc() {
    }

    /**
     * Looks the service up under the conference-specific IZmZappInternalConfService key and
     * returns it through the general internal interface; registerModules uses it for the zapp
     * module.
     */
    @Override
    @Nullable
    public IZmZappInternalService getZappInternalService() {
        return ServiceLocator2.getInstance().getService(IZmZappInternalConfService.class);
    }

    /**
     * Most blocks follow one pattern: when AccountManagerProvider reports a business module type
     * as enabled, the matching service is fetched, asked for a module for this mainboard type, and
     * the module is registered. A missing service or a null module skips that type without error,
     * and modules are registered in the order of the blocks. The blocks after Captions register
     * with no enabled check, and the last three use the zChatApp type.
     */
    @Override
    public void registerModules() {
        AccountManagerProvider accountManager = AccountManagerProvider.getInstance();
        // Example: meet_chat is enabled and the chat service exists, but createModule returns
        // null; nothing is registered and the zapp check runs next.
        if (accountManager.isModuleEnabled(ZmBusinessModuleType.meet_chat)) {
            IMeetingChatService meetingChatService = (IMeetingChatService) ServiceLocator2.getInstance().getService(IMeetingChatService.class);
            if (meetingChatService != null) {
                ZmModule module = meetingChatService.createModule(mMainboardType);
                if (module != null) {
                    accountManager.registerModule(module);
                }
            }
        }

        if (accountManager.isModuleEnabled(ZmBusinessModuleType.zapp)) {
            // Obtained through getZappInternalService, so an override of that method changes which
            // service supplies this module.
            IZmZappInternalService zappService = getZappInternalService();
            if (zappService != null) {
                ZmModule module = zappService.createModule(mMainboardType);
                if (module != null) {
                    accountManager.registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.bo)) {
            IZmBOService boService = (IZmBOService) ServiceLocator2.getInstance().getService(IZmBOService.class);
            if (boService != null) {
                ZmModule module = boService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.newbo)) {
            IZmNewBOService boService = (IZmNewBOService) ServiceLocator2.getInstance().getService(IZmNewBOService.class);
            if (boService != null) {
                ZmModule module = boService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.plist)) {
            // Fetched through AppHelper.logAndGetService, with the method and type names as log
            // labels, instead of directly from ServiceLocator2; a log line records when the
            // service is found.
            IZmPListService plistService = (IZmPListService) AppHelper.logAndGetService("registerModules", "ZmBusinessModuleType.plist",
                    new Object[0], IZmPListService.class);
            if (plistService != null) {
                Logger2.info("registerModules", "plistService != null");
                ZmModule module = plistService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.polling)) {
            IZmPollingService pollingService = (IZmPollingService) ServiceLocator2.getInstance().getService(IZmPollingService.class);
            if (pollingService != null) {
                ZmModule module = pollingService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.zclipsviewer)) {
            IZClipsViewerService zclipsViewerService = (IZClipsViewerService) ServiceLocator2.getInstance().getService(IZClipsViewerService.class);
            if (zclipsViewerService != null) {
                ZmModule module = zclipsViewerService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.mail)) {
            IZMailService zmailService = (IZMailService) ServiceLocator2.getInstance().getService(IZMailService.class);
            if (zmailService != null) {
                ZmModule module = zmailService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.calendar)) {
            IZCalendarService zcalendarService = (IZCalendarService) ServiceLocator2.getInstance().getService(IZCalendarService.class);
            if (zcalendarService != null) {
                ZmModule module = zcalendarService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.webwb)) {
            IMeetingWebWbService meetingWebWbService = (IMeetingWebWbService) ServiceLocator2.getInstance().getService(IMeetingWebWbService.class);
            if (meetingWebWbService != null) {
                ZmModule module = meetingWebWbService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.qa)) {
            IZmQAService meetingQAService = (IZmQAService) ServiceLocator2.getInstance().getService(IZmQAService.class);
            if (meetingQAService != null) {
                ZmModule module = meetingQAService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.PBO)) {
            IZmPBOService zmPBOService = (IZmPBOService) ServiceLocator2.getInstance().getService(IZmPBOService.class);
            if (zmPBOService != null) {
                ZmModule module = zmPBOService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        // The older Q&A service has its own flag, oldqa, checked separately from qa, so both
        // modules are registered when both flags are on.
        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.oldqa)) {
            IZmQAServiceForOld meetingOldQAService = (IZmQAServiceForOld) ServiceLocator2.getInstance().getService(IZmQAServiceForOld.class);
            if (meetingOldQAService != null) {
                ZmModule module = meetingOldQAService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        if (AccountManagerProvider.getInstance().isModuleEnabled(ZmBusinessModuleType.Captions)) {
            ICaptionsService captionsService = (ICaptionsService) ServiceLocator2.getInstance().getService(ICaptionsService.class);
            if (captionsService != null) {
                ZmModule module = captionsService.createModule(mMainboardType);
                if (module != null) {
                    AccountManagerProvider.getInstance().registerModule(module);
                }
            }
        }

        // Register zapp service
        IZmZappConfService zappConfService =
                (IZmZappConfService) ServiceLocator2.getInstance().getService(IZmZappConfService.class);
        // The zapp conference, docs, AI interpreter and sign modules are registered whenever their
        // service exists, whatever isModuleEnabled reports.
        if (zappConfService != null) {
            ZmModule module = zappConfService.createModule(mMainboardType);
            if (module != null) {
                accountManager.registerModule(module);
            }
        }

        // Regsiter Doc
        IConfZoomDocsService docsService = (IConfZoomDocsService) ServiceLocator2.getInstance().getService(IConfZoomDocsService.class);
        if (docsService != null) {
            ZmModule module = docsService.createModule(mMainboardType);
            if (module != null) {
                accountManager.registerModule(module);
            }

        }

        // The AI interpreter's module (the interpreter panel reads its status).
        IZmAIInterpreterService interpreterService = (IZmAIInterpreterService) ServiceLocator2.getInstance().getService(IZmAIInterpreterService.class);
        if (interpreterService != null) {
            ZmModule module = interpreterService.createModule(mMainboardType);
            if (module != null) {
                accountManager.registerModule(module);
            }
        }

        // The sign-in module (its creation starts the biometric app lock).
        IZmSignService signService = (IZmSignService) ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            ZmModule module = signService.createModule(mMainboardType);
            if (module != null) {
                accountManager.registerModule(module);
            }
        }

        // The main (PT) process's services whose modules no other mainboard module creates here.
        registerPtModule(IZoomTasksService.class);
        registerPtModule(IPtZoomDocsService.class);
        registerPtModule(IZoomWFMService.class);
    }

    /**
     * A null service gives a null module, so nothing is registered and no error is raised; unlike
     * the gated blocks in registerModules, no enabled flag is consulted.
     */
    private void registerPtModule(@NonNull Class<? extends IZmService> serviceClass) {
        IZmService service = ServiceLocator2.getInstance().getService(serviceClass);
        ZmModule module = service == null ? null : service.createModule(ZmMainboardType.zChatApp);
        if (module != null) {
            AccountManagerProvider.getInstance().registerModule(module);
        }
    }

    /**
     * Stops the native UI manager first and the native gate near the end, then calls the base
     * class last, so its teardown runs after this module's subsystems have stopped. The conference
     * singletons are stopped whether or not initialize took the personal meeting branch.
     */
    @Override
    public void unInitialize() {
        ZmNativeUIMgr.getInstance().uninitialize();
        ConfEventDispatcher.INSTANCE.unInitialize();
        ConfSinkBinder.INSTANCE.unInitialize();
        ConfStateTracker.INSTANCE.unInitialize();
        ConfDataBridge.INSTANCE.unInitialize();
        ConfUiNotifier.INSTANCE.unInitialize();
        ConfCallbackHub.INSTANCE.unInitialize();
        ConfListenerRegistry.INSTANCE.unInitialize();
        ConfObserverHub.INSTANCE.unInitialize();
        ConfEventRouter.INSTANCE.unInitialize();
        ConfMessageBus.INSTANCE.unInitialize();
        ConfStatePublisher.INSTANCE.unInitialize();
        ConfSignalForwarder.INSTANCE.unInitialize();

        // The personal meeting manager is stopped only if a personal meeting is still reported at
        // teardown time.
        if (ZmPersonalMeetingHelper.isInPersonalMeeting()) {
            ZmPersonalMeetingMgr.INSTANCE.uninitialize();
        }

        ConfStatusMonitor.INSTANCE.unInitialize();

        ConfChangeWatcher.INSTANCE.unInitialize();

        ConfUpdateReceiver.INSTANCE.unInitialize();

        ConfNotificationRelay.INSTANCE.unInitialize();
        ConfUpdateReceiver.INSTANCE.unInitialize();

        ConfEventCollector.INSTANCE.unInitialize();

        ConfSinkListener.INSTANCE.unInitialize();

        RtmsMeetingUiSink.INSTANCE.unobserve();

        RtmsMultiConfEventSink.INSTANCE.unobserve();

        CmmFailoverEventSink.getInstance().unobserve();

        // Releases what CapturePreventerInitializer.initialize set up in initialize.
        CapturePreventerInitializer.INSTANCE.release();

        ConfUiEventProxy.INSTANCE.unInitialize();

        ConfUiStateSync.INSTANCE.unInitialize();

        // Stopped between the UI state sync and the callback relay, not last as in initialize.
        AudioSettingHelper.getInstance().uninit();

        ConfUiCallbackRelay.INSTANCE.unInitialize();

        ConfCmdHandler.INSTANCE.unInitialize();

        ConfNativeSinkHelper.INSTANCE.unInitialize();

        ZmNativeGate.INSTANCE.unInitialize();

        ConfLifecycleObserver.INSTANCE.unInitialize();

        super.unInitialize();
    }

    /**
     * Read from the dependency held by ConfContext2 on every call; nothing is cached here.
     */
    @Override
    @Nullable
    public ZoomMdmPolicyProvider getZoomMdmPolicyProvider() {
        return ConfContext2.getInstance().getDependency().getZoomMdmPolicyProvider();
    }
}
