/*
 * Holds the Android Context that a WrappedPlayer is given.
 */
package player

import android.content.Context

class PlayerHost(val context: Context)
