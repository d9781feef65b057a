/*
 * Shows a fragment inside the common simple activity. It builds a router request carrying the
 * fragment path, the model's flags and its argument bundle, then navigates from the preferred
 * context when one is given.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.service.SimpleActivityService
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.BridgeRouter
import us.zoom.bridge.core.Fiche
import us.zoom.proguard.SimpleActivityModel

@ZmRoute(path = "/videbox/service/SimpleActivityService")
class SimpleActivityProvider : SimpleActivityService {

    override fun show(model: SimpleActivityModel) {
        val fiche: Fiche = BridgeRouter
            .build("/ui_common/activity/simpleActivity")
            .withString("bridgeCore/fragmentPath", model.fragmentPath)
        val withArgs =
            fiche.addFlags(model.flags).withBundle(
                "bridgeCore/fragmentArgument",
                model.argument
            )
        val preferredContext = model.preferredContext
        // A non-null preferredContext wins over model.context and is used with an explicit null
        // callback. Otherwise the two-argument navigate overload runs with model.context.
        if (preferredContext != null) {
            withArgs.navigate(preferredContext, model.requestCode, null)
        } else {
            withArgs.navigate(model.context, model.requestCode)
        }
    }
}
