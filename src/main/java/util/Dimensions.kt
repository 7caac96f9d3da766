package util

/**
 * Screen measures for classifying the device.
 */
object Dimensions {
    /**
     * The shorter side, in pixels: a device whose shorter side reaches 600dp counts as a tablet.
     */
    fun screenSize(widthPixels: Int, heightPixels: Int): Int = minOf(widthPixels, heightPixels)
}
