/*
 * Builds the About page from a view binding that exists only between onCreateView and
 * onDestroyView, and wires each row to an opener. openLegalPage shows the legal pages as a dialog
 * on tablets and as a full-screen page otherwise. The send-log row opens a form whose answer comes
 * back through onActivityResult under REQUEST_SEND_LOG and is then handed to the core. The nested
 * service registers a single interceptor that rewrites a path equal to ALIAS into TARGET. The
 * companion's show opens this page inside SimpleActivity and does nothing for a null fragment.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.tablet.settings.SettingAboutUrlLoaderDialogFragment
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.proguard.ServiceLocator2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmSettingAboutBinding

/**
 * Settings > About: the app's version, the legal pages (terms, community standards, grievance
 * officer, privacy, open-source licences), problem reports and sending the logs. Its service maps
 * the main screen's SETTINGS alias onto the settings page.
 */
class SettingAboutFragment : ZMDialogFragment() {
    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment keeps no views
     * after they are destroyed.
     */
    private var binding: ZmSettingAboutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ZmSettingAboutBinding.inflate(inflater, container, false)
        binding = b
        // Read from the package manager each time the view is created; it is an empty string if
        // the version cannot be read.
        b.txtVersionName.text = versionName()
        b.topBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                // The top bar's default back handling runs first, then finishFragment(true) closes
                // the page.
                super.onBack()
                finishFragment(true)
            }
        })
        // The legal pages open in the in-app page; the problem report opens through the main service.
        b.btnItemsOfService.setOnClickListener { openLegalPage(SettingAboutUrlLoaderFragment.MODE_TERMS_SERVICE) }
        b.btnCommunityStandards.setOnClickListener {
            openLegalPage(SettingAboutUrlLoaderFragment.MODE_COMMUNITY_STANDARDS)
        }
        b.btnGrievanceOfficer.setOnClickListener { openLegalPage(SettingAboutUrlLoaderFragment.MODE_GRIEVANCE_OFFICER) }
        b.btnPrivacy.setOnClickListener { PrivacyPolicyFragment.show(this) }
        b.btnOpenSource.setOnClickListener { OpenSourceFragment.show(this) }
        b.btnReportProblem.setOnClickListener {
            // The main service is looked up at tap time. If none is registered, the safe call
            // skips the call and the tap does nothing.
            ServiceLocator2.getInstance().getService(IMainService::class.java)
                ?.showDiagnosticsFragment(parentFragmentManager, this)
        }
        // onActivityResult matches on this request code to pick out the form's answer.
        b.btnSendLog.setOnClickListener { SendLogByServerFragment.show(this, REQUEST_SEND_LOG) }
        // Developer entries stay hidden in the released app.
        for (debugOnly in listOf(b.btnDebugWebView, b.btnUnifyWebViewTest, b.btnSendMemoryLog, b.btnSendTraceLog,
            b.btnClearLog, b.btnNetworkTest, b.btnRate, b.btnRecommend, b.btnFeedback)) {
            debugOnly.visibility = View.GONE
        }
        // The new-version badge and the update spinner are hidden too, so the page shows no update
        // check.
        b.imgIndicatorNewVersion.visibility = View.GONE
        b.progressBarCheckingUpdate.visibility = View.GONE
        return b.root
    }

    /** Tablets show the legal page as a dialog over this page; phones open it full screen. */
    private fun openLegalPage(mode: Int) {
        // The device check is given the application instance rather than this fragment's context.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingAboutUrlLoaderDialogFragment.show(parentFragmentManager, mode)
            // Returning here keeps the tablet path from also opening the full-screen page.
            return
        }
        SettingAboutUrlLoaderFragment.start(this, mode)
    }

    /** The send-log form's details (address, ticket, time, description) go to the core, which uploads the logs. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled form and a missing Intent are all ignored. A missing
        // string extra reaches the core as null, and a missing time reaches it as 0.
        if (requestCode == REQUEST_SEND_LOG && resultCode == Activity.RESULT_OK && data != null) {
            ZmPTApp.getInstance().commonApp.sendLogByServer(
                data.getStringExtra(SendLogByServerFragment.STATE_EMAIL),
                data.getStringExtra(SendLogByServerFragment.STATE_TICKET_ID),
                data.getLongExtra(SendLogByServerFragment.STATE_TIME, 0L),
                data.getStringExtra(SendLogByServerFragment.STATE_BRIEF)
            )
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun versionName(): String {
        val context = requireContext()
        return try {
            // Flag 0 asks for no extra package details. A null versionName also falls back to an
            // empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** Maps the page alias "settings" onto the settings page's route. */
    class SettingAboutPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            val interceptor = object : PathReplaceInterceptor() {
                // Only an exact match with ALIAS is watched; every other path is left unchanged by
                // this interceptor.
                override fun watch(path: String): Boolean = path == ALIAS

                override fun replace(path: String): String = TARGET
            }
            // The same instance goes into the supplied map and into the global registry under the
            // same key, so both lookups find it. Registering again replaces the map entry under
            // ALIAS.
            pathReplaceInterceptorMap[ALIAS] = interceptor
            PathReplaceRegistry.register(ALIAS, interceptor)
        }
    }

    companion object {
        const val ALIAS = "settings"
        const val TARGET = "/videobox/fragment/settingsV2"
        private const val REQUEST_SEND_LOG = 1001

        @JvmStatic
        fun show(fragment: Fragment?) {
            if (fragment == null) return
            // Opens this fragment by class name with empty arguments inside SimpleActivity; the
            // remaining arguments are passed as they stand.
            SimpleActivity.show(fragment, SettingAboutFragment::class.java.name, Bundle(), 0, 3, false, 0)
        }
    }
}
