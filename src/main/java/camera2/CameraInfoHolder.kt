/*
 * Carries a camera's characteristics wrapper as one value to pass around.
 */
package camera2

import compat.CharacteristicsCompat

class CameraInfoHolder(@JvmField val characteristics: CharacteristicsCompat)
