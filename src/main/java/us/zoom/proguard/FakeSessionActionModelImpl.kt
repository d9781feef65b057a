/*
 * Fills the pre-chat page from three values fixed at construction: the chat name as title, the
 * account name as hint, and Join and Cancel as button texts. Both clicks end by calling onClose,
 * and only the positive one first asks ChatNavigator to open the session. The fields are protected
 * vars, so a subclass can change them.
 */
package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import us.zoom.videomeetings.R

/** A chat not opened yet ([chatName], shared by [accountName]): Join opens it, Cancel closes the page. */
open class FakeSessionActionModelImpl(
    protected var sessionId: String?,
    protected var chatName: String?,
    protected var accountName: String?
) : FakeSessionActionModel {

    /**
     * Ignores the context; a null chat name leaves the title null.
     */
    override fun getHintTitle(context: Context): CharSequence? = chatName

    override fun getHintText(messengerInst: MessengerInstance, context: Context): CharSequence? = accountName

    override fun getPositiveButtonText(context: Context): CharSequence? = context.getString(R.string.zm_btn_join)

    override fun getNegativeButtonText(context: Context): CharSequence? = context.getString(R.string.zm_btn_cancel)

    override fun handlePositiveClick(
        messengerInst: MessengerInstance,
        navContext: NavContext,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity,
        fragmentManager: FragmentManager?,
        onClose: () -> Unit,
    ) {
        // The session id goes to the navigator as stored, including null.
        ChatNavigator.openSession(sessionId)
        // Closing only after the open call keeps the page up until navigation has been requested.
        onClose()
    }

    override fun handleNegativeClick(messengerInst: MessengerInstance, onClose: () -> Unit) {
        onClose()
    }

    /**
     * Nothing to prepare, because every text comes straight from the constructor values.
     */
    override fun initialize() {}
}
