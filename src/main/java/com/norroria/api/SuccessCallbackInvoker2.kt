/*
 * Reports success to the callback with no error and the given map, on the calling thread.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import java.util.HashMap

private fun SuccessCallbackInvoker2(
    flyCallback: FlyCallback,
    returnMap: HashMap<String, Any>
) {
    flyCallback.flyResponse(true, null, returnMap)
}
