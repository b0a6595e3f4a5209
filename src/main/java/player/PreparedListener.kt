/*
 * Marks the wrapped player prepared when MediaPlayer finishes preparing.
 */
package player

import android.media.MediaPlayer

class PreparedListener(private val owner: WrappedPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) = owner.onPrepared()
}
