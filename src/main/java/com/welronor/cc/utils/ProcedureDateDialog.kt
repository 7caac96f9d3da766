/*
 * Shows a calendar for picking a procedure date inside a window around the current cutoff date,
 * built from the configuration's past and future day counts. Every tap writes the day into
 * procedureDate and revalidates it. A date outside the window shows an error and disables the
 * confirm button, and a valid date hides the error. Confirming passes that Calendar to the
 * callback and closes the dialog.
 */
package com.welronor.cc.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CalendarView
import app.ui.binding.CalendarBinding
import com.welronor.cc.R
import com.welronor.cc.webservices.pmp.models.PMPConfiguration
import java.util.Calendar

class ProcedureDateDialog(
    context: Context,
    private val configuration: PMPConfiguration?,
    private val procedureDate: Calendar,
    private val onDateSelected: (Calendar) -> Unit
) : AlertDialog(context) {

    private val binding = CalendarBinding.inflate(LayoutInflater.from(context))

    /**
     * Both bounds start from the cutoff calendar and are shifted only by setValidRange; when there
     * is no configuration or no day count, they are not moved.
     */
    private val minDate = DateHelper.getCurrentCutoffCalendar()
    private val maxDate = DateHelper.getCurrentCutoffCalendar()
    private var isErrorShown = false

    init {
        setView(binding.root)
        setValidRange(configuration)
        binding.calendar.date = procedureDate.timeInMillis

        binding.dateText.visibility = View.GONE
        binding.calendarManageButton.setOnClickListener(::onConfirmClick)
        binding.backIcon.setOnClickListener(::cancelOnClick)
        binding.calendar.setOnDateChangeListener(::onDateChanged)
    }

    private fun cancelOnClick(view: View) {
        cancel()
    }

    private fun onDateChanged(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // procedureDate is the Calendar the caller passed in, so these writes change it even if
        // the dialog is later cancelled, and its time of day is kept.
        procedureDate.set(Calendar.YEAR, year)
        procedureDate.set(Calendar.MONTH, month)
        procedureDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        validateDate(procedureDate, configuration)
    }

    private fun onConfirmClick(view: View) {
        onDateSelected(procedureDate)
        dismiss()
    }

    private fun setValidRange(configuration: PMPConfiguration?) {
        // Example: futureValidDays 30 and pastValidDays 7 give a maximum 29 days after the cutoff
        // and a minimum 7 days before it.
        val futureValidDays = configuration?.configurationProperties?.futureValidDays
            ?.let { it.toInt() - 1 } // SUBTRACT ONE DAY

        val pastValidDays = configuration?.configurationProperties?.pastValidDays
            ?.let { it.toInt() * -1 } // NEGATE THE PAST VALID DAYS TO GET THE MIN DATE

        pastValidDays?.let { minDate.add(Calendar.DAY_OF_MONTH, it) }
        futureValidDays?.let { maxDate.add(Calendar.DAY_OF_MONTH, it) }
    }

    private fun validateDate(
        selectedDate: Calendar,
        configuration: PMPConfiguration?
    ) {
        when {
            // before and after compare full instants, so on the edge days the time of day decides
            // whether the date passes.
            selectedDate.before(minDate) -> {
                val pastValidDays = configuration?.configurationProperties?.pastValidDays
                // The message shows the configured count as is, not the adjusted value used to
                // build the range.
                val errorString = context.getString(R.string.remote_checkout_calendar_error_expired, pastValidDays)
                showError(errorString)
            }
            selectedDate.after(maxDate) -> {
                val futureValidDays = configuration?.configurationProperties?.futureValidDays
                val errorString = context.getString(R.string.remote_checkout_calendar_error, futureValidDays)
                showError(errorString)
            }
            else -> {
                binding.dateText.visibility = View.GONE
                isErrorShown = false
                binding.calendarManageButton.isEnabled = true
                binding.dateText.text = ""
            }
        }
    }

    private fun showError(message: String) {
        binding.dateText.visibility = View.VISIBLE
        isErrorShown = true
        binding.calendarManageButton.isEnabled = false
        binding.dateText.text = message
    }


    /**
     * Validates the initial date once the dialog content has been set.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        // Validates the starting date, so an out-of-range initial date shows the error and the
        // disabled button before any tap.
        validateDate(procedureDate, configuration)
    }
}
