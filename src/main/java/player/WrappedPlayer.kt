/*
 * Keeps the state that MediaPlayer callbacks report: prepared, completed, seek done and the last
 * error codes. An error clears prepared, so the player no longer reads as ready.
 */
package player

import audio.AudioContext

class WrappedPlayer(val host: PlayerHost, val audioContext: AudioContext, var rate: Float) {
    var prepared = false
    var completed = false
    var seekCompleted = false
    var error: Pair<Int, Int>? = null

    fun onPrepared() {
        prepared = true
    }

    fun onCompletion() {
        completed = true
    }

    fun onSeekComplete() {
        seekCompleted = true
    }

    fun onError(what: Int, extra: Int) {
        prepared = false
        error = what to extra
    }
}
