/*
 * Adapts an SDK FlyCallback response into the single reply a Flutter MethodChannel.Result expects,
 * and the integer kind fixed at construction picks the reply format. A success is answered with a
 * boolean, a Gson JSON string of the whole data map, a JSON string of its "data" entry, or the raw
 * "data" value; a failure is answered with result.error, whose code is "500" in most branches.
 * Kind 2 does not reply itself: on success it starts a profile update whose new kind-10 callback
 * answers the same Result, so the Dart caller waits for both SDK calls.
 */
package flutter.bridge

import com.google.gson.Gson
import com.norroria.api.contacts.ProfileDetails
import com.norroria.api.models.ChatMessage
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.xmpp.chat.models.CreateGroupModel
import com.norroria.xmpp.chat.models.Profile
import io.flutter.plugin.common.MethodChannel

/**
 * kind picks a branch of flyResponse. A value with no branch of its own falls to the else case,
 * which passes data["data"] to Flutter unconverted.
 */
class ChannelResultCallback(val kind: Int,val result: MethodChannel.Result) : FlyCallback {
    override fun flyResponse(
        isSuccess: Boolean,
        throwable: Throwable?,
        data: HashMap<String, Any>
    ) {
        // Every branch ends in exactly one success or error call on result, except kind 2 on
        // success, which hands result to another callback instead.
        when(kind) {
            // removeProfileImage: store the profile again without its image
            2 -> {
                LogMessage.d("removeProfileImage", "==$throwable data: $data")
                if (isSuccess) {
                    // Name, nick name, mobile number, email and status are copied unchanged, so
                    // the image is the only field that differs when the profile is written back.
                    val myProfileData = com.norroria.api.contacts.ContactManager.myProfileData;
                    val profile = Profile().apply {
                        this.name = myProfileData.name
                        this.nickName = myProfileData.nickName
                        this.image = ""
                        this.mobileNumber = myProfileData.mobileNumber
                        this.email = myProfileData.email
                        this.status = myProfileData.status
                    };

                    LogMessage.d("updateMyProfile", Gson().toJson(profile))
                    // Passing the same result into a kind-10 callback means Flutter gets true only
                    // after the update also succeeds; an update failure comes back as error "500"
                    // from that branch.
                    com.norroria.api.contacts.ContactManager.updateMyProfile(profile,ChannelResultCallback(10,result));

                } else {
                    result.error("500",throwable?.toString(),data.toString())
                }
            }
            13 -> {
                // The map is changed in place before the branch, so the success JSON carries a
                // "status" entry, e.g. {"status":true, ...}, next to whatever the SDK put in data.
                data["status"] = isSuccess
                LogMessage.d("registered", "$isSuccess : $data : $throwable")
                if (isSuccess) {
                    result.success(Gson().toJson(data))
                } else {
                    println("getUserList error : " + throwable)
                    // The error code here is "400". When throwable is null the message is the text
                    // "null", because calling toString on a null reference yields it.
                    result.error("400",(throwable?.message).toString(),"")
                }
            }
            4 -> {
                if (isSuccess) {
                    // The cast checks only ArrayList, not the element type. Gson then writes the
                    // list as a JSON array of messages.
                    val messages = data["data"] as ArrayList<ChatMessage>

                    result.success(
                        Gson().toJson(
                            messages
                        )
                    )
                    LogMessage.d(
                        "loadMessages", "$isSuccess : " + Gson().toJson(
                            messages
                        )
                    )
                } else {
                    LogMessage.d("loadMessages", "$isSuccess : $throwable")
                    result.error("500", "Failed to Load Initial Messages ", throwable.toString())
                }
            }
            // updateMyProfile
            10 -> {
                if(isSuccess) {
                    result.success(isSuccess)
                }else {
                    result.error("500",throwable?.toString() ,data.toString() )
                }
            }
            7 -> {
                // Same pattern as kind 13: "status" is added to data before it is serialized. A
                // failure sends the Throwable object itself as the error details.
                data["status"] = isSuccess
                if (isSuccess)
                    result.success(
                        Gson().toJson(
                            data
                        )
                    )
                else
                    result.error("500", (throwable?.message).toString(), throwable)
            }
            12 -> {
                if (isSuccess)
                    result.success(isSuccess)
                else
                    result.error("500", (throwable?.message).toString(), throwable)
            }
            5 -> {
                // On success the "data" entry holds the created group's CreateGroupModel.
                if (isSuccess) result.success(
                    Gson().toJson(
                        data["data"] as CreateGroupModel
                    )
                )
                else {
                    result.error("500", "Unable to Create Group", throwable.toString())
                }
            }

            15 -> {
                if (isSuccess) {
                    val allRecentChatList = data["data"] as ArrayList<RecentChat>
                    LogMessage.d("chat history item count", data.toString())
                    // The whole map is serialized, so Flutter receives the list under its "data"
                    // key rather than as a bare array.
                    result.success(
                        Gson().toJson(
                            data
                        )
                    )
                } else {
                    result.error("500", throwable?.message, null)
                }

            }
            16 -> {
                if (isSuccess)
                    result.success(
                        Gson().toJson(
                            data
                        )
                    )
                else
                    result.error("500",throwable?.message , null)
            }
            17 -> {
                if (isSuccess) {
                    // The log records only the list size, while the reply below sends the full map
                    // with the list under "data".
                    LogMessage.d("topic chat history item count", "" + (data["data"] as ArrayList<RecentChat>).size)
                    result.success(
                        Gson().toJson(
                            data
                        )
                    )
                }else {
                    result.error("500",throwable?.message , null)
                }
            }
            18 -> {
                if (isSuccess) {
                    LogMessage.d("topic chat history item count", "" + (data["data"] as ArrayList<RecentChat>).size)
                    result.success(
                        Gson().toJson(
                            data
                        )
                    )
                }else {
                    result.error("500",throwable?.message , null)
                }
            }
            // Kinds 14, 8, 9 and 6 all reply a plain boolean on success. They differ only in the
            // error details: an empty string for 14, 8 and 9, and the Throwable for 6.
            14 -> {
                if (isSuccess)
                    result.success(isSuccess)
                else
                    result.error("500", throwable?.message, "")
            }
            8 -> {
                if (isSuccess)
                    result.success(isSuccess)
                else
                    result.error("500", throwable?.message, "")
            }
            9 -> {
                if (isSuccess)
                    result.success(isSuccess)
                else
                    result.error("500", (throwable?.message).toString(), "")
            }
            6 -> {
                if (isSuccess)
                    result.success(isSuccess)
                else
                    result.error("500", throwable?.message, throwable)
            }
            3 -> {
                if (isSuccess) {
                    // Unlike the map-returning kinds, only the list itself is serialized, so
                    // Flutter gets a bare JSON array of profiles.
                    val contacts = data["data"] as  ArrayList<ProfileDetails>
                    result.success(Gson().toJson(contacts))
                }else
                    result.error("500",(throwable?.message).toString(), "")
            }
            11 -> {
                if (isSuccess) {
                    result.success(true)
                }else {
                    result.error("500",(throwable?.message).toString() ,"" )
                }
            }
            1 -> {
                // Kind 1 passes the map through Gson().toJson and forwards its string form, while the
                // other kinds use Gson().toJson.
                if (isSuccess) result.success(
                    Gson().toJson(
                        data
                    ).toString()
                )
                else result.error("500", throwable?.message, null)
                // This log runs after either reply, so it also records the data map on failure.
                LogMessage.d("Recent ==>", data.toString())
            }
            0 -> {
                if (isSuccess) {
                    result.success(isSuccess)
                } else {
                    // The message is fixed text, and the details carry the throwable's message,
                    // which may be null.
                    result.error("500", "Unable to report the User/Chat", throwable?.message)
                }
            }
            19 -> {
                if (isSuccess) {
                    // The map is serialized twice: once for the log and once for the reply.
                    LogMessage.d(
                        "callLogsList Normal: ",
                        Gson().toJson(
                            data
                        )
                    )
                    result.success(
                        Gson().toJson(
                            data
                        )
                    )
                } else {
                    println("call logs error : " + throwable)
                    result.error("400", (throwable?.message).toString(), "")
                }
            }
            else -> {
                // This fallback for unlisted kinds sends data["data"] as-is, so the value must be
                // a type the channel's codec can encode; a missing entry becomes a null success.
                if (isSuccess) result.success(
                    data["data"]
                )
                else result.error("500", (throwable?.message).toString(), throwable)
            }
        }
    }
}
