/*
 * Shows a calendar dialog limited to the range from minDate to maxDate, keeps the tapped day in
 * selectedDate, and hands it to the listener only when the confirm button is pressed. Each tap
 * rebuilds selectedDate in the server time zone and refreshes a label that compares it with the
 * optional reference calendar, using buildLabel, describeDate and the same-day checks.
 */
package com.welronor.cc.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CalendarView
import androidx.core.content.ContextCompat
import app.ui.binding.CalendarBinding
import com.welronor.cc.R
import com.welronor.synchronysdk.utils.DateUtils
import java.util.Calendar
import java.util.Locale

/**
 * AlertDialog that allows the user to select a date from a calendar
 *
 * @param minDate          The calendar for the first enable date, days before will be disabled
 * @param maxDate          The calendar for the last enable date, days after will be disabled
 * @param onDateSelected   The listener called when the selected date is confirmed
 */
class DateSelectionDialog(
    context: Context,
    minDate: Calendar,
    maxDate: Calendar,
    private val calendar: Calendar?,
    private val onDateSelected: DateSelectedListener
) : AlertDialog(context) {

    /**
     * Receives the chosen day after the confirm button is pressed; cancelling through the back
     * icon never calls it.
     */
    interface DateSelectedListener {
        fun onDateSelected(date: Calendar)
    }

    private val binding = CalendarBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts at minDate's year, month and day, so confirming without tapping any day returns the
     * first allowed date.
     */
    private var selectedDate = buildCalendar(minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH])

    init {
        setView(binding.root)

        binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        binding.eventDotsLabel.text = context.getString(R.string.required)

        // These limits bound the days the CalendarView lets the user tap.
        binding.calendar.maxDate = maxDate.timeInMillis
        binding.calendar.minDate = minDate.timeInMillis

        binding.dateText.text = buildLabel(minDate, this.calendar)

        binding.calendar.setOnDateChangeListener(::onDateChanged)
        binding.backIcon.setOnClickListener(::cancelOnClick)
        binding.calendarManageButton.setOnClickListener(::onConfirmClick)
    }

    private fun cancelOnClick(view: View) {
        cancel()
    }

    private fun onDateChanged(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        selectedDate = buildCalendar(year, month, dayOfMonth)
        binding.dateText.text = buildLabel(selectedDate, calendar)
    }

    private fun onConfirmClick(view: View) {
        onDateSelected.onDateSelected(selectedDate)
        dismiss()
    }

    /**
     * Only year, month and day are set; the other fields keep whatever the calendar from DateUtils
     * already held, and that matters to before and after, which compare full instants.
     */
    private fun buildCalendar(year: Int, month: Int, day: Int): Calendar {
        return DateUtils.getGregorianCalendar(DateUtils.getServerTimezone(), Locale.US).also {
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, month)
            it.set(Calendar.DAY_OF_MONTH, day)
        }
    }

    /**
     * Returns the formatted reference date; the last argument is false when calendar falls on or
     * before it and true when calendar is after it.
     */
    private fun describeDate(
        calendar: Calendar,
        dateToCompare: Calendar
    ): String? {
        return when {
            isOnOrBefore(calendar, dateToCompare) -> DateHelper.formatDateWithMode(dateToCompare, 1, context, false)
            calendar.after(dateToCompare) -> DateHelper.formatDateWithMode(dateToCompare, 1, context, true)
            else -> ""
        }
    }

    /**
     * Example: with a reference of 10 June, picking 8 or 10 June gives the on-or-before text,
     * while 12 June gives the after text with the date in bold. Empty text is returned when there
     * is no reference or the formatted date is empty.
     */
    private fun buildLabel(selectedCalendar: Calendar, calendar: Calendar?): CharSequence {
        if (calendar == null)  {
            return ""
        }

        return if (isOnOrBefore(selectedCalendar, calendar)){
            val dateLabel = describeDate(selectedCalendar, calendar)
            val labelText = if (!dateLabel.isNullOrEmpty()) {
                context.getString(R.string.date_on_or_before_label, dateLabel)
            } else {
                ""
            }

            return labelText
        } else {
            val dateLabel = describeDate(selectedCalendar, calendar) ?: return ""
            val labelText = context.getString(R.string.date_after_label, dateLabel)
            val spannable = SpannableString(labelText)
            // bold the whole date inside the label
            val start = labelText.indexOf(dateLabel)
            // indexOf gives -1 when the localized string does not contain the date verbatim, and
            // the label then shows without bold.
            if (start >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + dateLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return spannable
        }
    }

    /**
     * Compares the calendars' own YEAR and DAY_OF_YEAR fields and ignores the time, so 5 June
     * 23:00 and 5 June 01:00 count as the same day.
     */
    private fun isSameDay(date: Calendar, other: Calendar?): Boolean {
        return other != null &&
                date[Calendar.YEAR] == other[Calendar.YEAR] &&
                date[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]
    }

    /**
     * A null reference yields false, and a later time on the same day still counts as on or
     * before.
     */
    private fun isOnOrBefore(date: Calendar, other: Calendar?): Boolean {
        return other != null && (date.before(other) || isSameDay(date, other))
    }
}
