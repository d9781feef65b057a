/*
 * Shows a short no-internet error toast through the call manager's application context whenever
 * this function object is invoked.
 */
package app.calls.control

import android.widget.Toast
import com.norroria.getString
import com.norroria.R
import com.norroria.flycall.webrtc.api.CallManager

private class NoInternetToastAction : () -> Unit {

    override fun invoke() {
        Toast.makeText(
            CallManager.applicationContext,
            getString(R.string.fly_call_error_msg_no_internet),
            Toast.LENGTH_SHORT
        ).show()
    }
}
