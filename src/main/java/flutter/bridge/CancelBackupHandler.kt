/*
 * Answers a Flutter method-channel call by calling BackupManager.cancelBackup() and then replying
 * true; it reads no call arguments and does not use its receiver.
 */
package flutter.bridge

import com.norroria.backup.BackupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CancelBackupHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        BackupManager.cancelBackup()
        result.success(true)

    }
}
