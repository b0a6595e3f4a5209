/*
 * Collects audio capture settings field by field and copies them into an immutable Settings; a
 * field never assigned comes out as -1, and kind is only stored.
 */
package app.media

/** Builds audio settings; -1 marks a value not set. */
class ValueBuilder(@JvmField val kind: Int) {
    data class Settings(val source: Int, val captureSampleRate: Int, val encodeSampleRate: Int, val channelCount: Int, val audioFormat: Int)

    @JvmField var source = -1
    @JvmField var captureSampleRate = -1
    @JvmField var encodeSampleRate = -1
    @JvmField var channelCount = -1
    @JvmField var audioFormat = -1

    fun build() = Settings(source, captureSampleRate, encodeSampleRate, channelCount, audioFormat)
}
