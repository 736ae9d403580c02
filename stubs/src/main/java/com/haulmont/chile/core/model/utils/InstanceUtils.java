/* Stand-in for the CUBA Platform: the value comparison that entity setters use. */
package com.haulmont.chile.core.model.utils;

import java.util.Objects;

public final class InstanceUtils {

    private InstanceUtils() {
    }

    public static boolean propertyValueEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
