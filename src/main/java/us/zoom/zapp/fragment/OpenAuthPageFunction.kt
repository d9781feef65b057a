/*
 * Wraps the component's onOpenAuthPage as a function value that takes auth info. Each invoke
 * forwards it unchanged.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

internal class OpenAuthPageFunction(
    private val component: ZappLauncherComponent
) : (ZappProtos.ZappAuthInfo) -> Unit {
    override fun invoke(authInfo: ZappProtos.ZappAuthInfo) {
        component.onOpenAuthPage(authInfo)
    }
}
