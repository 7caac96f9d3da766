package com.welronor.synchronysdk.utils;

import com.instacart.library.truetime.TrueTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class defining methods for SDK operations that need
 * information about the current time and date
 */
public class DateUtils {

    /**
     * Id of server default Time Zone
     */
    private static final String serverTimeZoneId = "America/New_York";

    /**
     * Default format of server dates
     */
    private static final String serverDateFormat = "yyyyMMdd";
    /**
     * Default locale for server date and times.
     */
    private static final Locale serverDefaultLocale = Locale.US;
    /**
     * Number of days to extend payment due past the min date
     */
    private static final int maximumPaymentDateInterval = 90;

    /**
     * Wraps the Calendar.getInstance call
     *
     * @return Return a calendar instanced with the server's default time zone and locale.
     */
    public static Calendar getCalendarInServerTimezone() {
        // Uses now(), so the time comes from the same clock as the rest of this class.
        return getGregorianCalendar( getServerTimezone( ), serverDefaultLocale );
    }

    /**
     * Wraps the Calendar.getInstance call
     *
     * @param tz the time zone for the new calendar.
     * @param l  The locale for the new calendar.
     * @return Return a calendar instanced with tz and locale.
     */
    public static Calendar getGregorianCalendar( final TimeZone tz, final Locale l ) {
        return getGregorianCalendar( tz, l, now( ) );
    }

    /**
     * Convert dateString with serverDefaultLocale.dateFormat,
     * properly setting up local, and time zone in the same way
     * the app sets up in the sdk.
     *
     * @param dateString date string date to be parsed.
     * @return Gregorian Calendar for date in this date string.
     */
    public static Calendar dateStringToCalendar( String dateString ) {
        // Parses yyyyMMdd in the server time zone.
        return dateStringToCalendar( dateString, serverDateFormat );
    }

    /**
     * Get SimpleDateFormat instance using default locale and
     * time zone.
     *
     * @param format date format expected.
     * @return a SimpleDateFormat that works with this SDK default
     * locale and timezone.
     */
    public static SimpleDateFormat getServerSimpleDateFormat( final String format ) {
        // A fresh formatter per call, because SimpleDateFormat is not thread-safe. Its calendar
        // puts parsing and formatting in the server zone rather than the device zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat( format, serverDefaultLocale );
        dateFormat.setCalendar( getCalendarInServerTimezone( ) );
        return dateFormat;
    }

    /**
     * Wraps the Calendar.getInstance call
     *
     * @param d the date to initialize this calendar with.
     * @return Return a calendar instanced with the server's default time zone and locale.
     */
    public static Calendar getCalendarInServerTimezone( final Date d ) {
        return getGregorianCalendar( getServerTimezone( ), serverDefaultLocale, d );
    }

    /**
     * Wraps the Calendar.getInstance call
     *
     * @param tz the time zone for the new calendar.
     * @param l  The locale for the new calendar.
     * @param d  date to set into the new calendar.
     * @return Return a calendar instanced with tz and locale.
     */
    public static Calendar getGregorianCalendar( final TimeZone tz, final Locale l, final Date d ) {
        // With Locale.US this is Gregorian. Some other locales can yield a different calendar
        // system.
        Calendar cal = Calendar.getInstance( tz, l );
        cal.setTime( d );
        return cal;
    }

    /**
     * Convert clone to midnight and return.
     *
     * @param clone input calendar
     * @return clone at midnight.
     */
    public static Calendar setCalendarToMidnight( final Calendar clone ) {
        // Changes and returns the argument itself. Midnight is taken in the calendar's own zone.
        clone.set( Calendar.HOUR_OF_DAY, 0 );
        clone.set( Calendar.MINUTE, 0 );
        clone.set( Calendar.SECOND, 0 );
        clone.set( Calendar.MILLISECOND, 0 );
        // do this to force recalculation of date time.
        clone.getTime( );
        return clone;
    }

    /**
     * Return minimum payment date, if on time, then
     * current date+time is returned, if at or after
     * cut-off time, then returns the next day
     * at midnight. earlier date is calculated using
     * current exact date+time.
     *
     * @return the min payment date.
     */
    public static Calendar getMinimumPaymentDate( ) {
        // A device-zone calendar; the overload converts it to the server zone.
        Calendar currentDate = getLocalCalendar( );
        return getMinimumPaymentDate( currentDate );
    }

    /**
     * Given date string with default format and timezone, convert to
     * calendar with timezone default.
     *
     * @param dateString     to be converted to a calendar.
     * @param serverDateFormat the format that dateString is expected to be.
     * @return calendar with date from dateString.
     */
    public static Calendar dateStringToCalendar( String dateString, String serverDateFormat ) {
        // A null string gives null, not a calendar.
        if( dateString == null ) {
            return null;
        }
        // create calendar using time zone
        Calendar cal = getCalendarInServerTimezone( );

        SimpleDateFormat sdf;
        try {
            // A null format falls back to yyyyMMdd. Parsing is lenient, so out-of-range fields
            // roll over (month 13 becomes January of the next year), and text after a full match
            // is ignored.
            sdf = getServerSimpleDateFormat( serverDateFormat == null ? DateUtils.serverDateFormat : serverDateFormat );
            cal.setTime( sdf.parse( dateString ) );
        }
        catch( ParseException e ) {
            // Unparseable input gives null.
            return null;
        }
        return cal;
    }

    public static TimeZone getServerTimezone( ) {

        // A named zone, so daylight saving is applied for each date.
        return TimeZone.getTimeZone( DateUtils.serverTimeZoneId );
    }

    /**
     * set hour, minute, second and millisecond to zero
     *
     * @param pointDate original date number
     * @return timestap in its 00:00:00:000
     */
    public static Date setCalendarToMidnight( Date pointDate ) {
        // Midnight in the server zone, which need not be midnight in the device's zone.
        return setCalendarToMidnight( getCalendarInServerTimezone( pointDate ) ).getTime( );
    }

    /**
     * Wraps the Calendar.getInstance( ) call
     *
     * @return Return a calendar instanced with the device's default time zone and locale.
     */
    public static Calendar getLocalCalendar( ) {
        // Device zone and locale, but the time comes from now() rather than the raw system clock.
        Calendar loc = Calendar.getInstance( );
        // ensure time is from current presumed accurate Date
        loc.setTime( now( ) );
        return loc;
    }

    /**
     * Return minimum payment date, if on time, then
     * current date time is returned, if at or after the cut-off time,
     * then returns the next day at midnight, for no
     * other times does this return midnight.
     *
     * @param calendar presumed with accurate time
     * @return minimum payment date.
     */
    public static Calendar getMinimumPaymentDate( Calendar calendar ) {

        // Changes the caller's calendar. The instant stays the same, but fields are now read in
        // the server zone, so the cutoff is 23:59 there.
        calendar.setTimeZone( getServerTimezone( ) );
        Date current = calendar.getTime( );

        Calendar cutOff = (Calendar) calendar.clone( );
        cutOff.setTimeZone( getServerTimezone( ) );

        // The cutoff is 23:59:00.000 on the same server-zone day.
        cutOff.set( Calendar.HOUR_OF_DAY, 23 );
        cutOff.set( Calendar.MINUTE, 59 );
        cutOff.set( Calendar.SECOND, 0 );
        cutOff.set( Calendar.MILLISECOND, 0 );
        // do this to force recalculation of date time.
        Date cutOffDate = cutOff.getTime( );

        // An input at 23:58:59 is returned as is; at 23:59:00 or later the next day is returned.
        if( current.before( cutOffDate ) ) {
            // so this one is simple because it is not at cut off time, return date
            return calendar;
        }
        else {
            // Adding to DATE handles month and year rollover. Seconds and milliseconds are already
            // zero from the cutoff, giving 00:00:00.000.
            cutOff.add( Calendar.DATE, 1 );
            cutOff.set( Calendar.HOUR_OF_DAY, 0 );
            cutOff.set( Calendar.MINUTE, 0 );
            // do this to force recalculation of date time.
            cutOff.getTime( );
            return cutOff;
        }
    }

    /**
     * Return maximum payment date, Current Minimum payment date plus
     * {@link #maximumPaymentDateInterval} number of days
     *
     * @return maximum payment date.
     */
    public static Calendar getMaximumPaymentDate( ) {
        Calendar minimumDate = getMinimumPaymentDate( );
        return getMaximumPaymentDate( minimumDate );
    }

    /**
     * Return maximum payment date, minimumDate plus
     * {@link #maximumPaymentDateInterval} number of days
     *
     * @param minimumDate presumed as current minimum payment date.
     * @return maximum payment date.
     */
    public static Calendar getMaximumPaymentDate( Calendar minimumDate ) {
        // Changes and returns the argument. These are 90 calendar days, so across a
        // daylight-saving change the gap is not exactly 90×24 hours.
        minimumDate.add( Calendar.DATE, maximumPaymentDateInterval );
        return minimumDate;
    }

    /**
     * Checks whether true time is initialized
     *
     * @return true if has true time.
     */
    public static boolean isNtpInitialized( ) {

        try {
            // Any exception counts as not initialized.
            return TrueTime.isInitialized( );
        }
        catch( Exception e ) {
            return false;
        }
    }


    /**
     * Returns the current time
     *
     * @return the true time if initialized, otherwise the device time.
     */
    public static Date now( ) {

        Date result;

        try {
            // Falls back to the device clock when TrueTime.isInitialized( ) is false or either call throws.
            if( TrueTime.isInitialized( ) ) {
                result = TrueTime.now( );
            }
            else {
                result = new Date( );
            }
        }
        catch( Exception e ) {
            result = new Date( );
        }
        return result;

    }

    /**
     * Formats the calendar's time in the server time zone using pattern.
     *
     * @param cal     calendar to print as string.
     * @param pattern date time pattern to format date.
     * @return date in string format.
     */
    public static String toString( final Calendar cal, final String pattern ) {
        SimpleDateFormat simpleDateFormat = DateUtils.getServerSimpleDateFormat( pattern );
        // Formatted in the server zone, whatever zone cal carries.
        String dateString = simpleDateFormat.format( cal.getTime( ) );
        return dateString;
    }

}
