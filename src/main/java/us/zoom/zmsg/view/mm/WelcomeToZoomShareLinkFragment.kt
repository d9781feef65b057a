/*
 * Presents a bottom sheet that offers to ask to join a channel through a shared link, and sends
 * that request through the activity-scoped DeepLinkViewModel. onGetContentView binds the buttons,
 * copies the link and policy values from the arguments into fields, changes the message text for
 * privilege type 1, and obtains the view model. Tapping request-to-join hides the sheet's content.
 * It then either sends the request and dismisses at once, or, for an untrusted external user,
 * first shows a consent dialog whose accept path sends the same request. The companion's callbacks
 * act on the fragment passed to them and read the same fields as the direct path.
 */
package us.zoom.zmsg.view.mm

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import us.zoom.proguard.DeepLinkViewModelFactory
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.DialogUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zmsg.deeplink.DeepLinkViewModel

@StabilityInferred(parameters = 0)
abstract class WelcomeToZoomShareLinkFragment :
    ZMBaseBottomSheetFragment(),
    View.OnClickListener,
    ChatContext2 {

    /**
     * These are bound with requireViewById in onGetContentView, which throws if an id is missing
     * from the layout.
     */
    private lateinit var messageTextView: TextView
    private lateinit var requestToJoinButton: Button
    private lateinit var noThanksButton: Button
    private lateinit var closeButton: View
    private lateinit var backButton: View

    private var sessionId: String? = null
    private var linkId: String? = null
    /**
     * Null only when the fragment has no arguments; otherwise getLong defaults it to 0.
     */
    private var roomFlag: Long? = null
    private var externalJoinWithoutApproval: Boolean = false
    private var adminsCanAddExternal: Boolean = false
    private var privilegeType: Int = 0
    private var accountTrusted: Boolean = false
    /**
     * Starts as true, but any argument bundle overwrites it, and a bundle without
     * EXTERNAL_USER_KEY gives false.
     */
    private var externalUser: Boolean = true
    /**
     * Public so the companion callbacks can reach it; it is set in onGetContentView.
     */
    var deepLinkViewModel: DeepLinkViewModel? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Does nothing when the fragment has no view, such as before the view is created or after it
     * is destroyed.
     */
    private fun setContentVisible(visible: Boolean) {
        val fragView = view
        if (fragView != null) {
            fragView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppResources.style.ZMDialog_Material_Transparent)
    }
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(
            AppResources.layout.zm_welcome_to_zoom_share_link_fragment,
            container,
            false,
        )
        messageTextView = ViewCompat.requireViewById<TextView>(view, AppResources.ViewIds.message)
        requestToJoinButton = ViewCompat.requireViewById<Button>(view, AppResources.ViewIds.request_to_join_btn)
        noThanksButton = ViewCompat.requireViewById<Button>(view, AppResources.ViewIds.no_thanks_btn)
        closeButton = ViewCompat.requireViewById<View>(view, AppResources.ViewIds.rightButton)
        backButton = ViewCompat.requireViewById<View>(view, AppResources.ViewIds.btnBack)

        requestToJoinButton.setOnClickListener(this)
        noThanksButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        backButton.setOnClickListener(this)

        val bundle = arguments
        if (bundle != null) {
            sessionId = bundle.getString(SESSION_ID_KEY)
            linkId = bundle.getString(LINK_ID_KEY)
            roomFlag = bundle.getLong(ROOM_FLAG_KEY, 0L)
            externalJoinWithoutApproval = bundle.getBoolean(EXTERNAL_JOIN_WITHOUT_APPROVAL)
            adminsCanAddExternal = bundle.getBoolean(ADMINS_CAN_ADD_EXTERNAL)
            privilegeType = bundle.getInt(PRIVILEGE_TYPE)
            accountTrusted = bundle.getBoolean(ACCOUNT_TRUSTED)
            externalUser = bundle.getBoolean(EXTERNAL_USER_KEY)
        }

        // Only privilege type 1 changes the texts; both branches set the same button label and
        // differ only in the message, and other types keep the layout's texts.
        if (privilegeType == 1) {
            if (externalJoinWithoutApproval) {
                messageTextView.text = getString(
                    AppResources.string.zm_im_invite_link_join_channel_request_to_join_description_admin_only_858973,
                )
                requestToJoinButton.text = getString(
                    AppResources.string.zm_im_invite_link_join_channel_request_to_join_858973,
                )
            } else {
                messageTextView.text = getString(
                    AppResources.string.zm_im_invite_link_join_channel_request_to_join_description_1006084,
                )
                requestToJoinButton.text = getString(
                    AppResources.string.zm_im_invite_link_join_channel_request_to_join_858973,
                )
            }
        }

        // Scoped to the activity, so the same DeepLinkViewModel outlives this sheet's dismissal.
        deepLinkViewModel = ViewModelProvider(
            requireActivity(),
            DeepLinkViewModelFactory(getMessengerInst()),
        ).get(DeepLinkViewModel::class.java)

        return view
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            AppResources.ViewIds.request_to_join_btn -> {
                // The content is hidden first; onDialogShown shows it again if the consent dialog
                // appears, while the direct path dismisses the sheet.
                setContentVisible(false)
                handleJoinClick()
            }
            AppResources.ViewIds.no_thanks_btn -> {
                dismiss()
            }
            AppResources.ViewIds.rightButton -> {
                dismiss()
            }
            AppResources.ViewIds.btnBack -> {
                dismiss()
            }
        }
    }

    private fun handleJoinClick() {
        // Without a ZMActivity host, no request is sent.
        val zmActivity = activity as? ZMActivity ?: return
        // True only when a room flag is present and bit 0x80000 is clear.
        val isAdminOnly = roomFlag?.let { (it and 0x80000L) == 0L } == true
        // Worked cases: a roomFlag of 0 makes isAdminOnly true, so needApproval is false and
        // requestToJoin gets true; a roomFlag of 0x80000, or a null flag, makes needApproval true
        // and requestToJoin gets false.
        val needApproval = !isAdminOnly

        // Consent is asked only when the account is untrusted and the user is external; every
        // other combination sends the request directly.
        if (!accountTrusted && externalUser) {
            // The first click callback sends the request and dismisses the sheet, the second does
            // nothing and leaves the sheet open, and the shown callback makes the hidden content
            // visible again.
            DialogUtils.showDialog(
                zmActivity,
                getString(
                    AppResources.string.zm_im_invite_link_join_consent_title_858973,
                ),
                getString(
                    AppResources.string.zm_im_invite_link_join_consent_description_858973,
                ),
                AppResources.string.zm_mm_share_invite_link_zoom_chat_accept_459929,
                AppResources.string.zm_mm_share_invite_link_zoom_chat_decline_459929,
                false,
                { dialog, which -> onConsentConfirmed(this, needApproval, dialog, which) },
                { dialog, which -> ignoreDialogClick(dialog, which) },
                { dialog -> onDialogShown(this, dialog) },
                ContextCompat.getColor(
                    requireContext(),
                    AppResources.color.zm_dialog_action_button_color,
                ),
            )
        } else {
            // Uses the same arguments as onConsentConfirmed, with a null roomFlag sent as 0, so
            // the two calls must be kept in step.
            deepLinkViewModel?.requestToJoin(
                sessionId,
                linkId,
                privilegeType,
                accountTrusted,
                !needApproval,
                roomFlag ?: 0L,
            )
            dismiss()
        }
    }

    companion object {
        /**
         * Callers must use these keys for the arguments; EXTERNAL_USER_KEY has a differently
         * formed string from the others, so it must be used by name.
         */
        const val SESSION_ID_KEY = "SESSION_ID_KEY"
        const val LINK_ID_KEY = "LINK_ID_KEY"
        const val ROOM_FLAG_KEY = "ROOM_FLAG_KEY"
        const val EXTERNAL_JOIN_WITHOUT_APPROVAL = "EXTERNAL_JOIN_WITHOUT_APPROVAL"
        const val ADMINS_CAN_ADD_EXTERNAL = "ADMINS_CAN_ADD_EXTERNAL"
        const val PRIVILEGE_TYPE = "PRIVILEGE_TYPE"
        const val ACCOUNT_TRUSTED = "ACCOUNT_TRUSTED"
        const val EXTERNAL_USER_KEY = "external_user"

        private fun onDialogShown(fragment: WelcomeToZoomShareLinkFragment, dialog: DialogInterface?) {
            fragment.setContentVisible(true)
        }

        /**
         * needApproval is captured when the dialog is built, while the other values are read from
         * the fragment at the moment the user confirms.
         */
        private fun onConsentConfirmed(fragment: WelcomeToZoomShareLinkFragment, needApproval: Boolean, dialog: DialogInterface?, which: Int) {
            fragment.deepLinkViewModel?.requestToJoin(
                fragment.sessionId,
                fragment.linkId,
                fragment.privilegeType,
                fragment.accountTrusted,
                !needApproval,
                fragment.roomFlag ?: 0L,
            )
            fragment.dismiss()
        }

        /**
         * Declining leaves the sheet open, with the content that onDialogShown made visible.
         */
        private fun ignoreDialogClick(dialog: DialogInterface?, which: Int) {}
    }
}
