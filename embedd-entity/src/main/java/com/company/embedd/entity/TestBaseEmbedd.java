/*
 * Holds a code and name pair that owning entities embed, with each owner renaming the CODE and
 * NAME columns per attribute. A public setter reads the old value, writes through a helper that
 * checks the fetch and records the change, reads the value back, and calls propertyChanged only
 * when the two differ. The name-based get and set skip those checks and pass unknown names to the
 * superclass.
 */
package com.company.embedd.entity;

import com.haulmont.chile.core.annotations.MetaClass;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.EmbeddableEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@MetaClass(name = "embedd_TestBaseEmbedd")
@Embeddable
public class TestBaseEmbedd extends EmbeddableEntity implements PersistenceWeaved, PersistenceObject, 
                    PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced {

    private static final long serialVersionUID = 3112984523251335304L;

    @Column(name = "CODE")
    protected String code;

    @Column(name = "NAME")
    protected String name;

    public String getName() {
        return _persistence_get_name();
    }

    public void setName(String name) {
        String __oldValue = getName();
        _persistence_set_name(name);
        String __newValue = getName();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("name", __oldValue, __newValue);
        }
    }

    public String getCode() {
        return _persistence_get_code();
    }

    /**
     * Example: calling setCode(null) while code is already null gives equal old and new values, so
     * propertyChanged is not raised.
     */
    public void setCode(String code) {
        String __oldValue = getCode();
        _persistence_set_code(code);
        String __newValue = getCode();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("code", __oldValue, __newValue);
        }
    }

    /**
     * Resets the listener, fetch group and session fields on the copy after the superclass step.
     * Unlike TestBase and TestDemo, this method does not reset a primary key field.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        return this;
    }

    @Override
    public Object _persistence_new(PersistenceObject sourceObject) {
        return new TestBaseEmbedd();
    }

    /**
     * Direct field reads with no fetch check. Any name other than code or name goes to the
     * superclass.
     */
    @Override
    public Object _persistence_get(String attributeName) {
        if (attributeName == "code") {
            return this.code;
        }
        if (attributeName == "name") {
            return this.name;
        }
        return super._persistence_get(attributeName);
    }

    /**
     * Casts to String, so a non-String value throws ClassCastException. The fetch check and change
     * recording are skipped here.
     */
    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "code") {
            this.code = (String)value;
            return;
        }
        if (attributeName == "name") {
            this.name = (String)value;
            return;
        }
        super._persistence_set(attributeName, value);
    }

    protected String _persistence_get_code() {
        _persistence_checkFetched("code");
        return this.code;
    }

    /**
     * The fetch check runs first, and the change is recorded with the current field value as the
     * old value before the field is overwritten.
     */
    protected void _persistence_set_code(String code) {
        _persistence_checkFetchedForSet("code");
        _persistence_propertyChange("code", this.code, code);
        this.code = code;
    }

    protected String _persistence_get_name() {
        _persistence_checkFetched("name");
        return this.name;
    }

    protected void _persistence_set_name(String name) {
        _persistence_checkFetchedForSet("name");
        _persistence_propertyChange("name", this.name, name);
        this.name = name;
    }

}
