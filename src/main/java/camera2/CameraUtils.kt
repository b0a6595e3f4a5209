/*
 * Holds small camera helpers that compute sample rates and insist on the main thread.
 */
package camera2

import android.os.Looper
import android.util.Rational

object CameraUtils {
    class SampleRates(@JvmField val captureRate: Int, @JvmField val encodeRate: Int)

    /**
     * The encode rate is rate divided by ratio, truncated: 48000 with a ratio of 3/2 gives 32000.
     */
    fun resolveSampleRates(rate: Int, channels: Int, ratio: Rational): SampleRates {
        return SampleRates(rate, (rate / ratio.toDouble()).toInt())
    }

    fun checkMainThread() {
        // check throws IllegalStateException when called off the main thread.
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}
