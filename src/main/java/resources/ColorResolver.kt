/*
 * Wraps ContextCompat's colour and drawable lookups; @JvmStatic lets Java call them as static
 * methods.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Resolves colour and drawable resources against the context's theme.
 */
object ColorResolver {

    @JvmStatic
    fun resolve(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * May be null, as ContextCompat.getDrawable declares.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)
}
