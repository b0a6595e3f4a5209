/*
 * Holds a URL or path and sets it as a MediaPlayer's data source.
 */
package sources

import android.media.MediaPlayer

class PlayerSource(private val url: String) {
    fun applyTo(player: MediaPlayer) = player.setDataSource(url)
}
