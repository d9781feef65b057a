package us.zoom.xbinder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import us.zoom.proguard.ReturnParcel

/** Calls into the XBinderProvider of another process, named by its content authority. */
class ProcessBinderApi(private val context: Context, private val authority: String) {

    /** Sends the call and returns the remote result; null when the provider cannot be reached. */
    fun call(argument: RpcArgument): ReturnParcel? {
        val out = Parcel.obtain()
        val bytes = try {
            argument.writeToParcel(out, 0)
            out.marshall()
        } finally {
            out.recycle()
        }
        val extras = Bundle().apply { putByteArray(XBinderProvider.KEY_ARGUMENT, bytes) }
        val reply = context.contentResolver.call(Uri.parse("content://$authority"), XBinderProvider.METHOD_INVOKE, null, extras)
            ?: return null
        val result = reply.getByteArray(XBinderProvider.KEY_RESULT) ?: return null
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(result, 0, result.size)
            parcel.setDataPosition(0)
            ReturnParcel.readFromParcel(parcel, XBinderConfig.current().classLoader)
        } finally {
            parcel.recycle()
        }
    }
}
