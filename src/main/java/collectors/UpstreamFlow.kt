/*
 * Makes DataFlow a functional type, so a lambda can serve as an upstream flow.
 */
package collectors

import flow.DataFlow

fun interface UpstreamFlow : DataFlow
