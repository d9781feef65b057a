/*
 * When its view is clicked, shows a dialog for a voicemail prioritization item, titled with the
 * item's name and description and offering close, remove and manage-tags buttons. The companion
 * holds the actions those buttons lead to: remove opens the content view's remove-topic dialog,
 * and manage tags opens the prioritization manager. A null voicemail still shows the dialog, with
 * a null title and text.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.content.DialogInterface
import android.view.View

import com.belrozo.videobox.DialogClickListener
import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.DialogUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.fragment.tablet.DialogClickHandler
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageDialogFragment
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment

class VoicemailOptionsClickListener(
    private val view: PBXVoicemailContentView,
    private val voicemail: PhoneProtos.CmmSIPCallVoicemailIntentProto?
) : View.OnClickListener {
    companion object {
        private fun removeVoicemail(
            view: PBXVoicemailContentView,
            voicemail: PhoneProtos.CmmSIPCallVoicemailIntentProto?,
            dialog: DialogInterface?,
            which: Int
        ) {
            // Name and id are passed through as nullable values, so a null voicemail reaches the
            // remove dialog with both set to null.
            PBXVoicemailContentView.showRemoveTopicDialogOf(view, voicemail?.name, voicemail?.id)
        }

        @JvmStatic
        fun onRemoveClicked(
            view: PBXVoicemailContentView,
            voicemail: PhoneProtos.CmmSIPCallVoicemailIntentProto?,
            dialog: DialogInterface?,
            which: Int
        ) {
            removeVoicemail(view, voicemail, dialog, which)
        }

        private fun openPrioritizationManager(context: Context, dialog: DialogInterface?, which: Int) {
            // The context is cast to ZMActivity in both branches, so callers must pass an
            // activity; tablets get a dialog fragment and other devices get a full fragment.
            if (ZmDeviceUtils.isTabletNew(context)) {
                PBXVoicemailPrioritizationManageDialogFragment.showIfNeeded((context as ZMActivity).supportFragmentManager)
            } else {
                PBXVoicemailPrioritizationManageFragment.show(context as ZMActivity)
            }
        }

        @JvmStatic
        fun onManageTagsClicked(context: Context, dialog: DialogInterface?, which: Int) {
            openPrioritizationManager(context, dialog, which)
        }

    }
    override fun onClick(v: View?) {
        val parentActivity = view.getContext()
        // A click whose view context is not a ZMActivity shows nothing.
        if (parentActivity is ZMActivity) {
            DialogUtils.showDialog(
                parentActivity, true,
                voicemail?.name, voicemail?.description,
                R.string.zm_btn_close, null,
                R.string.zm_pbx_voicemail_prioritization_dialog_remove_button_612094,
                DialogClickListener(15, view, voicemail),
                R.string.zm_pbx_voicemail_prioritization_dialog_manage_tags_612094,
                DialogClickHandler(parentActivity, 1)
            )
        }
    }
}
