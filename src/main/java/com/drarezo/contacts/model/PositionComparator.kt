/*
 * Orders positions so main positions come first, then by ascending position index; negating the
 * flag comparison puts 1 before 0.
 */
package com.drarezo.contacts.model

import com.branoro.model.OrganizationUser

internal object PositionComparator : Comparator<OrganizationUser> {

    override fun compare(org: OrganizationUser, otherOrg: OrganizationUser): Int {
        return (-(if (org.isMainPosition) 1 else 0).compareTo(if (otherOrg.isMainPosition) 1 else 0))
            .takeIf { it != 0 }
            ?: org.positionIdx.compareTo(otherOrg.positionIdx)
    }
}
