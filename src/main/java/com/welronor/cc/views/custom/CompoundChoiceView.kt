/*
 * Shows two inflated radio buttons and converts between their view ids and a two-value choice
 * type. The init block checks the first button. setChoiceSelectedListener stores the callback and
 * attaches the group's checked-change handler, which maps the checked id through choiceForId.
 * selectChoice with fromUser false clears the stored callback while it checks the button, so a
 * programmatic selection notifies nobody. No handler is attached until setChoiceSelectedListener
 * runs, so selections made before then are never reported.
 */
package com.welronor.cc.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.welronor.cc.layoutInflaterOf
import app.ui.binding.RadioGroupBinding
import java.util.NoSuchElementException

class CompoundChoiceView
    /**
 * Used to compose a view group of two radio buttons and a set of choices each of which is assigned
 * to a particular button.
 * @param context base
 * @param attrs - default
 */
    constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
        sealed class ChoiceOption {
            object FirstChoice : ChoiceOption()
            object SecondChoice : ChoiceOption()
        }

        private var choiceListener: ((ChoiceOption) -> Unit)? = null
        // Declared before the init block so the buttons exist when init selects the first choice.
        private val binding = RadioGroupBinding.inflate(layoutInflaterOf(), this, true)

        init {
            selectChoice(ChoiceOption.FirstChoice)
        }

        // Any id other than the two button ids throws, including the -1 that RadioGroup reports
        // when its check is cleared.
        private fun choiceForId(id: Int) = when (id) {
            binding.firstRadioButton.id -> ChoiceOption.FirstChoice
            binding.secondRadioButton.id -> ChoiceOption.SecondChoice
            else -> throw NoSuchElementException("No element for id: $id")
        }

        private fun radioButtonFor(choice: ChoiceOption) = when (choice) {
            is ChoiceOption.FirstChoice -> binding.firstRadioButton
            is ChoiceOption.SecondChoice -> binding.secondRadioButton
        }

        // The group handler reads choiceListener when it fires, so nulling the field during block
        // silences that notification. The previous listener is then put back.
        private fun withListenerSuppressed(block: () -> Unit) {
            val listener = choiceListener
            choiceListener = null
            block()
            choiceListener = listener
        }

        // fromUser defaults to true, so the listener is told of the change. Passing false checks
        // the same button silently.
        fun selectChoice(choice: ChoiceOption, fromUser: Boolean = true) {
            val radioButton = radioButtonFor(choice)
            if (!fromUser) { withListenerSuppressed { radioButton.isChecked = true } }
            if (fromUser) { radioButton.isChecked = true }
        }

        fun setChoiceText(choice: ChoiceOption, text: String) {
            radioButtonFor(choice).text = text
        }

        fun setChoiceSelectedListener(listener: ((ChoiceOption) -> Unit)?) {
            choiceListener = listener

            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                choiceListener?.invoke(choiceForId(checkedId))
            }
        }
    }
