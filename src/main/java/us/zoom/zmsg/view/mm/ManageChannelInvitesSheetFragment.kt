/*
 * Shows a full-height bottom sheet for managing a channel's invite link. It displays the link
 * passed in the arguments, copies it to the clipboard on tap, and asks for a new link when reset
 * is tapped. onCreateView builds the activity-scoped InviteLinkViewModel, binds the four clickable
 * views and then fills in the link text. onViewCreated dismisses the sheet if the view model
 * reports the invite-link feature as off. onCreateDialog hooks the dialog's show event so the
 * sheet is stretched and expanded once it is visible, and a successful reset replaces linkId, the
 * shown text and the view model's link, so later copy taps use the new link.
 */
package us.zoom.zmsg.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.InviteLinkViewModel
import us.zoom.proguard.InviteLinkViewModelFactory
import us.zoom.proguard.InviteRepositoryProvider
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ChatContext2
import us.zoom.videomeetings.AppResources
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

@StabilityInferred(parameters = 0)
abstract class ManageChannelInvitesSheetFragment :
    BottomSheetDialogFragment(),
    View.OnClickListener,
    ChatContext2 {

    /**
     * These are bound in bindViews, and loadArguments and the reset callback both write to
     * copyInviteLink, so those must run after bindViews.
     */
    private lateinit var closeButton: View
    private lateinit var backButton: View
    private lateinit var resetLinkButton: View
    private lateinit var copyInviteLink: TextView

    /**
     * These are set only from the arguments in loadArguments, and a reset result later replaces
     * linkId; ttl is read but is not sent on reset.
     */
    private var sessionId: String? = null
    private var linkId: String? = null
    private var ttl: Long = 0L

    private var viewModel: InviteLinkViewModel? = null

    /**
     * Called from expandBottomSheet on show; reassigning layoutParams makes the new height take
     * effect, so the sheet fills its parent instead of wrapping its content.
     */
    private fun setMatchParentHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Each lookup is forced with !!, so the layout must contain all four ids or this throws, and
     * every view sends its clicks to onClick.
     */
    fun bindViews(view: View) {
        closeButton = view.findViewById<View>(AppResources.ViewIds.btnClose)!!.apply {
            setOnClickListener(this@ManageChannelInvitesSheetFragment)
        }
        backButton = view.findViewById<View>(AppResources.ViewIds.btnBack)!!.apply {
            setOnClickListener(this@ManageChannelInvitesSheetFragment)
        }
        resetLinkButton = view.findViewById<View>(AppResources.ViewIds.reset_link)!!.apply {
            setOnClickListener(this@ManageChannelInvitesSheetFragment)
        }
        copyInviteLink = view.findViewById<TextView>(AppResources.ViewIds.invite_link_url)!!.apply {
            setOnClickListener(this@ManageChannelInvitesSheetFragment)
        }
    }

    /**
     * Reads the session and link from the arguments and shows the link.
     */
    private fun loadArguments() {
        // Reads literal keys equal to the companion constants; when the arguments are absent or
        // either id is null, the link field keeps the layout's text.
        val args = arguments
        if (args != null) {
            sessionId = args.getString("session_id", null)
            linkId = args.getString("link_id", null)
            ttl = args.getLong("ttl", 0L)
            if (sessionId != null && linkId != null) {
                // The link id itself is shown as the link text and is also put into the
                // accessibility description.
                copyInviteLink.text = linkId
                copyInviteLink.contentDescription = getString(
                    AppResources.string.zm_mm_share_invite_link_invite_share_copy_link_content_description_459929,
                    linkId,
                )
            }
        }
    }

    private fun initViewModel() {
        // The view model is scoped to the activity, so fragments of the same activity share one
        // InviteLinkViewModel, and the factory is used only when none exists yet.
        val repo = InviteRepositoryProvider.create(getMessengerInst())
        viewModel = ViewModelProvider(
            requireActivity(),
            InviteLinkViewModelFactory(repo),
        ).get(InviteLinkViewModel::class.java)
    }

    override fun onClick(v: View) {
        val id = v.id
        // Back and close both just dismiss, and the early return keeps the other branches from
        // running.
        if (id == AppResources.ViewIds.btnBack || id == AppResources.ViewIds.btnClose) {
            dismiss()
            return
        }
        if (id == AppResources.ViewIds.reset_link) {
            // Passes a fixed 0L rather than the stored ttl, and the result arrives on the
            // anonymous listener.
            DeepLinkViewHelper.resetInviteLink(
                getMessengerInst(),
                sessionId,
                0L,
                object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                    override fun onResetInviteLink(joinLink: String?, ttl: Long, error: Int) {
                        // The listener removes itself on its first callback, so it handles one
                        // reset result; its ttl and error arguments are not used.
                        DeepLinkV2ManagerUI.getInstance().removeListener(this)
                        // A null link leaves the old link, the shown text and the view model
                        // untouched, and no toast is shown.
                        if (joinLink != null) {
                            this@ManageChannelInvitesSheetFragment.linkId = joinLink
                            copyInviteLink.text = joinLink
                            viewModel?.updateInviteLink(joinLink)
                            ToastUtils.showToast(
                                AppResources.string.zm_mm_share_invite_link_invite_invite_link_was_reset_459929,
                                1,
                            )
                        }
                    }
                },
            )
        } else if (id == AppResources.ViewIds.invite_link_url && !StringUtils.isEmpty(linkId)) {
            // Copying happens only when linkId is non-empty, so a tap on an empty link does
            // nothing.
            ZmMimeTypeUtils.copyText(requireContext(), linkId)
            ToastUtils.showToast(
                AppResources.string.zm_mm_share_invite_link_invite_share_link_copied_459929,
                1,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is DialogFragment.STYLE_NORMAL, and the theme set here reaches the BottomSheetDialog
        // in onCreateDialog through theme.
        setStyle(0, AppResources.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface -> expandBottomSheet(this, dialogInterface) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            AppResources.layout.zm_manage_invites_fragment,
            container,
            false,
        )
        // Order matters: bindViews must run before loadArguments, which writes to the lateinit
        // copyInviteLink.
        initViewModel()
        bindViews(view)
        loadArguments()
        return view
    }

    /**
     * Dismisses the sheet with a toast when link sharing is disabled.
     */
    private fun checkViewModel() {
        // This runs after the view exists; with no view model the check is skipped and the sheet
        // stays open.
        if (viewModel != null && !viewModel!!.isInviteLinkFeatureOn()) {
            ToastUtils.show(
                resources.getString(
                    AppResources.string.zm_mm_share_invite_link_invite_share_feature_disabled_459929,
                ),
                1,
            )
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkViewModel()
    }

    companion object {
        /**
         * Callers should put arguments under these keys, since loadArguments reads the same
         * literal strings.
         */
        const val SESSION_ID_KEY: String = "session_id"
        const val LINK_ID_KEY: String = "link_id"
        const val TTL_KEY: String = "ttl"

        // Expands the bottom sheet to full height once the dialog is shown.
        private fun expandBottomSheet(fragment: ManageChannelInvitesSheetFragment, dialogInterface: DialogInterface) {
            val bottomSheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: View? = bottomSheetDialog.findViewById(
                R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                fragment.setMatchParentHeight(bottomSheet)
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of
                // peeking.
                behavior.state = 3
            }
        }
    }
}
