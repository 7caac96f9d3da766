/*
 * Inflates a toolbar layout with a back button, a title and a menu icon. It gives the toolbar an
 * elevation and keeps a rectangular outline the size of the view for that elevation. The children
 * are looked up lazily. init reads each property right after inflation, which forces every lookup
 * once the children exist.
 */
package com.welronor.cc.views.custom

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.welronor.cc.R
import com.welronor.cc.dpToPx
import com.welronor.cc.identity
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.lazyNone

class ZalvoLinToolbar
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val backButtonLazy = lazyNone {
        // requireViewById throws if the layout lacks this id. Back navigation is wired only when
        // the view's context is itself an Activity.
        requireViewById<ImageButton>(R.id.header_back_button).apply {
            (this@ZalvoLinToolbar.context as? Activity)?.let { activity ->
                setOnClickListener { activity.onBackPressed() }
            }
        }
    }

    private val titleLazy = lazyNone {
        requireViewById<TextView>(R.id.header_title).apply {
            ViewCompat.setAccessibilityHeading(this, true)
        }
    }

    private val menuItemLazy = lazyNone {
        requireViewById<ImageView>(R.id.header_menu_item)
    }

    val backButton: ImageButton by backButtonLazy
    val title: TextView by titleLazy
    val menuItem: ImageView by menuItemLazy

    init {
        // Must come before the property reads below, because the lazy lookups need the inflated
        // children.
        layoutInflaterOf().inflate(R.layout.care_credit_toolbar, this, true)
        elevation = dpToPx(5).toFloat()
        identity(backButton)
        identity(title)
        identity(menuItem)
    }

    override fun onSizeChanged(w_: Int, h_: Int, oldw_: Int, oldh_: Int) {
        super.onSizeChanged(w_, h_, oldw_, oldh_)
        // The outline is rebuilt on each size change from the new width and height, so it always
        // matches the view's current bounds.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRect(0, 0, w_, h_)
            }
        }
    }
}
