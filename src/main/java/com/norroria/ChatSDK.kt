/*
 * Holds the chat SDK's process-wide configuration, which Builder.build fills in. The builder
 * checks the domain URL and license key and applies defaults. It then writes the values to Prefs,
 * tries to initialize networking through ChatManager, and only then copies them onto the ChatSDK
 * object. Most getters read those object fields, but mobile-number login is read back from Prefs,
 * and the trial flag, profile-name flag and IV key are kept only in Prefs.
 */
package com.norroria

import androidx.annotation.NonNull
import annotations.TrackedMethod
import com.norroria.api.ChatManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException

object ChatSDK {

    /**
     * Mutable builder whose setters return the same instance for chaining. Nothing is stored or
     * validated until build is called.
     */
    data class Builder(
        private var domainBaseUrl: String? = null,
        private var storageFolderName: String? = null,
        private var licenseKey: String? = null,
        private var enableMobileNumberLogin: Boolean = false,
        private var isTrialLicenceKey: Boolean = true,
        private var maximumRecentChatPin: Int = 4,
        private var groupConfig: GroupConfig? = null,
        private var useProfileName: Boolean = false,
        private var ivKey: String? = null
    ) {

        fun setDomainBaseUrl(@NonNull baseUrl: String): Builder {
            this.domainBaseUrl = baseUrl
            return this
        }

        @TrackedMethod
        fun setMediaFolderName(@NonNull folderName: String): Builder {
            this.storageFolderName = folderName
            return this
        }

        fun setLicenseKey(@NonNull licenseKey: String): Builder {
            this.licenseKey = licenseKey
            return this
        }

        fun setIsTrialLicenceKey(@NonNull isTrialLicenceKey: Boolean): Builder {
            this.isTrialLicenceKey = isTrialLicenceKey
            return this
        }

        @TrackedMethod
        fun setMaximumPinningForRecentChat(@NonNull maxPinChat: Int = 4): Builder {
            this.maximumRecentChatPin = maxPinChat
            return this
        }

        fun setGroupConfiguration(@NonNull groupConfig: GroupConfig): Builder {
            this.groupConfig = groupConfig
            return this
        }

        @TrackedMethod
        fun enableMobileNumberLogin(@NonNull mobileNumberLogin: Boolean): Builder {
            this.enableMobileNumberLogin = mobileNumberLogin
            return this
        }

        @TrackedMethod
        fun useProfileName(@NonNull useProfileName: Boolean): Builder {
            this.useProfileName = useProfileName
            return this
        }

        @TrackedMethod
        fun setIVKey(ivKey: String): Builder {
            this.ivKey = ivKey
            return this
        }

        /**
         * Finally, this method is responsible for creating and initializing a [ChatSDK] object based on
         * the configured properties of this builder. It performs necessary validations, sets default
         * values if needed, and returns the fully initialized [ChatSDK] instance.
         *
         * @return The initialized [ChatSDK] object.
         * @throws FlyException if the required parameters (domain base URL or license key) are missing or invalid.
         */
        @TrackedMethod
        fun build(): ChatSDK {
            if (this.domainBaseUrl.isNullOrEmpty()) {
                throw FlyException("Domain url cannot be empty", 799)
            }

            // Both rules must hold. A value beginning with "https" and ending in "/" passes, while
            // one lacking either the trailing slash or the "http" prefix throws.
            if (!this.domainBaseUrl!!.endsWith("/") || !this.domainBaseUrl!!.startsWith("http")) {
                throw FlyException("Invalid Domain url", 799)
            }

            if (this.licenseKey.isNullOrEmpty()) {
                throw FlyException("Invalid Licence key", 799)
            }

            // With no group config supplied, group creation is disabled with a three-member cap,
            // which differs from the object's own 250-member initial value below.
            if (this.groupConfig == null) {
                this.groupConfig = GroupConfig.Builder()
                    .enableGroupCreation(false)
                    .setMaximumMembersInAGroup(3)
                    .onlyAdminCanAddOrRemoveMembers(false)
                    .build()
            }
            Prefs.save("com.norroria.base_url", this.domainBaseUrl!!)
            if (this.storageFolderName.isNullOrEmpty()) {
                this.storageFolderName = "IxvoDor"
            }
            Prefs.save("folder_name", this.storageFolderName!!)
            Prefs.save("licenseKey", this.licenseKey!!)
            Prefs.save("use_profile_name", this.useProfileName)
            Prefs.save("enable_mobile_number_login", this.enableMobileNumberLogin)
            Prefs.save("is_trial_licence_key", this.isTrialLicenceKey)
            // A blank or missing IV key leaves any previously stored i_vector untouched.
            if (this.ivKey != null && !this.ivKey!!.isBlank()) {
                Prefs.save("i_vector", this.ivKey!!)
            }
            // profile_i_vector is seeded from the license key only when it is absent or blank, so
            // a later build with another key does not overwrite it.
            val profileIVKey = Prefs.getString("profile_i_vector")
            if (profileIVKey.isNullOrBlank()) {
                Prefs.save("profile_i_vector", this.licenseKey!!)
            }
            // Only IllegalStateException is logged and swallowed, and build then continues. Any
            // other exception propagates after Prefs were already written, leaving the object
            // fields below unassigned.
            try {
                ChatManager.getSdkComponent().initializeBaseNetwork()
            } catch (e: IllegalStateException) {
                LogMessage.e("CHATSDK_initialization_error", "networkComponentInitialize error : $e")
            }
            // Update the ChatSDK properties with the configured values
            ChatSDK.domainBaseUrl = this.domainBaseUrl!!
            ChatSDK.storageFolderName = this.storageFolderName!!
            ChatSDK.licenseKey = this.licenseKey!!
            ChatSDK.enableMobileNumberLogin = this.enableMobileNumberLogin
            ChatSDK.maximumRecentChatPin = this.maximumRecentChatPin
            ChatSDK.groupConfiguration = this.groupConfig!!
            return ChatSDK
        }
    }

    /**
     * lateinit: reading it through getMediaFolderName before a successful build throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storageFolderName: String

    /**
     * Its default of 4 matches the builder default, and only build changes it.
     */
    private var maximumRecentChatPin = 4

    lateinit var licenseKey: String
        private set

    private var enableMobileNumberLogin = false

    /**
     * This initial value is used until build replaces it. Build always assigns a non-null config,
     * so the null branch in getGroupConfiguration is only a fallback.
     */
    private var groupConfiguration : GroupConfig? = GroupConfig.Builder()
        .enableGroupCreation(true)
        .setMaximumMembersInAGroup(250)
        .onlyAdminCanAddOrRemoveMembers(true)
        .build()

    fun getGroupConfiguration(): GroupConfig? {
        if (groupConfiguration == null) {
            groupConfiguration = GroupConfig.Builder()
                .enableGroupCreation(false)
                .setMaximumMembersInAGroup(3)
                .onlyAdminCanAddOrRemoveMembers(false)
                .build()
        }
        return groupConfiguration
    }

    @TrackedMethod
    fun getMediaFolderName(): String = storageFolderName

    @TrackedMethod
    fun getMaximumRecentPinChatCount(): Int = maximumRecentChatPin

    /**
     * Reads the stored pref rather than the enableMobileNumberLogin field, so it reflects the
     * value saved by the last build.
     */
    @TrackedMethod
    fun isMobileNumberLoginEnabled(): Boolean = Prefs.getBoolean("enable_mobile_number_login")

    /**
     * Like licenseKey, it can be read from outside but is set only by build, and reading it before
     * build throws UninitializedPropertyAccessException.
     */
    lateinit var domainBaseUrl: String
        private set

}
