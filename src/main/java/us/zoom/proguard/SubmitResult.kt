package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * A call-forward configuration the phone system refused: for each refused field, the field's JSON
 * path in the configuration and the system's message.
 */
class SubmitResult(val fieldErrors: List<FieldError>) {

    class FieldError(val jsonPath: String, val message: String)

    companion object {
        @JvmStatic
        fun fromProto(proto: PhoneProtos.MitelCFSubmitResultProto): SubmitResult =
            SubmitResult(proto.fieldErrorsList.map { FieldError(it.jsonPath, it.message) })
    }
}
