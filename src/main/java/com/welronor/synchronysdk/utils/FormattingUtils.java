package com.welronor.synchronysdk.utils;

import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spanned;

import com.welronor.synchronysdk.analytics.AnalyticLogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A class defining methods for displaying formatted information to the user
 */
public class FormattingUtils {

    private final static String smallSmallSupHtmlFormatting = "</small></small></sup>";
    private final static String supSmallSmallHtmlFormatting = "<sup><small><small>";
    /**
     * One yyyyMMdd pattern serves both service output and getFormattedDate input.
     */
    private final static String datePattern = "yyyyMMdd";

    /**
     * Formats a String to YYYYMMDD format for various api parameters/body properties
     *
     * @param inputDate the date in unformatted string format
     * @param inputDateFormat the format of the source date for parsing
     * @return date as YYYYMMDD formatted string
     */
    public static String formatDateForService(String inputDate, String inputDateFormat) {
        try {
            // The input is parsed in the device default locale; the output uses US digits. Parse
            // and format share the default zone, so the calendar date is kept.
            SimpleDateFormat inputDateFormatter = new SimpleDateFormat(inputDateFormat);
            Date date = inputDateFormatter.parse(inputDate);
            SimpleDateFormat outputDateFormatter = new SimpleDateFormat(datePattern, Locale.US);
            return outputDateFormatter.format(date);
        } catch (ParseException | NullPointerException e){
            // A null date or format is caught here too. Every failure returns "".
            AnalyticLogger.logHandledException(e);
        }
        return "";
    }

    /**
     * Formats a Amount String to currency format or negative currency format.
     * For negative, the string will be in the form of -$X.XX
     * @param initialPaymentAmount The string amount the user enters in cents/dollars and is not currency formatted
     * @return the user entered amount in $USD format, or the input unchanged if it is not a number
     */
    public static String getFormattedAmount(String initialPaymentAmount) {
        String toReturn = initialPaymentAmount;
        if (toReturn == null) {
            return toReturn;
        }

        try {
            DecimalFormat currencyFormatter = (DecimalFormat)NumberFormat.getCurrencyInstance(Locale.US);

            // Remove any currency identifier from amount
            String strippedAmount = toReturn.replace("$", "");
            // "$1,234.5" becomes "1234.5".
            strippedAmount = strippedAmount.replace(",", "");

            // Empty or non-numeric input throws here and is returned unchanged, e.g. "abc" stays
            // "abc".
            Double parsedAmount = Double.parseDouble(strippedAmount);


            currencyFormatter.setMinimumFractionDigits(2);
            // Only inputs with an explicit sign get the "-$" prefix and empty suffix, so "-12.3"
            // renders as "-$12.30".
            if (toReturn.contains("-") || toReturn.contains("+")) {
                String currencyCode = currencyFormatter.getCurrency().getSymbol();
                // A "US$" symbol is shortened so the negative prefix reads "-$".
                currencyCode = currencyCode.equals("US$") ? "$" : currencyCode;
                currencyFormatter.setNegativePrefix("-" + currencyCode);
                currencyFormatter.setNegativeSuffix("");
            }

            // 1234.5 gives "$1,234.50"; "+5" parses to 5 and gives "$5.00".
            toReturn = currencyFormatter.format(parsedAmount);
        } catch (NumberFormatException e){
            // Not a number, the input is returned unchanged
        }
        return toReturn;
    }

    /**
     *
     * Returns the date formatted with the input formatString. Returns as is if parsing fails.
     *
     * @param dateString the pre-formatted datastring. This should be in the format YYYYMMDD
     * @param formatString the desired intended format for current context
     * @return date in the formatted form. Returns as is if parsing fails.
     */
    public static String getFormattedDate(String dateString, String formatString) {
        SimpleDateFormat parser = new SimpleDateFormat(datePattern, Locale.US);
        // A null date or format returns "", not the input.
        if (dateString != null && formatString != null) {
            try {
                // Input must be yyyyMMdd. Parsing is lenient, so out-of-range fields roll over.
                Date date = parser.parse(dateString);
                SimpleDateFormat formatter =  new SimpleDateFormat(formatString, Locale.US);
                return formatter.format(date);

            } catch (ParseException e) {
                AnalyticLogger.logHandledException(e);
                return dateString;
            }
        } else {
            return "";
        }
    }

    /**
     * Formats the user's number using US phone number formatting
     *
     * @param phoneNumber user's entered phone number, unformatted as string
     * @return the formatted number
     */
    public static String getFormattedPhoneNumber(String phoneNumber) {

        Locale u = Locale.US;
        // Applies US numbering rules.
        return PhoneNumberUtils.formatNumber(phoneNumber, u.getCountry());
    }

    /**
     * Takes in a formatted amount and extracts the raw value from the string
     *
     * @param formattedAmount formatted amount i.e. $111.11 or -$111,111,111.00 or 111,11
     * @return raw value i.e. 111.11 or -111111111.00
     */
    public static String getTrimmedAmount(String formattedAmount) {
        if (formattedAmount == null) {
            return null;
        }

        String[] charactersToReplace = new String[]{"$", ","};

        String processedAmount = formattedAmount;

        for (String character : charactersToReplace) {
            // "-$1,234.00" becomes "-1234.00". Other characters, such as spaces, are kept.
            processedAmount = processedAmount.replace(character, "");
        }

        return processedAmount;
    }

    /**
     * Helper method to take an amount and make the currency sign
     * and the cents portion of it a superscript
     *
     * @param amount Amount with string denomination $ or -$ appended to the front
     * @return Amount with the cents portion in superscript with prefix if appropriate
     */
    public static Spanned getHtmlSuperscriptString(String amount) {
        if (amount == null) {
            return null;
        }

        String prefix = "";
        String trailingDigits = "";

        // Lowercase and uppercase letters both count.
        boolean containsLetters = amount.matches(".*[a-zA-Z].*");

        if (containsLetters) {

            if (!amount.matches(".*\\d+.*")) {
                // No digits in string, no sup
                prefix += amount;
            } else if (amount.contains("-")) {
                // If string contains "-," then it has most likely a negative format, where leading "-" should be separate from prefix
                // and digits.
                prefix += amount.substring(0, amount.lastIndexOf('-'));
                // "due -$12.30" gives the prefix "due " and the amount "-$12.30".
                trailingDigits += amount.substring(amount.lastIndexOf('-'));
            } else if (amount.contains("$")) {
                // Only "$" followed by digits;
                prefix += amount.substring(0, amount.lastIndexOf('$'));
                // "pay $5" gives the prefix "pay " and the amount "$5".
                trailingDigits += amount.substring(amount.lastIndexOf('$'));
            } else {
                // String most likely has 'letters/(-|$)/number/string

                // First non-digit will denote start of prefix
                // First number for trailing digits
                // Remainder stuff

                String[] splitString = amount.split("(?<=\\D)(?=\\d)");
                prefix += splitString[0];
                trailingDigits += splitString.length > 1 ? splitString[1] : "";
            }

            amount = trailingDigits;

        }

        String formatted = getFormattedAmount(amount);
        // Text with letters but no digits leaves the amount empty, so only the prefix is rendered,
        // without superscript.
        if (formatted == null || formatted.isEmpty()) { return getSpannedInstanceForString(prefix); }
        // Text that could not be formatted as an amount is rendered as is, without superscript.
        if (formatted.indexOf('.') < 0) { return getSpannedInstanceForString(prefix + formatted); }

        // Formatted amounts end in two fraction digits, so the last three characters are the
        // cents, e.g. ".50".
        String cents = formatted.substring(formatted.length() - 3);
        // "$1,234.50" has "$" and ".50" superscripted and "1,234" at normal size.
        if (formatted.charAt(0) == '$') {
            char dollarSign = formatted.charAt(0);
            formatted = formatted.substring(1);
            int index = formatted.indexOf('.');
            String dollarAmount = formatted.substring(0, index);
            return getSpannedInstanceForString(prefix + supSmallSmallHtmlFormatting + dollarSign + smallSmallSupHtmlFormatting + dollarAmount + supSmallSmallHtmlFormatting + cents + smallSmallSupHtmlFormatting);
        } else if (formatted.charAt(0) == '-') {
            // For "-$12.30" the minus stays full size, while "$" and ".30" are superscripted.
            char minus = formatted.charAt(0);
            char dollarSign = formatted.charAt(1);
            formatted = formatted.substring(2);
            int index = formatted.indexOf('.');
            String dollarAmount = formatted.substring(0, index);
            return getSpannedInstanceForString(prefix + minus + supSmallSmallHtmlFormatting + dollarSign + smallSmallSupHtmlFormatting + dollarAmount + supSmallSmallHtmlFormatting + cents + smallSmallSupHtmlFormatting);
        } else {
            // Any other first character stays full size and the second one is superscripted.
            char dollarSign = formatted.charAt(0);
            char minus = formatted.charAt(1);
            formatted = formatted.substring(2);
            int index = formatted.indexOf('.');
            String dollarAmount = formatted.substring(0, index);
            return getSpannedInstanceForString(prefix + dollarSign + supSmallSmallHtmlFormatting + minus + smallSmallSupHtmlFormatting + dollarAmount + supSmallSmallHtmlFormatting + cents + smallSmallSupHtmlFormatting);
        }
    }

    /**
     * Returns text as an HTML formatted Spanned
     *
     * @param text the string to be formatted
     * @return the HTML formatted string
     */
    private static Spanned getSpannedInstanceForString(String text) {
        // The text is parsed as HTML, so '<' or '&' in the prefix or amount is read as markup.
        // FROM_HTML_MODE_LEGACY needs API 24 or later.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

}
