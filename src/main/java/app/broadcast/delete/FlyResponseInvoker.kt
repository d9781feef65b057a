/*
 * Function object that completes a callback with a status chosen by a fixed index, always passing
 * the stored response map.
 */
package app.broadcast.delete

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

class FlyResponseInvoker(
    val index: Int,
    val flyCallback: FlyCallback,
    val responseData: HashMap<String, Any>
) : () -> Unit {
    /**
     * Indices 0–16, 20–25, 27 and 28 report success with no exception. 17 and 18 report failure
     * with FlyException code 801. 19 and 26 report failure with a null exception, and any other
     * index, such as -1 or 29, reports failure with code 805. For example, index 18 yields
     * flyResponse(false, FlyException("Failed", 801), responseData).
     */
    override fun invoke() = when (index) {
        0 -> flyCallback.flyResponse(true, null, responseData)
        1 -> flyCallback.flyResponse(true, null, responseData)
        2 -> flyCallback.flyResponse(true, null, responseData)
        3 -> flyCallback.flyResponse(true, null, responseData)
        4 -> flyCallback.flyResponse(true, null, responseData)
        5 -> flyCallback.flyResponse(true, null, responseData)
        6 -> flyCallback.flyResponse(true, null, responseData)
        7 -> flyCallback.flyResponse(true, null, responseData)
        8 -> flyCallback.flyResponse(true, null, responseData)
        9 -> flyCallback.flyResponse(true, null, responseData)
        10 -> flyCallback.flyResponse(true, null, responseData)
        11 -> flyCallback.flyResponse(true, null, responseData)
        12 -> flyCallback.flyResponse(true, null, responseData)
        13 -> flyCallback.flyResponse(true, null, responseData)
        14 -> flyCallback.flyResponse(true, null, responseData)
        15 -> flyCallback.flyResponse(true, null, responseData)
        16 -> flyCallback.flyResponse(true, null, responseData)
        17 -> flyCallback.flyResponse(false, FlyException("Failed", 801), responseData)
        18 -> flyCallback.flyResponse(false, FlyException("Failed", 801), responseData)
        // Unlike 17 and 18, this failure carries no exception, so receivers must handle a false
        // status with a null error.
        19 -> flyCallback.flyResponse(false, null, responseData)
        20 -> flyCallback.flyResponse(true, null, responseData)
        21 -> flyCallback.flyResponse(true, null, responseData)
        22 -> flyCallback.flyResponse(true, null, responseData)
        23 -> flyCallback.flyResponse(true, null, responseData)
        24 -> flyCallback.flyResponse(true, null, responseData)
        25 -> flyCallback.flyResponse(true, null, responseData)
        26 -> flyCallback.flyResponse(false, null, responseData)
        27 -> flyCallback.flyResponse(true, null, responseData)
        28 -> flyCallback.flyResponse(true, null, responseData)
        else -> flyCallback.flyResponse(false, FlyException("STATUS _FAILED", 805), responseData)
    }
}
