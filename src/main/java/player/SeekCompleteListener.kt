/*
 * Marks the wrapped player's seek done when MediaPlayer reports it.
 */
package player

import android.media.MediaPlayer

class SeekCompleteListener(private val owner: WrappedPlayer) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) = owner.onSeekComplete()
}
