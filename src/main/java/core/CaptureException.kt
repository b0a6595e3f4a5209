/*
 * A capture failure that carries a numeric code alongside its message and cause.
 */
package core

class CaptureException(@JvmField val code: Int, message: String?, cause: Throwable?) : Exception(message, cause)
