/* Stand-in for the CUBA Platform: marks an entity class as enhanced (woven). */
package com.haulmont.cuba.core.sys;

public interface CubaEnhanced {
}
