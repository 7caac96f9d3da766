/*
 * Draws a divider drawable above and/or below list rows, with two position predicates deciding
 * which rows get which. getItemOffsets reserves one divider height at both the top and bottom of
 * every row, whether or not a divider is drawn there. onDraw then paints into that reserved band
 * just outside each child's margins, inset by horizontalInset on the left and right.
 */
package com.welronor.cc.knowledgecenter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class SectionDividerDecoration(
    private val divider: Drawable,
    private val horizontalInset: Int,
    private val shouldDrawOnTop: (Int) -> Boolean,
    private val shouldDrawOnBottom: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // The space is reserved for every row, so rows whose predicates return false still show an
        // empty gap of intrinsicHeight.
        outRect.top = divider.intrinsicHeight
        outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children
            .forEach { view ->

                val position = parent.getChildAdapterPosition(view)
                val left = parent.left + horizontalInset
                val right = parent.right - horizontalInset

                // The predicates receive RecyclerView.NO_POSITION (-1) for children that are no
                // longer bound to an adapter position.
                if (shouldDrawOnBottom(position)) {
                    // Starting below the bottom margin, e.g. bottom 200 with margin 8 and height
                    // 2, gives bounds top 208 and bottom 210.
                    val top = view.bottom + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)

                    divider.draw(c)
                    c.save()
                    c.restore()
                }

                if (shouldDrawOnTop(position)) {
                    // Mirrors the bottom case: e.g. top 100 with margin 8 and height 2 gives
                    // bottom 92 and top 90.
                    val bottom = view.top - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    val top = bottom - divider.intrinsicHeight


                    divider.setBounds(left, top, right, bottom)

                    divider.draw(c)
                    c.save()
                    c.restore()
                }

            }
    }

}
