package us.zoom.android.navigation

/** The priority segment */
val NavigationItemId.priority: Int
    get() {
        return (bits and NavigationItemId.FOURTH_MASK) ushr NavigationItemId.PRIORITY_SHIFT
    }

private fun NavigationItemId.andBits(value: Int) {
    bits = value and bits
}

/**
 * ORs the bits with [value]
 */
fun NavigationItemId.orBits(value: Int) {
    orBitsRaw(value)
}

private fun NavigationItemId.orBitsRaw(value: Int) {
    bits = value or bits
}

/** The item segment */
val NavigationItemId.itemSegment: Int
    get() {
        return (bits and NavigationItemId.SECOND_MASK) ushr NavigationItemId.ITEM_SHIFT
    }

/**
 * ANDs the bits with [value]
 */
fun NavigationItemId.setRawBits(value: Int) {
    // Because this ANDs, it can only clear bits and never set them.
    andBits(value)
}

/**
 * Check if the flag bit position 27 is set
 */
val NavigationItemId.hasFlag27: Boolean
    get() {
        return (bits and NavigationItemId.FLAG27_MASK) != 0
    }

/** Tells if the NavigationItemId is enabled */
val NavigationItemId.isEnabled: Boolean
    get() {
        // Only bit 0 of the five low bits counts here.
        return (bits and NavigationItemId.UNIT) != 0
    }

/**
 * Check if the flag bit position 26 is set
 */
val NavigationItemId.hasFlag26: Boolean
    get() {
        return (bits and NavigationItemId.FLAG26_MASK) != 0
    }

/**
 * Set the priority
 */
fun NavigationItemId.setPriority(priority: Int) {
    // The old priority must be cleared first, because an OR alone would turn 3 then 5 into 7. The
    // new value is not masked, so values above 255 reach bits 26 and 27.
    andBits(NavigationItemId.FOURTH_MASK.inv())
    orBitsRaw(priority shl NavigationItemId.PRIORITY_SHIFT)
}

/**
 * Set if the item is enabled
 */
fun NavigationItemId.setEnabled(enabled: Boolean) {
    if (enabled) {
        orBits(1 shl NavigationItemId.ZERO)
        return
    }
    // This clears only bit 0 and leaves the other low bits as they are.
    andBits(NavigationItemId.UNIT.inv())
}

/**
 * Set the flag bit position 27
 */
fun NavigationItemId.setFlag27() {
    orBits(1 shl NavigationItemId.FLAG27_SHIFT)
}

/** The bits, without the group segment unless the item is enabled */
val NavigationItemId.effectiveBits: Int
    get() {
        if (isEnabled) {
            return bits
        }
        // Disabled ids drop the group segment, bits 13-17.
        return bits and NavigationItemId.THIRD_MASK.inv()
    }
