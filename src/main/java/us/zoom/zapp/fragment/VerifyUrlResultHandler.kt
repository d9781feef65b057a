/*
 * Lets the component act as a function over ZappVerifyUrlResult by passing each result to
 * onOpenVerifiedZappPage.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappVerifyUrlResult

internal class VerifyUrlResultHandler(private val component: ZappAppComponent) : (ZappVerifyUrlResult) -> Unit {
    override fun invoke(p1: ZappVerifyUrlResult) {
        component.onOpenVerifiedZappPage(p1)
    }
}
