/*
 * Title-cases the first character of each word and leaves every other character as it was;
 * capitalize passes null delimiters, which makes whitespace the word separator.
 */
package app.strings;

import org.apache.commons.lang3.StringUtils;

public class WordCapitalizer {

    public static String capitalize(String str) {
        // The cast selects a null array; an empty array would instead return the input unchanged.
        return capitalizeWords(str, (char[]) null);
    }


    public static String capitalizeWords(String str, char... delimiters) {
        // -1 marks null delimiters so they differ from an empty array, which, like a null or empty
        // string, returns the input as is.
        int delimLen = delimiters == null ? -1 : delimiters.length;
        if (StringUtils.isEmpty(str) || delimLen == 0) {
            return str;
        }
        char[] buffer = str.toCharArray();
        boolean capitalizeNext = true;
        for (int i = 0; i < buffer.length; i++) {
            char ch = buffer[i];
            if (isDelimiter(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }

    // Without explicit delimiters, any whitespace separates words.
    private static boolean isDelimiter(char ch, char[] delimiters) {
        if (delimiters == null) {
            return Character.isWhitespace(ch);
        }
        for (char delimiter : delimiters) {
            if (ch == delimiter) {
                return true;
            }
        }
        return false;
    }
}
