/*
 * Accepts buffering progress and discards it.
 */
package player

import android.media.MediaPlayer

// No owner: nothing to tell.
class BufferingListener : MediaPlayer.OnBufferingUpdateListener {
    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {}
}
