/*
 * Runs a secondary page area that replaces the team chat list: view model events push, pop,
 * restart or clear pages, and each page is shown as a child fragment in one container.
 * observeViewModel subscribes to those events, and each one is routed through a companion function
 * into a private handler. Each handler keeps two stacks in step: the subpage data stack held by
 * the view model and the child fragment manager's back stack. It also swaps the chat and secondary
 * containers when the data stack becomes empty or non-empty. After a change, the optional listener
 * receives the action and the new stack size.
 */
package us.zoom.zimmsg.teamchat

import android.view.View
import androidx.fragment.app.Fragment
import java.util.Stack
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.business.model.SelectRecentSessionParameter
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavBarSelectionListener
import us.zoom.proguard.ScrollToTopFragment
import us.zoom.proguard.SelectSessionParamsBuilder
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ConsumableEvent as SecondaryPageEvent
import us.zoom.proguard.TeamChatViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.teamchat.pager.SubpageData

class SecondaryPageController(
    val activity: ZMActivity,
    val parentFragment: Fragment,
    val binding: ZmImTeamChatBinding,
    private val chatViewModel: TeamChatViewModel,
    private val navigationViewModel: NavigationViewModel
) {

    /**
     * Optional callback for stack changes; the setter is private, so it can only be set through
     * setOnStackActionListener.
     */
    var stackActionListener: OnStackActionListener? = null
        private set

    companion object {
        private const val TAG = "SecondaryPageController"

        /**
         * Each companion function takes the controller as an explicit receiver and forwards an
         * event payload to one private handler. The cast expects a SubpageData or null; content of
         * any other type throws ClassCastException here.
         */
        fun enterSecondaryPageEvent(self: SecondaryPageController, event: SecondaryPageEvent<*>) {
            val fragmentData = event.getContent() as SubpageData?
            self.enterSecondaryPage(fragmentData)
        }

        fun unselectNavBarEvent(self: SecondaryPageController, uniqueId: String) {
            self.unselectNavBarItem(uniqueId)
        }

        /**
         * The boolean value is not read; any emission triggers the scroll check.
         */
        fun scrollToTopEvent(self: SecondaryPageController, value: Boolean?) {
            self.scrollToTopIfVisible()
        }

        fun resetChatFilterEvent(self: SecondaryPageController) {
            // Restores the chat filter to "All"; backToMainPage posts this on every call, whether
            // or not pages are popped.
            self.chatViewModel.setChatFilter("All")
        }

        fun backToMainPageEvent(self: SecondaryPageController, event: SecondaryPageEvent<*>) {
            val toMainPage = event.getContent() as Boolean?
            self.backToMainPage(toMainPage)
        }

        fun pushPageEvent(self: SecondaryPageController, event: SecondaryPageEvent<*>) {
            val pushPageData = event.getContent() as SubpageData?
            self.pushPage(pushPageData)
        }

        fun backPageEvent(self: SecondaryPageController, event: SecondaryPageEvent<*>) {
            val backFragmentData = event.getContent() as SubpageData?
            self.backPage(backFragmentData)
        }
    }

    fun setOnStackActionListener(listener: OnStackActionListener?) {
        stackActionListener = listener
    }

    /**
     * Which page is on the top of the page stack.
     */
    fun currentPageName(): String? {
        // The stack is a java.util.Stack, and peek on an empty one throws, so emptiness is checked
        // first.
        val dataArray = chatViewModel.getSubpageDataStack()
        if (dataArray.isEmpty()) {
            return null
        }
        val curName = dataArray.peek().name
        return curName
    }

    fun observeViewModel() {
        // Every observer is bound to the parent fragment's view lifecycle owner, so this must run
        // after that fragment's view is created; getViewLifecycleOwner throws before then. Calling
        // it twice registers duplicate observers.
        chatViewModel.getPushPageEvent().observe(parentFragment.getViewLifecycleOwner(), { event ->
            SecondaryPageController.pushPageEvent(this, event)
        })
        chatViewModel.getBackPageEvent().observe(parentFragment.getViewLifecycleOwner(), { event ->
            SecondaryPageController.backPageEvent(this, event)
        })
        chatViewModel.getBackToMainPageEvent().observe(parentFragment.getViewLifecycleOwner(), { event ->
            SecondaryPageController.backToMainPageEvent(this, event)
        })
        chatViewModel.getEnterSecondaryPageEvent().observe(parentFragment.getViewLifecycleOwner(), { event ->
            SecondaryPageController.enterSecondaryPageEvent(this, event)
        })
        chatViewModel.getScrollToTopEvent().observe(parentFragment.getViewLifecycleOwner(), { value ->
            SecondaryPageController.scrollToTopEvent(this, value)
        })
        chatViewModel.getUnselectNavBarEvent().observe(parentFragment.getViewLifecycleOwner(), { uniqueId ->
            SecondaryPageController.unselectNavBarEvent(this, uniqueId)
        })
        // Unlike the page events, this handler uses getContentIfNotHandled and returns early on
        // null, so the new chat screen opens for one delivery only.
        chatViewModel.getNewChatEvent().observe(parentFragment.getViewLifecycleOwner(), { event ->
            event.getContentIfNotHandled() ?: return@observe
            val args = SelectSessionParamsBuilder(parentFragment).setTitle(parentFragment.getString(R.string.zm_mm_title_new_chat))
                .setHint(parentFragment.getString(R.string.zm_mm_new_message_search_session_966145))
                .setSessionParameter(SelectRecentSessionParameter().apply { isNewChat = true })
            // If no IIMJumpService is registered, the safe call skips the jump without any error.
            ServiceLocator.getService(IIMJumpService::class.java)?.jumpToSelectRecentSessions(parentFragment, args)
        })
        chatViewModel.getJoinPublicGroupEvent().observe(parentFragment.getViewLifecycleOwner(), { event ->
            event.getContentIfNotHandled() ?: return@observe
            ServiceLocator.getService(IIMJumpService::class.java)?.jumpToJoinChannel(parentFragment)
        })
    }

    //----------------------------------------------------------------------------------------------
    // Page stack processing
    //----------------------------------------------------------------------------------------------

    private fun enterSecondaryPage(fragmentData: SubpageData?) {
        // A null payload is logged and ignored, so neither stack changes and the listener is not
        // called.
        if (fragmentData == null) {
            Logger2.warn(TAG, "[enterSecondaryPage] fragment data is null.")
            return
        }
        val subPageDataStack = chatViewModel.getSubpageDataStack()

        // Entering starts a new page stack
        if (!subPageDataStack.isEmpty()) {
            // Only the page data is dropped here; the fragment back stack is left as it is. After
            // the push below, the reported size is 1.
            subPageDataStack.clear()
        }
        switchContainers(true)
        // Because addToBackStack is called, commit returns the new back stack entry id. It is
        // stored as index so backPage can pop by id later.
        fragmentData.index = parentFragment.childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.zm_slide_in_right,
                R.anim.zm_fade_out,
                R.anim.zm_fade_in,
                R.anim.zm_slide_out_right
            )
            .addToBackStack(fragmentData.name)
            .replace(
                binding.secondaryPageContainer.id,
                fragmentData.createFragment(),
                fragmentData.name
            )
            .setReorderingAllowed(true)
            .commit()
        // index and arguments are assigned on the copy explicitly, so the stored entry carries the
        // back stack id and the caller's arguments.
        val fragmentDataInStack = fragmentData.copy()
        fragmentDataInStack.index = fragmentData.index
        fragmentDataInStack.arguments = fragmentData.arguments
        subPageDataStack.push(fragmentDataInStack)

        // Notify page stack change
        stackActionListener?.onStackAction(StackAction.PUSH, subPageDataStack.size)
    }

    /**
     * Same transaction as enterSecondaryPage, but existing pages are kept, so the stack grows by
     * one. The container switch happens only when this is the first page.
     */
    private fun pushPage(fragmentData: SubpageData?) {
        if (fragmentData == null) {
            Logger2.warn(TAG, "[onPushPageData] fragment data is null.")
            return
        }
        val subPageDataStack = chatViewModel.getSubpageDataStack()

        // First page on the stack: show the secondary page container
        if (subPageDataStack.isEmpty()) {
            switchContainers(true)
        }
        fragmentData.index = parentFragment.childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.zm_slide_in_right,
                R.anim.zm_fade_out,
                R.anim.zm_fade_in,
                R.anim.zm_slide_out_right
            )
            .addToBackStack(fragmentData.name)
            .replace(
                binding.secondaryPageContainer.id,
                fragmentData.createFragment(),
                fragmentData.name
            )
            .setReorderingAllowed(true)
            .commit()
        val fragmentDataInStack = fragmentData.copy()
        fragmentDataInStack.index = fragmentData.index
        fragmentDataInStack.arguments = fragmentData.arguments
        subPageDataStack.push(fragmentDataInStack)

        // Notify page stack change
        stackActionListener?.onStackAction(StackAction.PUSH, subPageDataStack.size)
    }

    private fun backPage(fragmentData: SubpageData?) {
        // A null payload is only logged; popping continues with the id and name fallbacks below.
        if (fragmentData == null) {
            Logger2.warn(TAG, "[onBack] fragment data is null.")
        }

        val subPageDataStack = chatViewModel.getSubpageDataStack()
        // An empty data stack means nothing was pushed, so the fragment manager is left untouched.
        if (subPageDataStack.isEmpty()) {
            Logger2.error(TAG, "subpageDataStack is empty but expected to back.")
            return
        }
        val fragmentDataInStack = subPageDataStack.pop()

        var isFragmentPopped = false
        var index = fragmentDataInStack.index
        var name: String? = fragmentDataInStack.name
        val childFragmentManager = parentFragment.getChildFragmentManager()
        // Each pass overwrites index and name, so after the loop they hold the topmost back stack
        // entry's id and name. If the back stack is empty, they keep the popped data's stored
        // values.
        for (i in 0 until childFragmentManager.getBackStackEntryCount()) {
            val backStackEntry = childFragmentManager.getBackStackEntryAt(i)
            index = backStackEntry.getId()
            name = backStackEntry.getName()
        }

        if (fragmentData != null) {
            // With flags 0, entries above the named one are popped and the named entry stays. The
            // call returns false when nothing was popped, which sends control on to the next
            // fallback.
            isFragmentPopped = childFragmentManager.popBackStackImmediate(fragmentData.name, 0)
            Logger2.info(TAG, "[onBack] popBackStackImmediate result=$isFragmentPopped")
        } else if (index > -1) {
            isFragmentPopped = childFragmentManager.popBackStackImmediate(index, 0)
            Logger2.info(
                TAG,
                "[onBack] popBackStackImmediate id[$index] result=$isFragmentPopped"
            )
        }
        if (!isFragmentPopped) {
            isFragmentPopped = childFragmentManager.popBackStackImmediate(name, 0)
            Logger2.info(
                TAG,
                "[onBack] popBackStackImmediate name[$name] result=$isFragmentPopped"
            )
        }
        if (!isFragmentPopped) {
            // Last resort: pops just the top entry, so one back event always removes at least one
            // fragment when any exist.
            childFragmentManager.popBackStackImmediate()
        }

        // The chat container returns only once the last page's data is gone; with pages left, the
        // secondary container stays visible.
        if (subPageDataStack.isEmpty()) {
            switchContainers(false)
        }

        // Notify page stack change
        stackActionListener?.onStackAction(StackAction.POP, subPageDataStack.size)
    }

    private fun backToMainPage(toMainPage: Boolean?) {
        binding.root.post { SecondaryPageController.resetChatFilterEvent(this) }
        if (toMainPage != true) {
            return
        }

        val subPageDataStack = chatViewModel.getSubpageDataStack()
        // With no pages recorded, the containers are still reset so the chat list is shown, but
        // the listener is not notified.
        if (subPageDataStack.isEmpty()) {
            switchContainers(false)
            return
        }

        val childFragmentManager = parentFragment.childFragmentManager
        // All removals go into one transaction, committed once after the loop, so the pages leave
        // together. The commit is asynchronous, not immediate.
        val fragmentTransaction = childFragmentManager.beginTransaction()

        while (!subPageDataStack.isEmpty()) {
            val fragmentName = subPageDataStack.pop().name
            // Pages were added with their name as the tag, so the same name finds the fragment. A
            // missing fragment is logged and skipped, while its data entry is still popped.
            val findFragmentByTag = childFragmentManager.findFragmentByTag(fragmentName)
            if (findFragmentByTag != null) {
                fragmentTransaction.setCustomAnimations(
                        R.anim.zm_slide_in_right,
                        R.anim.zm_fade_out,
                        R.anim.zm_fade_in,
                        R.anim.zm_slide_out_right
                    )
                    .remove(findFragmentByTag)
                Logger2.info(
                    TAG,
                    "[backToMainPage] remove fragment whose name is [$fragmentName]."
                )
            } else {
                Logger2.info(
                    TAG,
                    "[backToMainPage] fragment whose name is [$fragmentName] is null."
                )
            }
        }
        fragmentTransaction.commit()

        switchContainers(false)

        // Notify page stack change
        stackActionListener?.onStackAction(StackAction.CLEAR, 0)
    }

    //----------------------------------------------------------------------------------------------
    // Containers switching
    //----------------------------------------------------------------------------------------------

    private fun switchContainers(secondaryPageAsfloat: Boolean) {
        // true shows the secondary container and hides the chat list; false does the reverse. The
        // shown branch sends the generic callback before the device-specific one, while the hidden
        // branch sends the device-specific callback first and the generic one last.
        if (secondaryPageAsfloat) {
            binding.secondaryPageContainer.visibility = View.VISIBLE
            binding.teamChatContainer.visibility = View.GONE
            chatViewModel.onSecondaryPageShown()
            if (ZmDeviceUtils.isTabletNew()) {
                chatViewModel.onSecondaryPageShownOnTablet()
            } else {
                chatViewModel.onSecondaryPageShownOnPhone()
            }
        } else {
            if (ZmDeviceUtils.isTabletNew()) {
                chatViewModel.onSecondaryPageHiddenOnTablet()
            } else {
                chatViewModel.onSecondaryPageHiddenOnPhone()
            }
            binding.teamChatContainer.setVisibility(View.VISIBLE)
            binding.secondaryPageContainer.setVisibility(View.GONE)
            chatViewModel.onSecondaryPageHidden()
        }
    }

    //----------------------------------------------------------------------------------------------
    // Helpers
    //----------------------------------------------------------------------------------------------

    private fun scrollToTopIfVisible() {
        // Only the top page is asked to scroll. Pages that do not implement ScrollToTopFragment,
        // or are not both resumed and visible, are skipped.
        val dataArray = chatViewModel.getSubpageDataStack()
        if (dataArray.isEmpty()) {
            return
        }
        val findFragmentByTag =
            parentFragment.childFragmentManager.findFragmentByTag(dataArray.peek().name)
        if (findFragmentByTag == null || findFragmentByTag !is ScrollToTopFragment) {
            return
        }
        if (findFragmentByTag.isResumed && findFragmentByTag.isVisible) {
            findFragmentByTag.notifyScrollToTheTop()
        } else {
            Logger2.info(TAG, "[scrollSecondaryPageScroll] cur frag is invisible.")
        }
    }

    private fun unselectNavBarItem(uniqueId: String) {
        // Same lookup as scrollToTopIfVisible, but it forwards the nav bar item id to a top page
        // that implements NavBarSelectionListener.
        val dataArray = chatViewModel.getSubpageDataStack()
        if (dataArray.isEmpty()) {
            return
        }
        val findFragmentByTag =
            parentFragment.childFragmentManager.findFragmentByTag(dataArray.peek().name)
        if (findFragmentByTag == null || findFragmentByTag !is NavBarSelectionListener) {
            return
        }
        if (findFragmentByTag.isResumed && findFragmentByTag.isVisible) {
            findFragmentByTag.onUnSelectedForNavBar(uniqueId)
        } else {
            Logger2.info(TAG, "[scrollSecondaryPageScroll] cur frag is invisible.")
        }
    }

    interface OnStackActionListener {
        /**
         * stackElementNum is the data stack size after the change: the new size for PUSH and POP,
         * and 0 for CLEAR.
         */
        fun onStackAction(actionType: StackAction, stackElementNum: Int)
    }
    
    enum class StackAction {
        PUSH, POP, CLEAR
    }
}
