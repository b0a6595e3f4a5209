/*
 * Turns key unicode values into characters, holding a dead-key accent and combining it with the
 * next character.
 */
package keys

import android.view.KeyCharacterMap

class CharacterCombiner {
    private var heldAccent = 0

    fun applyCombiningCharacter(unicode: Int): Char? {
        // Zero means the key has no character, and any held accent stays held.
        if (unicode == 0) return null
        if (unicode and KeyCharacterMap.COMBINING_ACCENT != 0) {
            // A dead key shows its accent alone and is held for the next character.
            heldAccent = unicode and KeyCharacterMap.COMBINING_ACCENT_MASK
            return heldAccent.toChar()
        }
        // getDeadChar returns 0 when the pair has no combined form, and then the plain character
        // is used. With an acute accent held, e gives é. The accent is dropped either way.
        val combined = if (heldAccent != 0) KeyCharacterMap.getDeadChar(heldAccent, unicode) else 0
        heldAccent = 0
        return (if (combined != 0) combined else unicode).toChar()
    }
}
