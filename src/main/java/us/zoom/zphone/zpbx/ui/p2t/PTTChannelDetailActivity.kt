/*
 * Shows the push-to-talk channel detail screen. On phones, show starts this activity with the
 * caller's bundle nested under ARG_FRAGMENT_ARGUMENTS. On tablets, it instead routes that bundle
 * into the phone tab's child fragment manager. onCreate passes the nested bundle to a
 * PttChannelDetailFragment and registers two listeners, which onDestroy removes. Those listeners
 * close the screen when the SIP call service stops, when PTT is disabled, or when certain PBX
 * updates arrive while SIP is registered.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.ptapp.PhoneProtos
import app.ptt.detail.PttChannelDetailFragment
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.proguard.ActivityAnimationHelper
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class PTTChannelDetailActivity : ZMActivity() {

    companion object {
        /**
         * Key for the caller's arguments, used both as an intent extra and as a nested bundle in
         * the tablet route; onCreate reads it back as the fragment's arguments.
         */
        const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        /**
         * A null activity makes this a no-op; the tablet check decides between launching this
         * activity and routing inside the phone tab.
         */
        @JvmStatic
        fun show(activity: ZMActivity?, bundle: Bundle?) {
            if (activity == null) return
            if (!ZmDeviceUtils.isTabletNew(activity)) {
                val intent = Intent(activity, PTTChannelDetailActivity::class.java)
                intent.putExtra(ARG_FRAGMENT_ARGUMENTS, bundle)
                ActivityLauncher.startActivity(activity, intent)
                ActivityAnimationHelper.overridePendingTransition(
                    activity,
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left
                )
            } else {
                // On tablets the detail is routed into the phone tab instead of a new activity.
                val showBundle = Bundle()
                val service = ServiceLocator2.getInstance().getService(IMainService::class.java)
                // showPhoneTabFragment runs before tabletPhoneTabFragment is read; if the latter
                // is null or not a PhoneTabFragment, nothing is routed, though the tab was still
                // shown.
                service?.showPhoneTabFragment()
                val service2 = ServiceLocator2.getInstance().getService(IMainService::class.java)
                val tabletPhoneTabFragment = service2?.tabletPhoneTabFragment
                if (tabletPhoneTabFragment is PhoneTabFragment) {
                    val childFragmentManager =
                        tabletPhoneTabFragment.getFragmentManagerByType(2) ?: return
                    AppHelper.putFragmentRoute(
                        "route_classname", "route_action", "fragment_route_open", showBundle,
                        PttChannelDetailFragment::class.java
                    )
                    showBundle.putBoolean("fragment_route_args_returnable", true)
                    showBundle.putBoolean("fragment_route_args_clear_all_stack", true)
                    // Nesting the caller's bundle under the same key as the intent extra gives the
                    // fragment its arguments in the same shape on tablets and phones.
                    showBundle.putBundle(ARG_FRAGMENT_ARGUMENTS, bundle)
                    // The route arrives only through a fragment result listener registered on this
                    // manager for the key "tablet_phone_fragment_route".
                    childFragmentManager.setFragmentResult(
                        "tablet_phone_fragment_route", showBundle
                    )
                }
            }
        }

        @JvmStatic
        fun returnToPtt(context: Context?, channelId: String?) {
            // A null context or a null or empty channel id does nothing.
            if (context == null || StringUtils.isEmpty(channelId)) return

            // Unlike show, this always launches the activity, even on tablets, with a bundle
            // holding only "channel_id".
            val intent = Intent(context, PTTChannelDetailActivity::class.java)
            val args = Bundle().apply {
                putString("channel_id", channelId)
            }
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args)
            // Starting an activity from a non-Activity context such as an application or service
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ActivityLauncher.startActivity(context, intent)
        }
    }

    /**
     * Plays the reverse of the slide used by show; it runs on every finish, including those
     * triggered from onCreate and the listeners.
     */
    override fun finish() {
        super.finish()
        ActivityAnimationHelper.overridePendingTransition(
            this,
            R.anim.zm_slide_in_left,
            R.anim.zm_slide_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked only on non-tablet devices.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        // Finishes before the layout is set and before the listeners are added.
        if (mainService == null || !mainService.isMainBoardInitialized) {
            finish()
            return
        }

        setContentView(R.layout.zm_ptt_channel_detail_activity)

        // A new fragment is built on every onCreate but added only when savedInstanceState is
        // null. After recreation, the restored fragment tagged with the class name stays, and this
        // instance is unused.
        val detailFragment = PttChannelDetailFragment()
        detailFragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)

        // The listener properties are initialized at construction, so they already exist here even
        // though they are declared below.
        IModuleBaseListenerUI.instance.addListener(mIModuleBaseListener)
        IDataServiceListenerUI.instance.addListener(mDataServiceListener)

        if (savedInstanceState == null) {
            ActivityTaskRunner.startSafeTransaction(this) { transaction ->
                transaction.setReorderingAllowed(true)
                transaction.add(
                    R.id.fragment_container_view,
                    detailFragment,
                    PttChannelDetailFragment::class.java.name,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IModuleBaseListenerUI.instance.removeListener(mIModuleBaseListener)
        IDataServiceListenerUI.instance.removeListener(mDataServiceListener)
    }

    private val mIModuleBaseListener: IModuleBaseListenerUI.ModuleBaseListener =
        object : IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
            // Any stop of the SIP call service closes the screen, whatever willRestartLater says.
            override fun onSIPCallServiceStopped(willRestartLater: Boolean) {
                super.onSIPCallServiceStopped(willRestartLater)
                finish()
            }
        }

    private val mDataServiceListener: IDataServiceListenerUI.IDataServiceListener =
        object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
            override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
                // When feature option 45 is among the changed bits and SIP is registered, the
                // screen closes. Otherwise control falls through, so the screen also closes
                // whenever PTT is off.
                if (FeatureFlags2.hasFeatureOption(changedBits, 45)) {
                    if (CmmSIPCallManager.getInstance().isSipRegistered) {
                        finish()
                        return
                    }
                }
                if (!FeatureFlags2.isPttEnabled()) {
                    finish()
                }
            }

            override fun OnRequestDoneForUpdatePBXFeatureOptions(
                is_ok: Boolean,
                changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?
            ) {
                // Same rule, but option 45 counts only when the request succeeded; a failed
                // request still reaches the PTT check.
                super.OnRequestDoneForUpdatePBXFeatureOptions(is_ok, changedBits)
                if (is_ok && FeatureFlags2.hasFeatureOption(
                        changedBits,
                        45
                    )
                ) {
                    if (CmmSIPCallManager.getInstance().isSipRegistered) {
                        finish()
                        return
                    }
                }
                if (!FeatureFlags2.isPttEnabled()) {
                    finish()
                }
            }

            override fun onRequestDoneForQueryPBXUserInfo(
                is_ok: Boolean,
                response: PhoneProtos.CmmPBXWebResponseProto?
            ) {
                super.onRequestDoneForQueryPBXUserInfo(is_ok, response)
                // A successful user info query while SIP is registered closes the screen; a failed
                // query leaves it open.
                if (is_ok && CmmSIPCallManager.getInstance().isSipRegistered) {
                    finish()
                }
            }
        }
}
