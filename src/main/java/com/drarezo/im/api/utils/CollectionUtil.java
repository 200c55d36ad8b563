/*
 * Compares two collections as multisets: a HashMap counts how often each element of a occurs, and
 * each element of b uses up one of those counts.
 */
package com.drarezo.im.api.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CollectionUtil {

    /** Same elements the same number of times, in any order; two nulls are equal. */
    public static boolean isEqualCollection(Collection<?> a, Collection<?> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        Map<Object, Integer> counts = new HashMap<>();
        for (Object o : a) {
            counts.merge(o, 1, Integer::sum);
        }
        for (Object o : b) {
            Integer count = counts.get(o);
            // Example: a=[x,x,y] and b=[x,y,y] have the same size, and counts start at {x:2,y:1};
            // the second y finds a count of 0, so the result is false.
            if (count == null || count == 0) {
                return false;
            }
            counts.put(o, count - 1);
        }
        return true;
    }
}
