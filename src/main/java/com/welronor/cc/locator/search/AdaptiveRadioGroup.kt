/*
 * A RadioGroup filled by a RadioButtonAdapter: assigning the adapter lets the adapter add its
 * buttons here, and selection is read or set by item instead of by button id.
 */
package com.welronor.cc.locator.search

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

class AdaptiveRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    var adapter: RadioButtonAdapter<*>? = null
        set(value) {
            field = value
            value?.attachTo(this)
        }

    val checkedItem: Any? get() = adapter?.getItemByButtonId(checkedRadioButtonId)

    fun selectItem(item: Any?) = adapter
        ?.getButton(item)
        ?.let { check(it.id) }
}
