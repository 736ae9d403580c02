/*
 * Defines a persistent base that concrete entities inherit: one name column plus four embedded
 * code/name pairs called sex, job, level and type. Each public getter and setter goes through a
 * _persistence_get_X or _persistence_set_X helper, which runs a fetch check, and the setter helper
 * also records a property change before it writes the field. Each public setter then compares the
 * values read before and after the write, and calls propertyChanged only when they differ. The
 * generic _persistence_get and _persistence_set methods give access by name to the same five
 * fields and pass any other name to the superclass.
 */
package com.company.embedd.entity;

import com.haulmont.chile.core.annotations.MetaClass;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.EmbeddedParameters;
import com.haulmont.cuba.core.entity.annotation.UnavailableInSecurityConstraints;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.MappedSuperclass;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@MetaClass(name = "embedd_TestBase")
@MappedSuperclass
@UnavailableInSecurityConstraints
public class TestBase extends StandardEntity implements PersistenceWeaved, PersistenceObject, 
                    PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced {

    private static final long serialVersionUID = 3169427401331957486L;

    @Column(name = "NAME")
    protected String name;

    /**
     * All four embedded attributes share the TestBaseEmbedd type, so each one renames its code and
     * name columns with a prefix. For sex, code maps to SEX_CODE and name maps to SEX_NAME. This
     * keeps the four pairs from colliding with each other on CODE and NAME, and from colliding
     * with this class's own NAME column. EmbeddedParameters marks each embedded value as not
     * nullable.
     */
    @Embedded
    @EmbeddedParameters(nullAllowed = false)
    @AttributeOverrides({
        @AttributeOverride(name = "code", column = @Column(name = "SEX_CODE")),
        @AttributeOverride(name = "name", column = @Column(name = "SEX_NAME"))
    })
    protected TestBaseEmbedd sex;

    @Embedded
    @EmbeddedParameters(nullAllowed = false)
    @AttributeOverrides({
        @AttributeOverride(name = "code", column = @Column(name = "JOB_CODE")),
        @AttributeOverride(name = "name", column = @Column(name = "JOB_NAME"))
    })
    protected TestBaseEmbedd job;

    @Embedded
    @EmbeddedParameters(nullAllowed = false)
    @AttributeOverrides({
        @AttributeOverride(name = "code", column = @Column(name = "LEVEL_CODE")),
        @AttributeOverride(name = "name", column = @Column(name = "LEVEL_NAME"))
    })
    protected TestBaseEmbedd level;

    @Embedded
    @EmbeddedParameters(nullAllowed = false)
    @AttributeOverrides({
        @AttributeOverride(name = "code", column = @Column(name = "TYPE_CODE")),
        @AttributeOverride(name = "name", column = @Column(name = "TYPE_NAME"))
    })
    protected TestBaseEmbedd type;

    public TestBaseEmbedd getType() {
        return _persistence_get_type();
    }

    /**
     * Reads the old value through getType, so the fetch check applies, and writes through the
     * helper. It then reads the value back instead of trusting the argument. propertyChanged fires
     * only when InstanceUtils.propertyValueEquals reports that the two values differ.
     */
    public void setType(TestBaseEmbedd type) {
        TestBaseEmbedd __oldValue = getType();
        _persistence_set_type(type);
        TestBaseEmbedd __newValue = getType();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("type", __oldValue, __newValue);
        }
    }

    public String getName() {
        return _persistence_get_name();
    }

    /**
     * Example: if name is "A" and setName("A") is called, the old and new values are both "A", so
     * propertyChanged is not raised. setName("B") raises it with "A" and "B". The helper's
     * _persistence_propertyChange call is made in both cases.
     */
    public void setName(String name) {
        String __oldValue = getName();
        _persistence_set_name(name);
        String __newValue = getName();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("name", __oldValue, __newValue);
        }
    }

    public TestBaseEmbedd getLevel() {
        return _persistence_get_level();
    }

    public void setLevel(TestBaseEmbedd level) {
        TestBaseEmbedd __oldValue = getLevel();
        _persistence_set_level(level);
        TestBaseEmbedd __newValue = getLevel();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("level", __oldValue, __newValue);
        }
    }

    public TestBaseEmbedd getJob() {
        return _persistence_get_job();
    }

    public void setJob(TestBaseEmbedd job) {
        TestBaseEmbedd __oldValue = getJob();
        _persistence_set_job(job);
        TestBaseEmbedd __newValue = getJob();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("job", __oldValue, __newValue);
        }
    }

    public TestBaseEmbedd getSex() {
        return _persistence_get_sex();
    }

    public void setSex(TestBaseEmbedd sex) {
        TestBaseEmbedd __oldValue = getSex();
        _persistence_set_sex(sex);
        TestBaseEmbedd __newValue = getSex();
        if (!InstanceUtils.propertyValueEquals(__oldValue, __newValue)) {
            propertyChanged("sex", __oldValue, __newValue);
        }
    }

    /**
     * After the superclass step, this resets the listener, fetch group, session and primary key
     * fields on the copy, so the clone starts without the source's values for them.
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
     * Ignores sourceObject and returns an empty TestBase. Subclasses override this so the new
     * instance has their own type, as TestDemo does.
     */
    @Override
    public Object _persistence_new(PersistenceObject sourceObject) {
        return new TestBase();
    }

    /**
     * Reads the fields directly, with no fetch check, unlike the public getters. Names not matched
     * here go to the superclass, so inherited attributes stay reachable by name.
     */
    @Override
    public Object _persistence_get(String attributeName) {
        if (attributeName == "level") {
            return this.level;
        }
        if (attributeName == "sex") {
            return this.sex;
        }
        if (attributeName == "name") {
            return this.name;
        }
        if (attributeName == "job") {
            return this.job;
        }
        if (attributeName == "type") {
            return this.type;
        }
        return super._persistence_get(attributeName);
    }

    /**
     * Casts value to the field's type, so a value of the wrong type throws ClassCastException. No
     * fetch check is run and no change is recorded. Names not matched here go to the superclass.
     */
    @Override
    public void _persistence_set(String attributeName, Object value) {
        if (attributeName == "level") {
            this.level = (TestBaseEmbedd)value;
            return;
        }
        if (attributeName == "sex") {
            this.sex = (TestBaseEmbedd)value;
            return;
        }
        if (attributeName == "name") {
            this.name = (String)value;
            return;
        }
        if (attributeName == "job") {
            this.job = (TestBaseEmbedd)value;
            return;
        }
        if (attributeName == "type") {
            this.type = (TestBaseEmbedd)value;
            return;
        }
        super._persistence_set(attributeName, value);
    }

    /**
     * Runs the fetch check for the attribute before returning the field.
     */
    protected TestBaseEmbedd _persistence_get_level() {
        _persistence_checkFetched("level");
        return this.level;
    }

    /**
     * The order matters: the fetch check runs first, then the change is reported with the current
     * field value as the old value, and only then is the field overwritten. Writing the field
     * first would report the new value as the old one.
     */
    protected void _persistence_set_level(TestBaseEmbedd level) {
        _persistence_checkFetchedForSet("level");
        _persistence_propertyChange("level", this.level, level);
        this.level = level;
    }

    protected TestBaseEmbedd _persistence_get_sex() {
        _persistence_checkFetched("sex");
        return this.sex;
    }

    protected void _persistence_set_sex(TestBaseEmbedd sex) {
        _persistence_checkFetchedForSet("sex");
        _persistence_propertyChange("sex", this.sex, sex);
        this.sex = sex;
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

    protected TestBaseEmbedd _persistence_get_job() {
        _persistence_checkFetched("job");
        return this.job;
    }

    protected void _persistence_set_job(TestBaseEmbedd job) {
        _persistence_checkFetchedForSet("job");
        _persistence_propertyChange("job", this.job, job);
        this.job = job;
    }

    protected TestBaseEmbedd _persistence_get_type() {
        _persistence_checkFetched("type");
        return this.type;
    }

    protected void _persistence_set_type(TestBaseEmbedd type) {
        _persistence_checkFetchedForSet("type");
        _persistence_propertyChange("type", this.type, type);
        this.type = type;
    }

}
