/*
 * Concrete entity named embedd_TestDemo, stored in table EMBEDD_TEST_DEMO. It takes all its
 * columns from TestBase and adds none of its own. Its hooks either create its own type or defer to
 * TestBase.
 */
package com.company.embedd.entity;

import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Table(name = "EMBEDD_TEST_DEMO")
@Entity(name = "embedd_TestDemo")
public class TestDemo extends TestBase implements PersistenceWeaved, PersistenceObject, 
                    PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced {

    private static final long serialVersionUID = -2870817040149304600L;

    /**
     * Repeats the reset after calling TestBase's version, which already clears the same four
     * fields.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }

    /**
     * Returns a TestDemo, so instances created through this hook have the entity's own type rather
     * than TestBase.
     */
    @Override
    public Object _persistence_new(PersistenceObject sourceObject) {
        return new TestDemo();
    }

    /**
     * With no attributes of its own, this passes every name to TestBase. TestBase resolves name,
     * sex, job, level and type, and passes any other name further up.
     */
    @Override
    public Object _persistence_get(String attributeName) {
        return super._persistence_get(attributeName);
    }

    @Override
    public void _persistence_set(String attributeName, Object value) {
        super._persistence_set(attributeName, value);
    }

}
