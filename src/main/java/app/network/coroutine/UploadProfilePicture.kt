/*
 * Uploads a profile image and reports the result to flyCallback on the main thread. The file is
 * checked first, and generateMultiPartRequestBodyForProfileImage builds the request body. On
 * success, resultMap gets the server message and data. A failed response and a thrown exception
 * both reach flyCallback with false.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import java.io.File
import java.io.FileNotFoundException

/**
 * uploads the profile picture to server
 */
internal suspend fun FlyNetworkSdk.uploadProfilePicture(
    filePath: File, resultMap: HashMap<String, Any>, flyCallback: FlyCallback
) {
    try {
        // A missing path or a directory throws FileNotFoundException, carrying the resource text
        // plus the absolute path. The catch below handles it.
        if (!filePath.exists() || !filePath.isFile) {
            throw FileNotFoundException(
                context.getString(R.string.fly_not_available).plus(" ")
                    .plus(filePath.absolutePath)
            )
        }
        val response =
            apiCalls.profileImageUpload(
                generateMultiPartRequestBodyForProfileImage(
                    filePath
                )
            )
        // Success needs both a 2xx HTTP code and a body status of 200, so a 2xx reply with any
        // other status takes the failure branch.
        if (response.isSuccessful && response.body()!!.status == 200) {
            LogMessage.d(
                "FLyNetwork",
                "#apicall uploadProfilePicture  response success"
            )
            resultMap.addMessage(response.body()!!.message)
            // The success body must carry data, because data!! on a null value throws into the
            // catch block and apiCallException.
            resultMap.addData(response.body()!!.data!!)
            executeCodeInMainThread { flyCallback.flyResponse(true, null, resultMap) }
        } else {
            LogMessage.d(
                "FLyNetwork",
                "#apicall uploadProfilePicture  response failure"
            )
            // The body's message, or the HTTP message when there is no body, goes into resultMap,
            // while the FlyException carries the HTTP message and code.
            resultMap.addMessage(response.body()?.message ?: response.message())
            executeCodeInMainThread {
                flyCallback.flyResponse(false, FlyException(response.message(), response.code()), resultMap)
            }
        }
    } catch (e: Exception) {
        LogMessage.d(
            "FLyNetwork",
            "#apicall uploadProfilePicture  response Exception"
        )
        apiCallException(e, resultMap, flyCallback)
    }
}
