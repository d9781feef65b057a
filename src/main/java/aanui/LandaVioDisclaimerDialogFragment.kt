/*
 * Shows a disclaimer dialog whose title, app name and button labels come from the UiCell in the
 * fragment arguments. Either button sends the user's choice and the cell's disclaimer id to the
 * meeting options of the main conference instance, then dismisses. A decline also leaves the
 * meeting, using the activity captured before dismissal.
 */
package aanui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belrozo.videobox.confapp.landavio.RTMSSdkAppServiceAdapter
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.UiCell
import us.zoom.videomeetings.R

/**
 * The disclaimer of an app with real-time access to the meeting (argument "rtms-disclaimer-ui-cell"): agreeing
 * confirms the disclaimer to the native core; leaving declines it and leaves the meeting.
 */
class LandaVioDisclaimerDialogFragment : DialogFragment() {

    companion object {
        /** The tags of the disclaimers shown, so RtmsOldMeetingFrameworkMgr.destroyAllRtmsDlg can close them. */
        val disclaimerTags: MutableSet<String> = mutableSetOf()
        private const val ARG_CELL = "rtms-disclaimer-ui-cell"
    }

    /**
     * The arguments are read again on every access. Each use below accepts null: it shows null
     * text or sends a null disclaimer id.
     */
    private val cell: UiCell? get() = BundleUtils.getData(arguments, ARG_CELL)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps do nothing, so the only exits this fragment offers are its
        // two buttons.
        isCancelable = false
        val view = inflater.inflate(R.layout.zm_landavio_disclaimer_layout, container, false)
        // A local copy, so the arguments are read once for all the views below.
        val cell = cell
        view.findViewById<TextView>(R.id.zm_rtms_disclaimer_title)?.text = cell?.title
        view.findViewById<TextView>(R.id.zm_rtms_disclaimer_app_name)?.text = cell?.description
        view.findViewById<Button>(R.id.btn_rtms_right)?.apply {
            text = cell?.agreeText
            setOnClickListener { answer(true) }
        }
        view.findViewById<Button>(R.id.btn_rtms_left)?.apply {
            text = cell?.leaveText
            setOnClickListener { answer(false) }
        }
        return view
    }

    private fun answer(agreed: Boolean) {
        val confInst = ZmMeetingSDKMgr.config.confContext.mainConfInstInfo
        ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions().agreeCommonDisclaimer(confInst, agreed, cell?.disclaimerId)
        // Captured before dismissing, because once the fragment detaches, activity returns null
        // and there would be no context for leaving the meeting.
        val activity = activity
        dismissAllowingStateLoss()
        if (!agreed && activity != null) {
            RTMSSdkAppServiceAdapter.leaveMeeting(activity)
        }
    }
}
