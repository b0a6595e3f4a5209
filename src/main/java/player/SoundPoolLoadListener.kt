/*
 * Records each sample id that loads successfully in the holder, and logs it through the manager's
 * target.
 */
package player

import android.media.SoundPool
import app.media.PlayerAdapter
import audio.AudioLogger

class SoundPoolLoadListener(private val manager: PlayerAdapter, private val holder: SoundPoolHolder) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        // Status 0 is success.
        if (status == 0) {
            // Failed loads are neither recorded nor logged; the manager's target must be an
            // AudioLogger, or the cast throws.
            holder.loadedSamples.add(sampleId)
            (manager.target as AudioLogger).info("Loaded sample $sampleId")
        }
    }
}
