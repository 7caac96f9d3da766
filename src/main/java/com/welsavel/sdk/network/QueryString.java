/*
 * Collects query parameters as name-to-values lists and renders them back as a '?'-prefixed query
 * string, either raw or percent-encoded. addField, removeField, clear and parse all change the one
 * shared map that build and buildUrlEncoded read, so a rendered string reflects every field added
 * since the last clear. parse feeds its pairs through addField, so it appends to existing fields
 * rather than replacing them.
 */
package com.welsavel.sdk.network;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QueryString {
    static final String TAG = QueryString.class.getSimpleName();

    /**
     * LinkedHashMap keeps keys in the order they were first added, and each list keeps its values
     * in add order. A repeated name joins its first position, so adding q, n, q renders as
     * ?q=..&q=..&n=...
     */
    private final Map<String, List<String>> allFields = new LinkedHashMap<>();

    /**
     * Follows the same walk as build, but passes each key and value through Uri.encode; e.g. q ->
     * ["a b", "c"] renders as ?q=a%20b&q=c.
     */
    private String makeUrlEncoded() throws UnsupportedEncodingException {
        if (allFields.isEmpty()) {
            return "";
        } else {
            StringBuilder oUrl = new StringBuilder();

            oUrl.append('?');

            Iterator<Map.Entry<String, List<String>>> it = allFields.entrySet().iterator();

            // loop
            while (it.hasNext()) {
                Map.Entry<String, List<String>> pair = it.next();

                String key = Uri.encode(pair.getKey());

                Iterator<String> it2 = pair.getValue().iterator();

                // loop
                while (it2.hasNext()) {
                    String value = Uri.encode(it2.next());

                    oUrl.append(key);
                    oUrl.append('=');
                    oUrl.append(value);

                    // add parameter separator, except on last parameter
                    if (it2.hasNext()) {
                        oUrl.append('&');
                    }
                }

                // add list separator, except on last list
                if (it.hasNext()) {
                    oUrl.append('&');
                }
            }

            return oUrl.toString();
        }
    }

    public void addField(String name, String value) {
        // Null or empty names and values are dropped silently, so no field is ever stored as
        // "name=" or "=value".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }

        List<String> values = null;

        if (allFields.containsKey(name)) {
            values = allFields.get(name);
        } else {
            values = new ArrayList<>();
            allFields.put(name, values);
        }

        values.add(value);
    }

    /*
    build

    Convert queryString object into final parameter string
     */
    public String build() {
        // With no fields the result is an empty string, not a bare '?', so appending it to a URL
        // adds nothing.
        if (allFields.isEmpty()) {
            return "";
        } else {
            // initialize string builder
            StringBuilder oUrl = new StringBuilder();

            oUrl.append('?');

            Iterator<Map.Entry<String, List<String>>> it = allFields.entrySet().iterator();

            // loop
            while (it.hasNext()) {
                Map.Entry<String, List<String>> pair = it.next();

                // Keys and values are appended unescaped here; a value holding '&' or '=' reads
                // back as extra fields, which buildUrlEncoded avoids.
                String key = pair.getKey();

                Iterator<String> it2 = pair.getValue().iterator();

                // loop
                while (it2.hasNext()) {
                    String value = it2.next();

                    oUrl.append(key);
                    oUrl.append('=');
                    oUrl.append(value);

                    // add parameter separator, except on last parameter
                    if (it2.hasNext()) {
                        oUrl.append('&');
                    }
                }

                // add list separator, except on last list
                if (it.hasNext()) {
                    oUrl.append('&');
                }
            }

            return oUrl.toString();
        }
    }

    /*
    buildUrlEncoded

    Convert queryString objet into final parameter string with url encoding applied
    throws no exceptions
     */
    public String buildUrlEncoded() {
        String url = "";

        try {
            // An exception from makeUrlEncoded is swallowed, and the empty string is returned just
            // as for an empty map.
            url = makeUrlEncoded();
        } catch (UnsupportedEncodingException e) {
        }

        return url;
    }

    public void clear() {
        allFields.clear();
    }

    /*
    parse

    Convert query string into data structure for transformation, etc.
     */
    public void parse(final String sQueryString) {
        if (TextUtils.isEmpty(sQueryString)) {
            throw new IllegalArgumentException("Invalid query string");
        }

        // '?', '=' and '&' are all treated as separators, so "a=1&b=2" gives [a, 1, b, 2], read as
        // name/value pairs; "?a=1" gives ["", a, 1], three pieces, which the check below rejects.
        String[] aQueryFields = sQueryString.split("[\\?\\=\\&]");

        int rLength = aQueryFields.length;

        // Fewer than two pieces or an odd count throws before any field is added, so a rejected
        // string leaves the map unchanged.
        if (rLength < 2 || rLength % 2 != 0) {
            // even number required or easily throws off our counting
            throw new IllegalArgumentException("Invalid query string");
        }
        // at this point we have an even number of fields

        for (int rInx = 0; rInx < rLength; ) {
            final String sKey = aQueryFields[rInx++];
            final String sVal = aQueryFields[rInx++];

            // Because pairs go through addField, empty values are skipped and repeated names
            // accumulate values.
            addField(sKey, sVal);
        }
    }

    public void removeField(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (allFields.containsKey(name)) {
            allFields.remove(name);
        }
    }

    @Override
    public String toString() {
        // Gives the unencoded form; use buildUrlEncoded for a string meant to go into a URL.
        return build();
    }
}
