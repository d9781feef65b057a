/*
 * Shows a personal status note panel on the team chat screen and connects it to a
 * StatusNoteViewModel. initStatusNote registers observers that push the note's text, description
 * and visibility into the views. The same observers open the custom status screen or a context
 * menu when the view model emits those events. The panel's views come from a ViewStub that is
 * inflated the first time the note becomes visible and is reused after that. Clicks on the more
 * button and on menu items are passed back to the view model, which then drives the observers.
 */
package us.zoom.zimmsg.teamchat.biz

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.OnItemClickListener
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.StatusNoteViewModel
import us.zoom.proguard.TeamChatBizComponent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.SimpleContextMenuDialog

class BizStatusNote(private val statusNoteViewModel: StatusNoteViewModel) : TeamChatBizComponent() {

    companion object {
        private const val TAG = "BizStatusNote"
    }

    /**
     * These stay null until the stub is inflated, so every observer reaches them through safe
     * calls.
     */
    private var personalNoteView: View? = null
    private var noteTextView: TextView? = null
    private var moreButton: ImageFilterButton? = null

    private fun hidePersonalNote() {
        personalNoteView?.visibility = View.GONE
    }

    fun initStatusNote(
        fragment: Fragment,
        binding: ZmImTeamChatBinding?
    ) {
        // With no binding it logs and returns before any observer is registered, so the note never
        // appears.
        binding ?: return Logger2.error(TAG, "binding is null")
        // Observers are bound to the fragment's view lifecycle, so they stop when its view is
        // destroyed.
        with(fragment.viewLifecycleOwner) {
            statusNoteViewModel.getNoteText().observe(this) { text ->
                noteTextView?.text = text
            }
            statusNoteViewModel.getShowCustomStatusEvent().observe(this) {
                ServiceHub.getInstance().getMessengerUiService()
                    .showCustomStatusFragment(fragment, getHostFragmentManager(), 0)
            }
            statusNoteViewModel.getNoteVisible().observe(this) { visible ->
                if (visible) {
                    inflatePersonalNote(binding.personalNoteViewStub)
                } else {
                    // Before the first inflation personalNoteView is null, so hiding does nothing.
                    hidePersonalNote()
                }
            }
            statusNoteViewModel.getLineCountTrigger().observe(this) {
                // Skipped when the panel has not been inflated yet, so no line count is reported
                // back.
                noteTextView?.let { textView ->
                    // Read the line count once the new text has been laid out
                    textView.post { statusNoteViewModel.setNoteLineCount(textView.lineCount) }
                }
            }
            statusNoteViewModel.getNoteDescription().observe(this) { description ->
                noteTextView?.contentDescription = description
            }
            statusNoteViewModel.getMoreMenuItems().observe(this) { menuList ->
                showContextMenu(menuList, OnItemClickListener { _, position ->
                    statusNoteViewModel.onMenuItemClick(position)
                })
            }
            // Refreshes once the view lifecycle reaches RESUMED, suspending until then.
            lifecycleScope.launch {
                withResumed {
                    statusNoteViewModel.refreshStatusNote()
                }
            }

        }
    }

    private fun inflatePersonalNote(viewStub: ViewStub) {
        // A ViewStub can be inflated only once, so later calls just show the existing view.
        personalNoteView?.let {
            it.visibility = View.VISIBLE
        } ?: run {
            val view = viewStub.inflate().apply {
                noteTextView = findViewById(R.id.tv_personalNote)
                moreButton = findViewById<ImageFilterButton>(R.id.btn_more)?.apply {
                    setOnClickListener { statusNoteViewModel.onMoreClick() }
                }
            }
            view.visibility = View.VISIBLE
            personalNoteView = view
        }
    }

    private fun showContextMenu(menuList: List<BaseMenuItem>, listener: OnItemClickListener) {
        val activity = getAttachedActivity() ?: return
        // An empty list shows no dialog.
        if (menuList.isEmpty()) return

        val adapter = ChatAppMenuAdapter(activity).also {
            it.addAll(menuList)
        }

        SimpleContextMenuDialog.builder(activity)
            .setAdapter(adapter, listener)
            .build()
            .showDialog(getHostFragmentManager())
    }

    class ChatAppMenuAdapter(activity: ZMActivity) : BaseListAdapter2<BaseMenuItem>(activity) {
        /**
         * Item icons come from the chat app shortcut picture that AvatarUtils resolves for the
         * item.
         */
        override fun getItemIconPath(chatAppInfo: Any?): String {
            return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), chatAppInfo)
        }
    }
}
