/*
 * Base for contact encoders: subclasses implement encode over the contact fields and use the
 * static helpers, which trim each value, drop blanks, and write two outputs in step. For every
 * kept value, one builder gets the prefix, formatted value and suffix, while the display builder
 * gets the value followed by a newline.
 */
package com.branoro.brcode.encode;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * A simple abstraction for a Contact information encoder.
 */
abstract class ContactEncoder {

    abstract String[] encode(List<String> names,
                                    String org,
                                    List<String> phones,
                                    List<String> emails,
                                    List<String> urls,
                                    List<String> addresses,
                                     List<String> emails2,
                                      String  url2,
                                    String mobile,
                                    String note);

    // Normalize empty to null. Return trimmed value otherwise.
    static String trim(String value) {
        // For example, "  Bob " becomes "Bob" and "   " becomes null.
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    // Appends the formatted value; if empty/null, nothing is appended
    static void append(StringBuilder newContents,
                       StringBuilder newDisplayContents,
                       String prefix,
                       String value, Formatter formatter, char suffix) {
        value = trim(value);
        if (value != null) {
            newContents.append(prefix);
            // A single value is always formatted with index 0.
            newContents.append(formatter.format(value, 0));
            newContents.append(suffix);
            newDisplayContents.append(value);
            newDisplayContents.append('\n');
        }
    }

    // Appends up to max distinct formatted values; empty/null values are skipped
    static void appendUpToUnique(StringBuilder newContents,
                                 StringBuilder newDisplayContents,
                                 String prefix,
                                 List<String> values,
                                 int max,  Formatter plainformatter,Formatter urlformatter, char suffix) {

        if (values == null) {
            return;
        }
        // Duplicates are detected after trimming, so " a " and "a" count once; the display side
        // uses plainformatter when given, otherwise the raw value.
        Collection<String> uniques = new HashSet<>(2);
        int count = 0;
        for (int i = 0; i < values.size(); i++) {
            String value = trim(values.get(i));
            if (value != null && !value.isEmpty() && !uniques.contains(value)) {
                newContents.append(prefix);
                // Formatters receive the position i in the original list, not the count of kept
                // values, so skipped blanks and duplicates leave gaps.
                newContents.append(urlformatter.format(value,i));
                newContents.append(suffix);
                newDisplayContents.append(plainformatter == null ? value : plainformatter.format(value,i));
                newDisplayContents.append('\n');
                count++;
                // Example with max 2 and values [" a ", "a", "", "b", "c"]: "a" at 0 is kept, the
                // duplicate and the blank are skipped, "b" at 3 is kept and count reaches 2, so
                // "c" is never read.
                if (count == max) {
                    break;
                }
                uniques.add(value);
            }
        }
    }

}
