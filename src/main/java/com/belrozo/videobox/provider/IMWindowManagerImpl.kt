/*
 * Routed page-window service that keeps named FragmentActivity pages in a MasterPageStack and
 * forwards record, erase, register, unregister and revert to the current stack. clear moves the
 * current stack to mSecondaryPage, clears its pages there and installs a fresh stack, so later
 * calls reach only the new one. updateWindowCacheStratety turns the flags of a CacheStrategy into
 * one ThreadDestroyStrategy on the current stack.
 */
package com.belrozo.videobox.provider

import androidx.fragment.app.FragmentActivity

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.MasterPageStack

@ZmRoute(path = "/videobox/service/IMWindowManager")
class IMWindowManagerImpl : PageWindowManager {
    companion object {
        private const val TAG = "IMWindowManagerImpl"
    }

    private var mMasterPageStack = MasterPageStack()
    /**
     * Holds the stack replaced by the last clear; nothing in this class reads it afterwards.
     */
    private var mSecondaryPage:MasterPageStack?=null
    override fun clear() {
        mSecondaryPage=mMasterPageStack
        mSecondaryPage?.clearPages()
        mMasterPageStack = MasterPageStack()
    }


    override fun erase(name: String, element: FragmentActivity) {
        mMasterPageStack.removePage(name,element)
    }

    override fun record(name: String, element: FragmentActivity) {
        mMasterPageStack.addPage(name,element)
    }

    /**
     * Exceptions from registerPage and unregisterPage are logged and swallowed, whereas addPage
     * and removePage errors propagate.
     */
    override fun register(name: String, record: FragmentActivity) {
        try {
            mMasterPageStack.registerPage(name,record)
        }catch (e:Exception){
            Logger2.error(TAG,e,"[register]")
        }
    }

    override fun revertStrategy() {
        mMasterPageStack.revert()
    }

    override fun unregister(name: String, record: FragmentActivity) {
        try {
            mMasterPageStack.unregisterPage(name,record)
        }catch (e:Exception){
            Logger2.error(TAG,e,"[unregister]")
        }
    }

    override fun updateWindowCacheStratety(strategy: PageWindowManager.CacheStrategy) {
        // Branches are tested in order, so isGlabollyOnly overrides the other flags; with
        // single-class and adjacent both true the result is
        // UniqueInstanceAndViolentClearMiddleInstances, and with neither true it is Duplicates.
        when{
            strategy.isGlabollyOnly()->mMasterPageStack.setDestroyStrategy(com.belrozo.videobox.provider.stack.ThreadDestroyStrategy.SingleInstance)
            ! strategy.isSingleClassInstance()&&strategy.isAdjacentSingleClassInstance()->mMasterPageStack.setDestroyStrategy(com.belrozo.videobox.provider.stack.ThreadDestroyStrategy.SingleTop)
            strategy.isSingleClassInstance()&& ! strategy.isAdjacentSingleClassInstance()->mMasterPageStack.setDestroyStrategy(com.belrozo.videobox.provider.stack.ThreadDestroyStrategy.UniqueInstance)
            strategy.isSingleClassInstance()&&strategy.isAdjacentSingleClassInstance()->mMasterPageStack.setDestroyStrategy(com.belrozo.videobox.provider.stack.ThreadDestroyStrategy.UniqueInstanceAndViolentClearMiddleInstances)
            else-> mMasterPageStack.setDestroyStrategy(com.belrozo.videobox.provider.stack.ThreadDestroyStrategy.Duplicates)
        }
    }
}
