/*
 * Forwards MediaPlayer errors to the wrapped player, which drops its prepared state and keeps the
 * what and extra codes.
 */
package listeners

import android.media.MediaPlayer
import player.WrappedPlayer

class ErrorListener(kind: Int, private val owner: WrappedPlayer) : MediaPlayer.OnErrorListener {
    // Handled: no completion follows.
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        owner.onError(what, extra)
        return true
    }
}
