/*
 * Starts a backup with encryption on unless the call passes enableEncryption false. Progress goes
 * to a new BackupCallback, and this method sends no reply through result.
 */
package flutter.bridge

import com.norroria.backup.BackupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class StartBackupHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val enableEncryption = (methodCall.argument<Boolean>("enableEncryption") ?: true)
        BackupManager.startBackup(BackupCallback(), enableEncryption)
    }
}
