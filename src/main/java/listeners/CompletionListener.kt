/*
 * Forwards MediaPlayer completion to the wrapped player, which marks itself completed.
 */
package listeners

import android.media.MediaPlayer
import player.WrappedPlayer

class CompletionListener(kind: Int, private val owner: WrappedPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) = owner.onCompletion()
}
