/*
 * Packages an audio callback so it can run on an executor; kind picks which one, and any other
 * kind does nothing.
 */
package tasks

import app.media.AudioSource

/** 8: tells callback b the amplitude of source a; 9: gives error b to callback a. */
class TaskRunnable(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The amplitude is read when the task runs, not when it was created.
            8 -> (b as AudioSource.Callback).onAmplitudeValue((a as AudioSource).amplitude)
            9 -> (a as AudioSource.Callback).onError(b as Throwable)
        }
    }
}
