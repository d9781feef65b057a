package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment

/**
 * A message page component bound to its page (and the page view's scope) that is told before and after each action
 * it handles.
 */
interface MessageActionAware {
    fun bind(fragment: MMCommonMsgFragment, scope: ComponentScope)

    fun onPreAction(event: MessageEvent3)

    fun onPostAction(event: MessageEvent3)

    /** Runs the steps of one action in order; the handling step's answer is the result. */
    fun performAction(pre: () -> Unit, handle: () -> Boolean, post: () -> Unit): Boolean {
        pre()
        val handled = handle()
        post()
        return handled
    }
}
