package flutter.bridge

import java.util.regex.Pattern

/**
 * Combining marks: a name that starts with them (as in the Indic scripts) needs more than two
 * characters for readable initials.
 */
object ScriptPatterns {
    @JvmField
    val pattern: Pattern = Pattern.compile("[\\p{Mn}\\p{Mc}]")
}
