/*
 * Opens the system contact-insert screen with the phone field filled from the "number" argument,
 * and replies null at once without waiting for the user.
 */
package flutter.bridge

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CreateContactFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val number = call.argument<String>("number") ?: ""
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
        (PluginState.activityRef?.get() as Activity?)?.startActivity(intent)
        // The reply is sent even when no activity is held and no screen opens.
        result.success(null)
    }
}
