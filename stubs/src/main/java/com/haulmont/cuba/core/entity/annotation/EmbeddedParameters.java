/* Stand-in for the CUBA Platform: whether an embedded attribute may be null; applied by TestContainer. */
package com.haulmont.cuba.core.entity.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EmbeddedParameters {

    boolean nullAllowed() default true;
}
