package us.zoom.proguard

import android.content.Context
import com.belrozo.dynamichelper.CheckResult

/**
 * The speech-recognition engine ships as an on-demand module of the app bundle: installed, it runs; otherwise the
 * user has to agree before it is downloaded.
 */
object AsrUpdater {
    class Config(val moduleName: String)

    fun getConfig(): Config = Config("asr")

    fun update(context: Context, config: Config, callback: (CheckResult) -> Unit) {
        val installed = context.applicationInfo.splitNames?.contains(config.moduleName) == true
        callback(if (installed) CheckResult.AAB_RUN_INSTALLED else CheckResult.NEED_USER_DIALOG)
    }
}
