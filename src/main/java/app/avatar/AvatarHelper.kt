/*
 * Builds the caption and avatar row for a group call screen, and loads profile pictures into
 * circular image views with Glide. buildMemberNames walks the member list in order. It appends
 * each display name, caps the joined text through actualMemberName, and passes each member's name
 * and profile to loadProfileImage for the matching slot. The fourth slot shows a "+N" count
 * instead of a picture. loadInitialsAvatar and loadProfileImage both build a fallback drawable
 * first and use it as Glide's placeholder and error image. Both turn values that are not full
 * http/https URLs into URLs under the upload endpoint before loading.
 */
package app.avatar

import com.google.gson.Gson

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.views.InitialsDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixvodor.ixvodor_plugin.R
import com.ixvodor.ixvodor_plugin.call.CallKitUiActivity
import com.ixvodor.ixvodor_plugin.call.widgets.CircleImageView
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaUploadHelper
import com.norroria.utils.ChatUtils
import com.norroria.utils.Utils
import java.util.regex.Pattern

/**
 * Holds no state; every method works only on its arguments.
 */
object AvatarHelper {

    /**
     * Returns the caption for the call header, e.g. "Ann, Bob, Cy (+2)" for five members with
     * short names. Slots 1–3 start hidden and are shown only as members are placed in them. An
     * empty list returns an empty builder and leaves slot 0 as it was.
     */
    fun buildMemberNames(
        activity: CallKitUiActivity,
        allMember: ArrayList<String>,
        callImage0: CircleImageView,
        callImage1: CircleImageView,
        callImage2: CircleImageView,
        callImage3: CircleImageView
    ): StringBuilder {
        // Only slots 1–3 are hidden here; slot 0 keeps its visibility until member 0 sets it.
        hideViews(callImage1, callImage2, callImage3)
        // A var because actualMemberName may hand back a new, truncated builder that replaces this
        // one.
        var builder = StringBuilder()

        // determines if there's room for more names
        var hasRoomForMore = true

        // false once the names had to be truncated
        var alreadyTruncated = true

        // Each pass enters exactly one branch, and the count branch returns, so at most four
        // members are read. If member 0 alone is longer than 26 characters, member 1 goes straight
        // to the count branch, giving the truncated name plus " (+N-1)".
        for (i in allMember.indices) {
            val senderContact = allMember[i]
            // A null profile means no stored details for this JID, so the name falls back to a
            // formatted phone number.
            val profileDetails = ContactManager.getProfileDetails(senderContact)

            // Get display name
            val name = if (profileDetails != null) {
                Utils.returnEmptyStringIfNull(CallUiUtils.getDisplayName(profileDetails))
            } else {
                // Uses the user part of the JID; if formatting yields null the name is empty.
                Utils.getFormattedPhoneNumber(ChatUtils.getUserFromJid(senderContact))
                    ?: ""
            }

            // loadProfileImage reads only the profile half of this pair; a null profile gives the
            // default image.
            val pair = Pair(name, profileDetails)
            LogMessage.d(
                "pair",
                "$name : " + (profileDetails?.let {
                    // Serialized only for the debug log; a null profile logs as "null".
                    Gson().toJson(it)
                })
            )

            // Show up to three names with their avatars, then the remaining count
            when {
                i == 0 -> {
                    // first element
                    builder.append(name)
                    // Caps the caption after each append so later checks see the truncated length.
                    val actualMemberName = actualMemberName(builder)
                    LogMessage.d("actualMemberName$i", "${actualMemberName.first} : ${actualMemberName.second}")
                    builder = actualMemberName.first
                    alreadyTruncated = actualMemberName.second

                    // Exactly 26 characters already blocks further names: such text is not
                    // truncated but leaves no room. A truncated caption is 29 characters, so it
                    // blocks too.
                    hasRoomForMore = builder.length < 26

                    callImage0.visibility = View.VISIBLE
                    // Loaded only after the slot is made visible, so the image lands in a shown
                    // view.
                    loadProfileImage(activity, callImage0, pair)
                }
                // Reached only when the first name left room and was not cut; otherwise member 1
                // falls to the count branch.
                hasRoomForMore && alreadyTruncated && i == 1 -> {
                    // second element
                    builder.append(", ").append(name)
                    val actualMemberName = actualMemberName(builder)
                    LogMessage.d("actualMemberName$i", "${actualMemberName.first} : ${actualMemberName.second}")
                    builder = actualMemberName.first
                    alreadyTruncated = actualMemberName.second

                    hasRoomForMore = builder.length < 26

                    callImage1.visibility = View.VISIBLE
                    loadProfileImage(activity, callImage1, pair)
                }
                // alreadyTruncated is not updated here because any fourth member reaches the count
                // branch whatever its value.
                hasRoomForMore && alreadyTruncated && i == 2 -> {
                    // third element
                    builder.append(", ").append(name)
                    val actualMemberName = actualMemberName(builder)
                    LogMessage.d("actualMemberName$i", "${actualMemberName.first} : ${actualMemberName.second}")
                    builder = actualMemberName.first

                    hasRoomForMore = builder.length < 26

                    callImage2.visibility = View.VISIBLE
                    loadProfileImage(activity, callImage2, pair)
                }
                else -> {
                    // remaining members shown as a count
                    builder.append(" (+").append(allMember.size - i).append(")")
                    // Reached for the first member that does not fit, or for member 3 at the
                    // latest.
                    LogMessage.d("actualMemberName$i", builder.toString())

                    callImage3.visibility = View.VISIBLE

                    // size - i counts this member and all after it, e.g. i = 3 of 7 members gives
                    // "+4".
                    val imageText = "+${allMember.size - i}"
                    // Black text on a white background, drawn by the view in place of a photo.
                    val initialsDrawable = InitialsDrawable(
                        activity,
                        ContextCompat.getColor(activity, R.color.color_black)
                    )
                    initialsDrawable.applyBackgroundTint(ContextCompat.getColor(activity, android.R.color.white))
                    initialsDrawable.setText(imageText)
                    callImage3.setImageDrawable(initialsDrawable)
                    // Returning here stops the loop, so only one count is ever appended.
                    return builder
                }
            }
        }
        // Reached when every member fit in the first three slots, or when the list is empty.
        return builder
    }

    /**
     * Caps the text at 26 characters. Longer input is cut to its first 26 characters plus "...",
     * returned as a new builder with false; otherwise the same builder comes back with true. E.g.
     * a 30-character caption becomes 29 characters.
     */
    fun actualMemberName(actualMemberName: StringBuilder): Pair<StringBuilder, Boolean> {
        return if (actualMemberName.length > 26) {
            val truncatedContent = StringBuilder(actualMemberName.substring(0, 26))
            Pair(truncatedContent.append("..."), false)
        } else {
            Pair(actualMemberName, true)
        }
    }

    /**
     * Displays initials in CircleImageView and loads the profile image using Glide.
     */
    fun loadInitialsAvatar(
        mContext: Context,
        icon: CircleImageView,
        name: String,
        imageURL: String,
        isSingleChat: Boolean
    ) {
        // Create placeholder initials avatar
        val initials = InitialsDrawable(icon.context, Color.WHITE)

        // Blank names get an empty, secondary-tinted avatar. A single word gives its one letter or
        // the view's formatInitials of it. Two or more words take the first character of the first
        // two words, e.g. "ann marie lee" gives "AM".
        when {
            TextUtils.isEmpty(name.trim()) -> {
                initials.applyBackgroundTint(ContextCompat.getColor(icon.context, R.color.colorSecondary))
                initials.setText("")
            }
            else -> {
                // Trimming first keeps a leading space from producing an empty first token in the
                // split.
                val initialName = name.trim { it <= ' ' }.split("\\s+".toRegex()).toTypedArray()
                LogMessage.d("initialName", initialName.toString())
                if (initialName.size == 1) {
                    val nameOne = initialName[0].trim { it <= ' ' }
                    when {
                        nameOne.isEmpty() -> {
                            initials.applyBackgroundTint(R.color.colorSecondary)
                            initials.setText("")
                        }
                        nameOne.length == 1 -> {
                            initials.setText(nameOne.uppercase())
                            // The tint is picked from the same uppercase text, so the colour
                            // follows the letter shown.
                            initials.applyProfileTint(CircleImageView.getAvatarColor(nameOne.uppercase()))
                        }
                        else -> {
                            initials.setText(icon.formatInitials(nameOne))
                            // The tint comes from the same formatted text that is displayed,
                            // keeping letters and colour in step.
                            initials.applyProfileTint(CircleImageView.getAvatarColor(icon.formatInitials(nameOne)))
                        }
                    }
                } else {
                    // codePointAt plus Character.toChars takes a full code point, so a surrogate
                    // pair such as an emoji is not split in half.
                    val nameOne = if (initialName[0].trim { it <= ' ' }.isNotEmpty()) {
                        String(
                            Character.toChars(
                                initialName[0].trim { it <= ' ' }.codePointAt(0)
                            )
                        )
                    } else {
                        ""
                    }
                    val nameTwo = if (initialName[1].trim { it <= ' ' }.isNotEmpty()) {
                        String(
                            Character.toChars(
                                initialName[1].trim { it <= ' ' }.codePointAt(0)
                            )
                        )
                    } else {
                        ""
                    }
                    // Joined before uppercasing, and the same string picks the tint, so equal
                    // initials always get equal colours.
                    val initial = (nameOne + nameTwo).uppercase()
                    initials.setText(initial)
                    initials.applyProfileTint(CircleImageView.getAvatarColor(initial))
                }
            }
        }

        // Glide loading options
        val options = RequestOptions()
            .placeholder(icon.drawable ?: initials)
            .error(initials)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Load image
        if (imageURL.isNotEmpty()) {
            // Starts as the given value and is replaced only when it is not a full URL.
            var finalImageURL = imageURL

            // Validate URL format
            val regex = "((http|https)://)(www.)?" +
                        "[a-zA-Z0-9@:%._\\+~#?&//=]" +
                        "{2,256}\\.[a-z]" +
                        "{2,6}\\b([-a-zA-Z0-9@:%" +
                        "._\\+~#?&//=]*)"
            // Matches only full http or https URLs with a host and a two- to six-letter suffix.
            val p = Pattern.compile(regex)
            val m = p.matcher(imageURL)

            // A non-URL is treated as a file path: only its last segment is appended to the upload
            // endpoint, e.g. "a/b/pic.jpg" becomes the endpoint plus "/pic.jpg".
            if (!m.matches()) {
                val uri = Uri.parse(MediaUploadHelper.UPLOAD_ENDPOINT).buildUpon()
                    .appendPath(
                        Uri.parse(finalImageURL).lastPathSegment
                    )
                    .build()
                finalImageURL = uri.toString()
            }

            LogMessage.d("imgURL", finalImageURL)
            // The thumbnail builder gets a size multiplier of 0.1 and no model of its own.
            val thumbnailRequest = Glide.with(mContext)
                .asDrawable()
                .sizeMultiplier(0.1f)

            // Listener variant 0 logs failures in full. dontAnimate and dontTransform show the
            // result without a fade and without a Glide transformation.
            Glide.with(mContext)
                .load(finalImageURL)
                .thumbnail(thumbnailRequest)
                .apply(options)
                .listener(GlideRequestListener(0))
                .dontAnimate()
                .dontTransform()
                .into(icon)
        } else {
            // With no URL, isSingleChat true loads the ic_grp_bg resource and false loads the
            // initials, both with the same placeholder and error options.
            Glide.with(mContext)
                .load(if (isSingleChat) R.drawable.ic_grp_bg else initials)
                .apply(options)
                .into(icon)
        }
    }

    /**
     * Picks an image path (thumbImage when non-empty, else image) and a fallback avatar from the
     * profile, then loads the chosen path into profileImage with Glide. A null profile shows the
     * profile_img resource directly, with no Glide request.
     */
    fun loadProfileImage(
        activity: CallKitUiActivity,
        profileImage: CircleImageView,
        pair: Pair<String, ProfileDetails?>
    ) {
        if (pair.second != null) {
            var profileName: String? = ""

            val imagePath =
                if (!pair.second?.thumbImage.isNullOrEmpty()) {
                    pair.second?.thumbImage
                } else {
                    pair.second?.image ?: ""
                }

            // Every branch builds the fallback with createAvatarDrawable from the same profile;
            // the branches differ in which path becomes profileName. Blocked profiles leave
            // profileName empty, so no remote image is requested. Deleted contacts use image
            // rather than thumbImage.
            val drawable = when {
                pair.second?.isBlockedMe == true
                        || pair.second?.isAdminBlocked == true -> {
                    CallUiUtils.createAvatarDrawable(
                        InitialsDrawable(activity, Color.WHITE),
                        pair.second!!
                    )
                }
                pair.second!!.contactType == "deleted_contact" -> {
                    profileName = pair.second?.image ?: ""
                    CallUiUtils.createAvatarDrawable(
                        InitialsDrawable(activity, Color.WHITE),
                        pair.second!!
                    )
                }
                else -> {
                    profileName = imagePath
                    if (TextUtils.isEmpty(imagePath)
                        || profileImage.drawable == null
                    ) {
                        CallUiUtils.createAvatarDrawable(
                            InitialsDrawable(activity, Color.WHITE),
                            pair.second!!
                        )
                    } else {
                        CallUiUtils.createAvatarDrawable(
                            InitialsDrawable(activity, Color.WHITE),
                            pair.second!!
                        )
                    }
                }
            }

            // Paths under shared external storage take the first branch; every other value,
            // including an empty one, takes the second.
            val isLocalPath = profileName!!.startsWith("/storage/emulated/")
            val diskCacheStrategy = DiskCacheStrategy.ALL

            if (isLocalPath) {
                if (profileName.isNotEmpty()) {
                    val options = RequestOptions()
                        .placeholder(profileImage.drawable ?: drawable)
                        .error(drawable)
                        .diskCacheStrategy(diskCacheStrategy)
                        .priority(Priority.HIGH)

                    val thumbnailRequest = Glide.with(activity)
                        .asDrawable()
                        .sizeMultiplier(0.1f)

                    var finalImageURL = profileName
                    val regex = "((http|https)://)(www.)?" +
                            "[a-zA-Z0-9@:%._\\+~#?&//=]" +
                            "{2,256}\\.[a-z]" +
                            "{2,6}\\b([-a-zA-Z0-9@:%" +
                            "._\\+~#?&//=]*)"
                    val p = Pattern.compile(regex)
                    val m = p.matcher(profileName)
                    if (!m.matches()) {
                        val uri = Uri.parse(MediaUploadHelper.UPLOAD_ENDPOINT).buildUpon()
                            .appendPath(Uri.parse(profileName).lastPathSegment)
                            .build()
                        finalImageURL = uri.toString()
                    }
                    LogMessage.d("imgURL", finalImageURL)

                    Glide.with(activity)
                        .load(profileName)
                        .thumbnail(thumbnailRequest)
                        .apply(options)
                        .into(profileImage)
                } else {
                    profileImage.setImageDrawable(drawable)
                }
            } else {
                // The current drawable stays as placeholder when present, so a reload does not
                // flash back to the fallback.
                val options = RequestOptions()
                    .placeholder(profileImage.drawable ?: drawable)
                    .error(drawable)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(diskCacheStrategy)

                // A non-empty path is rewritten to an endpoint URL when it is not already a full
                // URL, then loaded with listener variant 1.
                if (profileName.isNotEmpty()) {
                    var finalImageURL = profileName

                    val regex = "((http|https)://)(www.)?" +
                            "[a-zA-Z0-9@:%._\\+~#?&//=]" +
                            "{2,256}\\.[a-z]" +
                            "{2,6}\\b([-a-zA-Z0-9@:%" +
                            "._\\+~#?&//=]*)"
                    val p = Pattern.compile(regex)
                    val m = p.matcher(profileName)

                    if (!m.matches()) {
                        val uri = Uri.parse(MediaUploadHelper.UPLOAD_ENDPOINT).buildUpon()
                            .appendPath(Uri.parse(profileName).lastPathSegment)
                            .build()
                        finalImageURL = uri.toString()
                    }
                    LogMessage.d("imgURL", finalImageURL)

                    val thumbnailRequest = Glide.with(activity)
                        .asDrawable()
                        .sizeMultiplier(0.1f)

                    Glide.with(activity)
                        .load(finalImageURL)
                        .thumbnail(thumbnailRequest)
                        .apply(options)
                        .listener(GlideRequestListener(1))
                        .dontAnimate()
                        .dontTransform()
                        .into(profileImage)
                } else {
                    // Going through Glide rather than setImageDrawable means this request replaces
                    // any earlier one still pending on the view.
                    Glide.with(activity)
                        .load(drawable)
                        .apply(options)
                        .into(profileImage)
                }
            }
        } else {
            // No profile details: a fixed default picture, set directly.
            profileImage.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.profile_img)
            )
        }
    }

    /**
     * GONE, not INVISIBLE, so hidden slots take no space in the layout.
     */
    fun hideViews(vararg views: View) {
        for (view in views) {
            view.visibility = View.GONE
        }
    }
}
