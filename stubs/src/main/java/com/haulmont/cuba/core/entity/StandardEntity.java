/* Stand-in for the CUBA Platform: the base of entities with a UUID id made at creation. */
package com.haulmont.cuba.core.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Unlike CUBA's StandardEntity, this stub has only the id, with no version, audit or soft-delete
 * fields.
 */
@MappedSuperclass
public abstract class StandardEntity extends AbstractInstance {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID")
    protected UUID id = UUID.randomUUID();

    protected transient Object _persistence_primaryKey;

    public UUID getId() {
        return id;
    }

    @Override
    public Object _persistence_get(String attributeName) {
        if (attributeName == "id") {
            return this.id;
        }
        return super._persistence_get(attributeName);
    }

    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "id") {
            this.id = (UUID)value;
            return;
        }
        super._persistence_set(attributeName, value);
    }
}
