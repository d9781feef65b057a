/*
 * Reports failure to the callback with an invalid-QR-code FlyException carrying error code 799 and
 * the caller's map as passed.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.getString
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import java.util.HashMap

internal fun InvalidQrCodeCallback(
    flyCallback: FlyCallback,
    returnMap: HashMap<String, Any>
) {
    flyCallback.flyResponse(
        false,
        FlyException(getString(R.string.fly_invalid_qrcode), 799),
        returnMap
    )
}
