/* Stand-in for the CUBA Platform: the base of embeddable entities. */
package com.haulmont.cuba.core.entity;

public abstract class EmbeddableEntity extends AbstractInstance {

    private static final long serialVersionUID = 1L;
}
