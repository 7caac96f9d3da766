/*
 * Checks how WordCapitalizer raises the first letter of each word, with default delimiters and
 * with given ones.
 */
package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WordCapitalizerTest {

    @Test
    public void capitalizesTheFirstLetterOfEachWord() {
        assertEquals("Hello World", WordCapitalizer.capitalize("hello world"));
        // Only first letters are raised. The remaining letters keep their case.
        assertEquals("HELLO WORLD", WordCapitalizer.capitalize("hELLO wORLD"));
    }

    @Test
    public void emptyNullAndOneLetterWords() {
        assertNull(WordCapitalizer.capitalize(null));
        assertEquals("", WordCapitalizer.capitalize(""));
        assertEquals("A B", WordCapitalizer.capitalize("a b"));
        // capitalizeWords without delimiters leaves "a-b" exactly as it is, first letter included.
        assertEquals("a-b", WordCapitalizer.capitalizeWords("a-b"));
    }

    @Test
    public void givenDelimitersOnlySplitThere() {
        // With '-' as the only delimiter, "b" starts a word but "c" after the space does not.
        assertEquals("A-B c", WordCapitalizer.capitalizeWords("a-b c", '-'));
    }
}
