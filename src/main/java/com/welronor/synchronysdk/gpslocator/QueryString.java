/*
 * Collects name/value pairs in insertion order and renders them as a query string, or reads one
 * back in. A name may hold several values, and each value is emitted as its own pair. parse goes
 * through addField, so both paths drop the same empty input.
 */
package com.welronor.synchronysdk.gpslocator;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QueryString {
    static final String TAG = "QueryString";
    private final Map<String, List<String>> allFields = new LinkedHashMap<>();

    /**
     * Empty or null names and values are ignored. A repeated name appends to its existing list
     * rather than replacing it.
     */
    public void addField(String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            List<String> valuesList;
            if (allFields.containsKey(name)) {
                valuesList = allFields.get(name);
            } else {
                valuesList = new ArrayList<>();
                allFields.put(name, valuesList);
            }

            if (valuesList != null) {
                valuesList.add(value);
            }
        }
    }

    /**
     * For example, adding a=1, a=2 and then b=3 builds ?a=1&a=2&b=3. With no fields it returns an
     * empty string, not a bare question mark.
     */
    public String build() {
        if (allFields.isEmpty()) {
            return "";
        }

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append('?');
        Iterator<Map.Entry<String, List<String>>> allFieldsIterator = allFields.entrySet().iterator();
        while (allFieldsIterator.hasNext()) {
            Map.Entry<String, List<String>> field = allFieldsIterator.next();
            String fieldName = field.getKey();
            Iterator<String> valueListIterator = field.getValue().iterator();
            while (valueListIterator.hasNext()) {
                String fieldItem = valueListIterator.next();
                queryBuilder.append(fieldName);
                queryBuilder.append('=');
                queryBuilder.append(fieldItem);
                if (valueListIterator.hasNext()) {
                    queryBuilder.append('&');
                }
            }
            if (allFieldsIterator.hasNext()) {
                queryBuilder.append('&');
            }
        }

        return queryBuilder.toString();
    }

    public void parse(String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            throw new IllegalArgumentException("Invalid query string");
        }

        // Splitting on ?, = and & yields alternating keys and values, so a=1&b=2 gives [a, 1, b,
        // 2]. Trailing empties are dropped, so a=1&b= gives three parts and fails the even-count
        // check below.
        String[] querySubStrings = queryString.split("[?=&]");
        int queryLength = querySubStrings.length;
        if (queryLength < 2 || queryLength % 2 != 0) {
            throw new IllegalArgumentException("Invalid query string");
        }

        for (int i = 0; i < queryLength; i += 2) {
            String key = querySubStrings[i];
            String value = querySubStrings[i + 1];
            addField(key, value);
        }
    }

    @Override
    public String toString() {
        return build();
    }
}
