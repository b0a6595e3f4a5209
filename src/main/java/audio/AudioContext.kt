/*
 * Holds a player's usage, content type and stay-awake flag, and builds fresh AudioAttributes from
 * them on each call.
 */
package audio

import android.media.AudioAttributes

class AudioContext(val stayAwake: Boolean, private val usage: Int, private val contentType: Int) {
    fun buildAttributes(): AudioAttributes =
        AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build()
}
