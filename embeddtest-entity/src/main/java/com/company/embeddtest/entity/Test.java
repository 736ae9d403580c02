/*
 * Maps an entity with one string column, REMARK, on top of TestBase, and routes access to that
 * field through persistence hooks. The public getter and setter use the protected accessors, which
 * run fetch checks and notify the persistence listener. The setter raises a property-change event
 * only when the old and new values differ. Get and set by attribute name skip those checks and
 * hand other names to the superclass.
 */
package com.company.embeddtest.entity;

import com.company.embedd.entity.TestBase;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Table(name = "EMBEDDTEST_TEST")
@Entity(name = "embeddtest_Test")
public class Test extends TestBase implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups,
        PersistenceWeavedChangeTracking, CubaEnhanced {
    private static final long serialVersionUID = -2642215603712654027L;

    @Column(name = "REMARK")
    protected String remark;

    public String getRemark() {
        return _persistence_get_remark();
    }

    public void setRemark(String remark) {
        // Both values are read back through the getter, so the comparison uses what the accessor
        // actually returns.
        String __prev = getRemark();
        _persistence_set_remark(remark);
        String __new = getRemark();
        if (!InstanceUtils.propertyValueEquals(__prev, __new))
            propertyChanged("remark", __prev, __new);
    }

    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        // Nulling these after the superclass step keeps the clone from sharing the original's
        // listener, fetch group, session or primary key.
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }

    public Object _persistence_new(PersistenceObject object) {
        return new Test();
    }

    // Attribute names are interned, so identity comparison is used
    @Override
    public Object _persistence_get(String attributeName) {
        if (attributeName == "remark") {
            return remark;
        }
        return super._persistence_get(attributeName);
    }

    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "remark") {
            // Unlike setRemark, this assigns directly with no fetch check or change notification.
            remark = (String) value;
            return;
        }
        super._persistence_set(attributeName, value);
    }

    protected String _persistence_get_remark() {
        _persistence_checkFetched("remark");
        return remark;
    }

    protected void _persistence_set_remark(String remark) {
        _persistence_checkFetchedForSet("remark");
        // The listener is called before the assignment, so it receives the previous value still
        // held in the field.
        _persistence_propertyChange("remark", this.remark, remark);
        this.remark = remark;
    }
}
