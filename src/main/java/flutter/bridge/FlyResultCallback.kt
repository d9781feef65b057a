/*
 * Turns the chat SDK's FlyCallback responses into replies on a Flutter MethodChannel.Result, and
 * the integer caseId given at construction picks the reply shape. Callers build one instance per
 * pending call with a case number, as RemoveMemberHandler does with 19. flyResponse branches on
 * caseId and then on isSuccess, and each branch makes exactly one success or error call. A success
 * sends true, a Gson JSON string of toData["data"] or of the whole map, or a value read from an
 * org.json JSONObject. A failure sends a string error code with a message and details. Any caseId
 * with no branch of its own falls to a branch that sorts a profile list by name.
 */
package flutter.bridge

import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatMessage
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.MetaData
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import org.json.JSONObject

/**
 * caseId is fixed for the instance's life, so every response it receives is handled the same way.
 */
class FlyResultCallback(val caseId: Int, val result: MethodChannel.Result) : FlyCallback {

    /**
     * toData is the SDK's payload map, and most success branches read its "data" key.
     */
    override fun flyResponse(isSuccess: Boolean, flyException: Throwable?, toData: HashMap<String, Any>) {
        when (caseId) {
            0 -> {
                if (isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                   result.success(Gson().toJson((toData["data"]as ArrayList<ProfileDetails>)))
                } else {
                    // The error code is "500", and the details carry the Throwable itself.
                    result.error("500", flyException?.message, flyException)
                }
            }

            1 -> {
                if (isSuccess) {
                    result.success(true)
                } else {
                    result.error("500", flyException?.message, "")
                }

            }

            2 -> {
                if (isSuccess) {
                    result.success(true)
                } else {
                    // flyException?.message.toString() yields the text "null" when there is no
                    // exception or no message, so the message is never null here.
                    result.error("500", flyException?.message.toString(), "")
                }
            }


            3 -> {
                if (isSuccess) {
                    result.success(true)
                } else {
                    result.error("500", flyException?.message.toString(), flyException)
                }
            }


            4 -> {
                if (isSuccess) {
                    // Here "data" holds a single ProfileDetails, not a list, so Dart receives one
                    // JSON object.
                    result.success(Gson().toJson(toData["data"]as ProfileDetails))
                } else {
                    result.error("500", flyException?.message, flyException)
                }
            }


            5 -> { // Load Previous Messages
                if (isSuccess) {
                    result.success(Gson().toJson(toData["data"]as ArrayList<ChatMessage>))
                    // Logging happens after the reply, so it does not delay the response.
                    LogMessage.d("loadPreviousMessages", "$isSuccess : ${toData["data"]}")
                } else {
                    LogMessage.d("loadPreviousMessages", "$isSuccess : $flyException")
                    // The message is fixed, and the details are flyException.toString(), which is
                    // "null" when no exception was given.
                    result.error("500", "Failed to Load Previous Messages ", flyException.toString())
                }
            }

            6 -> {
                if (isSuccess) {
                    result.success(isSuccess)
                } else {
                    result.error("500", flyException?.message, "")
                }
            }

            7 -> {
                if (isSuccess) {
                    // Adding "status" mutates the SDK's map before the whole map is serialized, so
                    // a map holding only "data" is sent as {"data":…,"status":true}.
                    toData["status"] = isSuccess

                    result.success(Gson().toJson(toData))
                } else {
                    result.error("500", flyException?.message, flyException)
                }
            }

            8 -> { // Search conversation

                if (isSuccess) {
                    // The star-projected cast assumes no element type. The list is serialized
                    // twice, once for the log and once for the reply.
                    val searchConversationRecentChatList = toData["data"] as MutableList<*>
                    LogMessage.d("searchConversation",Gson().toJson(searchConversationRecentChatList))
                    result.success(Gson().toJson(searchConversationRecentChatList))
                } else {
                    result.error("500", flyException?.message, flyException)
                }
            }

            9 -> {
                if (isSuccess) {
                    result.success(isSuccess)
                } else {
                    result.error("500", flyException?.message, "")
                }

            }


            10 -> { // Load Next Messages
                if (isSuccess) {
                    result.success(Gson().toJson(toData["data"]as ArrayList<ChatMessage>))
                    LogMessage.d("loadNextMessages", "$isSuccess : ${toData["data"]}")
                } else {
                    LogMessage.d("loadNextMessages", "$isSuccess : $flyException")
                    result.error("500", "Failed to Load Next Messages ", flyException.toString())
                }
            }

            11 -> { // Unblock User
                if (isSuccess) {
                    result.success(true)
                } else {
                    // When an exception exists, the details are its Gson JSON. When
                    // flyException is null, the details are null.
                    result.error("500", "Unable to Unblock User", flyException?.let { Gson().toJson(it) })
                }

            }

            12 -> { // GetUserMetaData
                if (isSuccess) {
                    val userMetaData = toData["data"]as ArrayList<MetaData>
                    result.success(Gson().toJson(userMetaData))
                } else {
                    // The details are the exception when one exists; otherwise the whole toData
                    // map goes in its place.
                    result.error("500", "failed to get user metaData", flyException ?: toData)
                }
            }

            13 -> { // GetGroupMembers

                if (isSuccess) {
                    val groupMembers = toData["data"]as ArrayList<ProfileDetails>
                    result.success(Gson().toJson(groupMembers))
                } else {
                    // This branch alone uses code "404", and its details are the exception's
                    // toString text.
                    result.error("404", "fetching group members", flyException.toString())
                }

            }

            14 -> {
                if (isSuccess) {
                    result.success(true)
                } else {
                    result.error("500", flyException?.message, flyException)
                }

            }


            15 -> {
                if (isSuccess) {
                    result.success(true)
                } else {
                    result.error("500", flyException?.message.toString(), "")
                }
            }


            16 -> { // Block User
                if (isSuccess) {
                    result.success(true)
                } else {
                    // Like Unblock User, the details are the exception's Gson JSON or null.
                    result.error("500", "Unable to Block User", flyException?.let { Gson().toJson(it) })
                }

            }


            17 -> { // Same as 12
                if (isSuccess) {
                    val userMetaData =  toData["data"]as ArrayList<MetaData>
                    result.success(Gson().toJson(userMetaData))
                } else {
                    result.error("500", "failed to get user metaData", flyException ?: toData)
                }
            }


            18 -> {

                if (isSuccess) {
                    result.success(isSuccess)
                } else {
                    result.error("500", flyException?.message.toString(), flyException)
                }
            }


            19 -> { // Remove Member From Group
                if (isSuccess) {
                    result.success(isSuccess)
                } else {
                    result.error("500", flyException?.message, "")
                }
            }

            20 -> {
                if (isSuccess) {
                    result.success(true)
                } else {
                    // The code is "400", and a null message becomes the text "null".
                    result.error("400", flyException?.message.toString(), "")
                }
            }

            21->{
                // The log runs before branching, so both outcomes are recorded with the full map.
                LogMessage.d("createTopic","$isSuccess : $toData")
                if(isSuccess){
                    // "data" must be an org.json JSONObject here. JSONObject.get throws
                    // JSONException when "topicId" is absent, and otherwise the raw value is sent
                    // unchanged, not as JSON text.
                    val jsonObject= toData["data"] as JSONObject
                    val topicId=jsonObject.get("topicId")
                    LogMessage.d("topicId",topicId.toString())
                    result.success(topicId)
                }else{
                    result.error("807",flyException?.message,null)
                }
            }

            22->{
                LogMessage.d("getTopics","$isSuccess : $toData")
                if(isSuccess){
                    val jsonObject= toData["data"] as JSONObject
                    val topics=jsonObject.get("topics")
                    LogMessage.d("getTopics",topics.toString())
                    // The topics value is sent as its toString text, which for an org.json array
                    // or object is its JSON form.
                    result.success(topics.toString())
                }else{
                    result.error("807",flyException?.message,null)
                }
            }

            23 ->{
                if (isSuccess){
                    toData["status"] = isSuccess
                    result.success(Gson().toJson(toData))
                }
                else{
                    // Neither the exception nor the map is forwarded, so the details are null.
                    result.error("500","update profile image failure",null)
                }
            }

            24 ->{
                if (isSuccess){
                    toData["status"] = isSuccess
                    result.success(Gson().toJson(toData))
                }
                else{
                    result.error("500","update profile image failure",null)
                }
            }
            25->{ //recent chat list
                if (isSuccess){
                    val  recentChatList = toData["data"]as ArrayList<RecentChat>
                    // The whole toData map is serialized, not just the list under "data".
                    result.success(Gson().toJson(toData))
                }
                else{
                    result.error("500", flyException?.message, flyException)
                }
            }
            26->{
                // "status" is written whether or not the call succeeded, but this branch replies
                // with true or an error and does not send the map.
                toData["status"] = isSuccess

                if (isSuccess) {
                    result.success(true)
                } else {
                    result.error("500", flyException?.message.toString(), flyException)
                }
            }

            27->{
                if (isSuccess) {
                    result.success(isSuccess)
                } else {
                    result.error("500", flyException?.message, "")
                }
            }

            28->{
                if(isSuccess){
                    val  profileDetails = toData["data"]as MutableList<ProfileDetails>
                    LogMessage.d("profileDetails",(profileDetails.toString()))
                    // As in the recent chat case, the reply is the whole map as JSON.
                    result.success(Gson().toJson(toData))
                }
                else{
                    result.error("400",flyException?.message.toString(),"")
                }

            }
            else -> {
                if (isSuccess) {
                    // An unmatched caseId expects "data" to be an ArrayList of ProfileDetails. The
                    // list is sorted by name, ignoring case, before toData["data"] is sent.
                    (toData["data"] as ArrayList<ProfileDetails>).sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" })
                   // The sort works in place on the list stored in toData, so the sorted order is
                   // what gets serialized. A null name counts as an empty string and sorts first.
                   result.success(Gson().toJson(toData["data"]))
                } else {
                    result.error("500", flyException?.message, flyException)
                }
            }
        }
    }


}
