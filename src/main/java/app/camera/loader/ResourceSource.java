package app.camera.loader;

import d4.c_2;

/**
 * A resource named by a URI whose bytes are read through a completion-passing call.
 */
public interface ResourceSource {
    String getUri();
    Object readBytes(c_2 completion);
}
