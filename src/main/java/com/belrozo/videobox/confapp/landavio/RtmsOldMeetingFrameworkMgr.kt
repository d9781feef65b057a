/*
 * Connects the meeting to the AAN apps layer and shows or removes its dialogs. initAfterConfReady
 * wires an adapter, the AAN UI manager, its API and a listener into AanAppsMgr and then starts it,
 * and uninitBeforeConfLeave undoes these registrations and cancels the collected jobs, so the two
 * calls bracket a conference. Disclaimers arrive either pushed to activeCommonDisclaimerReceived
 * or pulled through selfGetRtmsDisclaimer, and both paths filter them and send a ShowDisclaimer
 * event through ZmAanUiMgr.rtmsInfo. initViewModelInMeetingStatusContainer separately collects the
 * view model's icon flow and shows one disclaimer dialog per cell, recording each tag in
 * LandaVioDisclaimerDialogFragment.disclaimerTags so that destroyAllRtmsDlg can dismiss them
 * later.
 */
package com.belrozo.videobox.confapp.landavio

import app.landavio.ui.AanNoticeDialogFragment
import aanui.LandaVioDisclaimerDialogFragment
import app.landavio.ui.LandaVioInfoDialogFragment
import app.landavio.ui.LandaVioLayerDialogFragment
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.landavio.callback.OldRTMSUiSink
import com.belrozo.videobox.confapp.landavio.dataresource.OldAanAppsDataResource
import com.belrozo.videobox.confapp.landavio.dataresource.OldAanMeetingDataResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.Logger2
import us.zoom.proguard.RtmsAanEvent
import us.zoom.proguard.UiCell
import us.zoom.rtms.sdk.RtmsUiViewModel
import us.zoom.uicommon.activity.ZMActivity

object RtmsOldMeetingFrameworkMgr {
    private const val TAG = "RtmsOldMeetingFrameworkMgr"

    /**
     * Main-thread scope shared by the UI sink and the subscription jobs; only the individual jobs
     * are cancelled here, never the scope itself.
     */
    private val scope = MainScope()

    /**
     * Filled by subscribeMainScopeRtmsUiSinkEvents and cancelled in uninitBeforeConfLeave.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Registered as an AanAppsMgr listener during init and removed before leaving; init also uses
     * it to raise the error toast.
     */
    private val uiSink = OldRTMSUiSink(scope)

    /**
     * Set true at the end of initAfterConfReady and false at the start of uninitBeforeConfLeave;
     * other code can read it but not write it.
     */
    var isConfReady: Boolean = false
        internal set


    private val isRTMSServiceEnabled: Boolean
        get() = AanAppsMgr.isServiceEnabled()

    /**
     * True only when the service is enabled and the host tool flag is also set.
     */
    val isRTMSHostToolVisibility: Boolean
        get() = isRTMSServiceEnabled && AanAppsMgr.isHostToolVisible

    /**
     * Both the getter and the setter delegate straight to AanAppsMgr, and nothing is cached here.
     */
    var hostToolRtmsSettingType: Int
        get() = AanAppsMgr.getSettingType()
        set(value) = AanAppsMgr.setSettingType(value)

    /**
     * 是否显示aan图标
     */
    fun hasAanAppsForShowRtmsAanButton(): Boolean {
        return AanAppsMgr.hasAppsForRtmsButton()
    }

    /**
     * `all` returns true for an empty list, so having no app items also counts as only-myself.
     */
    fun rtmsOnlyMyselfAppsData(): Boolean {
        val appItems = AanAppsMgr.getAppItems()
        return appItems.all { it.isMyself() }
    }

    fun hasAanActiveApps(): Boolean {
        return AanAppsMgr.hasActiveApps()
    }

    fun getRtmsAppsReqCount(): Int {
        return AanAppsMgr.getRequestCount()
    }

    /**
     * 指定要在init过程完成后执行的任务
     */
    fun initAfterConfReady(block: () -> Unit) {
        // The adapter, the UI manager context and initialization, the API and the listener are all
        // put in place before AanAppsMgr.start(), so anything that start triggers finds them
        // registered.
        AanAppsMgr.setAdapter(RTMSSdkAppServiceAdapter)

        // The AAN UI's toasts and pages read its context: the application's, which the SDK holds.
        setAanUiMgrContext(ZmMeetingSDKMgr.appCtx)
        ZmAanUiMgr.initialize()

        // Cleared again with registerApi(null) in uninitBeforeConfLeave.
        ZmAanUiMgr.registerApi(ZmOldAanApi(OldAanAppsDataResource(), OldAanMeetingDataResource()))
        AanAppsMgr.addListener(uiSink)
        subscribeMainScopeRtmsUiSinkEvents()
        AanAppsMgr.start()

        // The block runs only on the first init since the last uninit; a repeated call while
        // already ready skips it.
        if (!isConfReady) {
            block.invoke()
        }
        isConfReady = true

        if (1 == AanAppsMgr.getSettingType()) {
            uiSink.notifyRtmsErrorToast(3)
        }
    }

    /**
     * The collection runs only while the activity is at least STARTED; repeatOnLifecycle cancels
     * it on stop and restarts it on the next start.
     */
    fun initViewModelInMeetingStatusContainer(activity: ZMActivity) {
        val state = Lifecycle.State.STARTED
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(state) {
                ViewModelProvider(activity).get(RtmsUiViewModel::class.java).apply {
                    // Null cells are skipped. For each cell, any visible dialog with the same
                    // unique-key tag is dismissed first, and then a new one is shown
                    // synchronously, so at most one dialog per key stays visible.
                    getAanIconFlow().filterNotNull().collect {
                        // The tag is recorded before the dialog is shown so that destroyAllRtmsDlg
                        // can find it; each emission of the same key records it again.
                        LandaVioDisclaimerDialogFragment.disclaimerTags.add("ZmLandaVioDisclaimerDialogFragment${it.uniqueKey()}")
                        val disclaimerTag = "ZmLandaVioDisclaimerDialogFragment${it.uniqueKey()}"
                        val fragment = activity.supportFragmentManager.findFragmentByTag(
                            disclaimerTag
                        )
                        if (fragment is LandaVioDisclaimerDialogFragment) {
                            if (fragment.isAdded && fragment.isVisible) {
                                fragment.dismissAllowingStateLoss()
                            }
                        }

                        LandaVioDisclaimerDialogFragment().apply {
                            arguments = Bundle().apply {
                                // The cell travels in the fragment arguments under this key, which
                                // the fragment keeps across recreation.
                                BundleUtils.putData(this, "rtms-disclaimer-ui-cell", it)
                            }
                        }.showNow(
                            activity.supportFragmentManager,
                            disclaimerTag
                        )
                    }
                }
            }
        }
    }

    /**
     * Resetting isConfReady first lets the next initAfterConfReady run its block again.
     */
    fun uninitBeforeConfLeave() {
        isConfReady = false
        ZmAanUiMgr.registerApi(null)
        ZmAanUiMgr.release()
        AanAppsMgr.removeListener(uiSink)
        jobs.forEach { it.cancel() }
    }

    fun setAanUiMgrContext(context: Context) {
        ZmAanUiMgr.attachContext(context)
    }


    /**
     * The subscription runs in the shared scope, and its job is kept so that uninit can stop it.
     */
    private fun subscribeMainScopeRtmsUiSinkEvents() {
        val job = ZmAanUiMgr.subscribeRtmsUiSinkEvents(scope)
        jobs.add(job)
    }

    /**
     * 显示rtms disclaimer.
     */
    fun activeCommonDisclaimerReceived(
        confInstInfo: ConfInstInfo,
        disclaimer: ConfAppProtos.CmmDisclaimerInfo
    ) {
        // Returns early unless all of these hold: the disclaimer applies (the user is not its excluded operator), the instance type is 1,
        // custom disclaimers are enabled, the disclaimer is marked custom, and the gateway feature
        // type is 3.
        if (disclaimer.excludeOperatorId == ConfContext2.getInstance().getUserList()?.getMyself()?.getConfUserID() ||
            confInstInfo.confInstType != 1 ||
            !AanAppsMgr.isCustomDisclaimerEnabled ||
            !disclaimer.isCustomDisclaiemr ||
            disclaimer.getGwFeatureType() != 3
        ) {
            return
        }

        // Each required text field is checked in turn, and a null or empty id, app id, title or
        // description drops the disclaimer without any log; agreeText and leaveText are passed on
        // unchecked.
        val disclaimerId = disclaimer.disclaimerId
        if (disclaimerId.isNullOrEmpty()) {
            return
        }

        val appId = disclaimer.appId
        if (appId.isNullOrEmpty()) {
            return
        }

        val title = disclaimer.title
        if (title.isNullOrEmpty()) {
            return
        }

        val description = disclaimer.description
        if (description.isNullOrEmpty()) {
            return
        }

        ZmAanUiMgr.rtmsInfo.send(
            MainScope(),
            RtmsAanEvent.ShowDisclaimer(
                UiCell(
                    disclaimerId,
                    title,
                    description,
                    disclaimer.agreeText,
                    disclaimer.leaveText,
                    disclaimer.excludeOperatorId,
                    appId
                )
            )
        )
    }

    /**
     * Does nothing when there is no front activity. Only dialogs that are both added and visible
     * are dismissed, using the state-loss variant so the call works after the activity's state is
     * saved.
     */
    fun destroyAllRtmsDlg() {
        val activity = ZMActivity.getFrontActivity() ?: return
        val fragment = activity.supportFragmentManager.findFragmentByTag("ZmAanFragment")
        if (fragment is LandaVioLayerDialogFragment) {
            if (fragment.isAdded && fragment.isVisible) {
                fragment.dismissAllowingStateLoss()
            }
        }

        val fragment1 = activity.supportFragmentManager.findFragmentByTag("ZmAanInfoDetailsBottomFragment")
        if (fragment1 is LandaVioInfoDialogFragment) {
            if (fragment1.isAdded && fragment1.isVisible) {
                fragment1.dismissAllowingStateLoss()
            }
        }

        val fragment2 = activity.supportFragmentManager.findFragmentByTag("ZmAanNoticeBottomDialog")
        if (fragment2 is AanNoticeDialogFragment) {
            if (fragment2.isAdded && fragment2.isVisible) {
                fragment2.dismissAllowingStateLoss()
            }
        }

        LandaVioDisclaimerDialogFragment.disclaimerTags.forEach {
            val fragment2 = activity.supportFragmentManager.findFragmentByTag(it)
            if (fragment2 is LandaVioDisclaimerDialogFragment) {
                if (fragment2.isAdded && fragment2.isVisible) {
                    fragment2.dismissAllowingStateLoss()
                }
            }
        }
        // The tags are cleared even when their dialogs were not found or not visible, so later
        // calls no longer look for them.
        LandaVioDisclaimerDialogFragment.disclaimerTags.clear()
    }

    /**
     * Replays the disclaimers stored for this instance in reverse id order, sending each one
     * through the same filters as a pushed disclaimer.
     */
    fun selfGetRtmsDisclaimer(confInstInfo: ConfInstInfo) {
        val ids = AanAppsMgr.getDisclaimerIds(confInstInfo)
        ids?.reversedArray()?.forEach {
            if (it == null) return@forEach
            val bytes = AanAppsMgr.getDisclaimerBytes(confInstInfo, it)
            // Null ids and null or empty payloads are skipped instead of being handed to the
            // parser.
            if (bytes == null || bytes.isEmpty()) return@forEach
            try {
                val disclaimer = ConfAppProtos.CmmDisclaimerInfo.parseFrom(bytes)
                disclaimer?.also {
                    activeCommonDisclaimerReceived(confInstInfo, it)
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, "selfGetRtmsDisclaimer => error: ${e.message}")
            }
        }
    }
}
