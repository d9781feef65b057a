package flutter.bridge

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar

/**
 * The action of the call screen's permission snackbar: kind 0 closes the bar and asks again for the
 * permissions that were denied.
 */
class DateCellClickListener(
    private val snackbar: Snackbar,
    private val activity: Activity,
    private val permissions: List<String>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        snackbar.dismiss()
        if (kind == 0 && permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 3001
    }
}
