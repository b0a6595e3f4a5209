/*
 * Declares a source, identified by a URI, whose bytes are read through a suspending call.
 */
package app.camera.loader;

import kotlin.coroutines.Continuation;

public interface ResourceSource {
    String getUri();
    Object readBytes(Continuation completion);
}
