/*
 * Lets FrameSource also be referred to as FrameReader.
 */
package core

typealias FrameReader = impl.FrameSource
