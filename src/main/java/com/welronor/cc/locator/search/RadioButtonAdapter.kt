/*
 * Turns a list of items into radio buttons for an AdaptiveRadioGroup: a subclass creates and binds
 * each button, and the buttons are kept in a map keyed by item. That map serves lookups from item
 * to button and from button id back to item. Buttons reach the group only through attachTo or
 * bindItems, each of which clears the group first.
 */
package com.welronor.cc.locator.search

import android.view.View
import android.widget.RadioButton

abstract class RadioButtonAdapter<T> {

    private var radioButtons: Map<Any?, RadioButton>? = null
    private var radioGroup: AdaptiveRadioGroup? = null
    var items: List<T>? = null
        set(value) {
            field = value
            rebuildButtons()
        }

    private fun addButtonsTo(radioGroup: AdaptiveRadioGroup) {
        radioGroup.apply {
            removeAllViews()
            radioButtons?.values?.forEach {
                it.id = View.generateViewId()
                addView(it)
            }
        }
    }

    private fun rebuildButtons() {
        // Equal items collapse to one map entry, with the last button kept, and toMap keeps the
        // item order.
        items?.map { item ->
            val button = createButton()
            bindItem(item, button)
            (item as Any?) to button
        }?.toMap()?.let { radioButtons = it }
    }

    fun bindItems(items: List<T>) {
        this.items = items
        rebuildButtons()
        radioGroup?.let {
            addButtonsTo(it)
        }
    }

    fun getButton(item: Any?): RadioButton? = radioButtons?.get(item)

    fun getItemByButtonId(id: Int) = radioButtons?.entries
        ?.firstOrNull { (_, button) -> button.id == id }
        ?.key as T?

    fun attachTo(radioGroup: AdaptiveRadioGroup): Unit = radioGroup
        .also { this.radioGroup = it }
        .run(this@RadioButtonAdapter::addButtonsTo)

    abstract fun createButton(): RadioButton
    abstract fun bindItem(item: T, radioButton: RadioButton)
}
