/*
 * Pairs a SoundPool with the ids of samples recorded as loaded.
 */
package player

import android.media.SoundPool

class SoundPoolHolder(val pool: SoundPool) {
    val loadedSamples = HashSet<Int>()
}
