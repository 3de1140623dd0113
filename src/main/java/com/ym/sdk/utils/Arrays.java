package com.ym.sdk.utils;

public class Arrays {

    /**
     * Whether the array holds an element equal to value.
     */
    public static boolean contain(Object[] array, Object value) {
        if (array == null) {
            return false;
        }
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
