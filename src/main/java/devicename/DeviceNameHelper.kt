package devicename

import android.os.Build
import java.util.Locale

/**
 * The device's name as people know it: the maker and the model ("Google Pixel 7"), without the
 * maker twice when the model already starts with it.
 */
object DeviceNameHelper {

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        return if (model.lowercase(Locale.US).startsWith(manufacturer.lowercase(Locale.US))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
}
