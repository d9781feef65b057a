/*
 * Wraps the component's onOpenZappLauncherPage as a function value that takes a context. Each
 * invoke forwards it unchanged.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

internal class OpenLauncherPageFunction(
    private val component: ZappLauncherComponent
) : (ZappProtos.ZappContext) -> Unit {
    override fun invoke(context: ZappProtos.ZappContext) {
        component.onOpenZappLauncherPage(context)
    }
}
