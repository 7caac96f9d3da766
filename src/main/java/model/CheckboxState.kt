package model

/**
 * The four alert checkboxes of the alerts screen, in the order the list shows them.
 */
data class CheckboxState(
    val optionOne: Boolean = false,
    val optionTwo: Boolean = false,
    val optionThree: Boolean = false,
    val optionFour: Boolean = false,
)

/** True when any of the four boxes is checked. */
fun CheckboxState.isChecked(): Boolean = optionOne || optionTwo || optionThree || optionFour

fun CheckboxState.checkAll(): CheckboxState = CheckboxState(true, true, true, true)

fun CheckboxState.uncheckAll(): CheckboxState = CheckboxState(false, false, false, false)

/** What the list shows while notifications are switched off: no box checked. */
fun disabledStates(state: CheckboxState): CheckboxState = state.uncheckAll()
