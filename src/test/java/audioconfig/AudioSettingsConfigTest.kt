/*
 * Checks that PlayerAdapter resolves AudioSettingsConfig for a 2:1 Rational into Settings 5,
 * 44100, 22050, 1, 2.
 */
package audioconfig

import android.util.Rational
import app.media.PlayerAdapter
import app.media.ValueBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioSettingsConfigTest {
    @Test
    fun resolvesSettingsForRatio() {
        assertEquals(ValueBuilder.Settings(5, 44100, 22050, 1, 2), PlayerAdapter(AudioSettingsConfig(), Rational(2, 1)).get())
    }
}
