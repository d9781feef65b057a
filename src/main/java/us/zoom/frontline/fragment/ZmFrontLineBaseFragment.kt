/*
 * Abstract fragment base that hands its lifecycle to a UniteFragmentLogic supplied by the subclass
 * through initUniteLogic, and routes navigation actions given as JSON strings. The logic is
 * created in onAttach and recreated in onCreate or onCreateView if it is still null. onCreate also
 * registers a default navigation callback and binds the fragment to the generic app bridge
 * service, and onDestroy unbinds it. Actions come from the "flwJsonParam" argument on each resume
 * or from tab actions; tab actions that arrive while the fragment is not resumed are stored in the
 * logic and not handled.
 */
package us.zoom.frontline.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.business.tab.ZMTabAction
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService
import us.zoom.proguard.FileViewerReopenListener
import us.zoom.proguard.IMSessionParams
import us.zoom.proguard.Logger2
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.NavigateActionData
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.NavigationFragmentHandler
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.NavigationTabData
import us.zoom.proguard.NavigationTabListener
import us.zoom.proguard.UniteFragmentLogic
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unite.navigation.NavigationHandler

abstract class ZmFrontLineBaseFragment : ZMILazyLoadFragment(), FileViewerReopenListener,
    HybridNavigationHost, NavigationFragmentHandler, NavigationTabListener {

    companion object {
        private const val TAG = "ZmFrontLineBaseFragment"
    }

    /**
     * The !! uses below assume one of onAttach, onCreate or onCreateView has set this.
     */
    protected var uniteLogic: UniteFragmentLogic? = null

    /**
     * Set only in onCreateView, when a front activity exists on a non-tablet device; it stays null
     * otherwise.
     */
    var mNavigationViewModel: NavigationViewModel? = null

    /**
     * 初始化 fragment 的业务 logic
     */
    abstract fun initUniteLogic(): UniteFragmentLogic

    /**
     * 获取 fragment 的 module 名称
     */
    abstract fun getModule(): String

    /**
     * Runs at the start of every tab action, before the payload is checked, so the logic activates
     * even for actions that are then ignored.
     */
    private fun onActivated() {
        uniteLogic?.activate()
    }


    override fun getHybridNavigationHandler(): NavigationBarProvider {
        // Throws if called before the logic has been created.
        return uniteLogic!!.navigationUniteHandler
    }

    override fun lazyLoadData() {
        Logger2.d(TAG, "lazyLoadData() called}")
        uniteLogic?.executeBusinessForNavigate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach builds a new logic instance and replaces any earlier one.
        uniteLogic = initUniteLogic()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (uniteLogic == null) {
            uniteLogic = initUniteLogic()
        }
        // Saved state reaches the logic before the default callback is registered under the module
        // name from getModule.
        uniteLogic!!.onCreate(savedInstanceState)
        val navigationUniteHandler: NavigationHandler = uniteLogic!!.navigationUniteHandler
        navigationUniteHandler.useDefaultCallback(getModule())
        (ServiceLocator2.getInstance()
            .getService(IGenericAppBridgeActionService::class.java) as IGenericAppBridgeActionService?)
            ?.bindAppFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (uniteLogic == null) {
            uniteLogic = initUniteLogic()
        }

        val frontActivity = ZMActivity.getFrontActivity()
        // The ViewModel is scoped to the front activity, so tab listeners registered there share
        // one instance.
        if (frontActivity != null && !ZmDeviceUtils.isTabletNew()) {
            mNavigationViewModel =
                ViewModelProvider(frontActivity).get(
                    NavigationViewModel::class.java
                ).apply { addTabListener(this@ZmFrontLineBaseFragment) }
        }

        return uniteLogic!!.onCreateView(inflater, container, savedInstanceState);
    }

    override fun onDestroy() {
        // The logic is torn down and the bridge unbound before the base class runs its own
        // destroy.
        uniteLogic?.onDestroy()
        (ServiceLocator2.getInstance()
            .getService(IGenericAppBridgeActionService::class.java) as IGenericAppBridgeActionService?)
            ?.unBindAppFragment(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        uniteLogic?.onDestroyView()
        super.onDestroyView()
    }

    override fun onLoggedIn() {
        Logger2.d(TAG, "onLoggedIn() called}")
        // Logging in only marks the lazy-load helper as loaded; logging out does nothing here.
        lazyLoadHelper.isLoaded = true
    }

    override fun onLoggedOut() {}

    override fun onPause() {
        super.onPause()
        uniteLogic?.onPause()
    }

    override fun onResume() {
        super.onResume()
        uniteLogic?.onResume()
        // The argument is not cleared, so the same action is handed to the logic again on every
        // resume.
        val arguments = getArguments()
        if (arguments != null) {
            val string = arguments.getString("flwJsonParam")
            if (!StringUtils.isEmpty(string)) {
                uniteLogic?.handleAction(string!!)
            }
        }
    }

    override fun onTabSelected(tab: NavigationTabData) {}

    override fun onZMTabHandleTabAction(
        action: ZMTabAction?,
        actionData: IMSessionParams?
    ): Boolean {
        onActivated()
        // Other action data types activate the logic and return false.
        if (actionData is NavigateActionData) {
            val jsonParam: String? = (actionData as NavigateActionData).jsonParam
            if (StringUtils.isEmpty(jsonParam)) {
                return false
            }

            // Example: a tab action that arrives while the fragment is paused is stored in the
            // logic, and false is returned.
            if (!isResumed) {
                uniteLogic?.storeAction(jsonParam!!)
                Logger2.d(
                    TAG,
                    "onZMTabHandleTabAction() fragment detached, action = [${action}], actionData = [${actionData}]"
                )
                return false
            }

            // The action runs at once while resumed, and true tells the caller it was handled.
            uniteLogic?.handleAction(jsonParam!!)
            return true
        }
        return false
    }
}
