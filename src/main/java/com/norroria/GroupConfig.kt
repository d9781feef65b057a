package com.norroria

import com.norroria.flycommons.exception.FlyException

/**
 * Instances come only from Builder.build(), so the member cap is checked before any GroupConfig
 * exists.
 */
class GroupConfig private constructor(val enableGroup: Boolean,
                                      val maxMembersCount: Int,
                                      val adminOnlyAddRemoveAccess: Boolean) {

    data class Builder(
        private var enableGroup: Boolean = true, // Default value is true
        private var maxMembersCount: Int = 300, // Default value is 300

        private var adminOnlyAddRemoveAccess: Boolean = true, // Default value is true

    ) {
        fun enableGroupCreation(enableGroup: Boolean) = apply { this.enableGroup = enableGroup }
        fun setMaximumMembersInAGroup(maxMembersCount: Int) =
            apply { this.maxMembersCount = maxMembersCount }

        /*If `true` it allows only the administrators to add or remove the members to the group */
        fun onlyAdminCanAddOrRemoveMembers(adminOnlyAddRemoveAccess: Boolean) =
            apply { this.adminOnlyAddRemoveAccess = adminOnlyAddRemoveAccess }

        fun build(): GroupConfig {
            // 300 is both the default and the cap; a larger value fails at build time with error
            // code 799.
            if (maxMembersCount > 300) {
                throw FlyException("Maximum members count cannot exceed 300", 799)
            }
            return GroupConfig(
                enableGroup = enableGroup,
                maxMembersCount = maxMembersCount,
                adminOnlyAddRemoveAccess = adminOnlyAddRemoveAccess
            )
        }
    }
}
