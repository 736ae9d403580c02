/*
 * Checks that entities holding several embedded code-and-name values are stored, reloaded,
 * updated, refused when an embedded value is null, partly loaded through a fetch group, and report
 * their changes to listeners. Every test builds its entity with filled, stores it with persist and
 * reads it back through the entity manager that cont hands out. assertFilled and assertEmbedd
 * compare what was loaded against the values that filled set. Because persist commits and then
 * clears the persistence context, each later find gives a new instance rather than the one the
 * test built.
 */
package com.company.embedd;

import com.company.embedd.entity.TestBase;
import com.company.embedd.entity.TestBaseEmbedd;
import com.company.embedd.entity.TestDemo;
import com.company.embeddtest.entity.Test;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.RollbackException;

import org.eclipse.persistence.config.QueryHints;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.junit.jupiter.api.extension.RegisterExtension;

import static org.junit.jupiter.api.Assertions.*;

class EmbeddedEntitiesTest {

    @RegisterExtension
    static EmbeddTestContainer cont = EmbeddTestContainer.Common.INSTANCE;

    private static TestBaseEmbedd embedd(String code, String name) {
        TestBaseEmbedd embedd = new TestBaseEmbedd();
        embedd.setCode(code);
        embedd.setName(name);
        return embedd;
    }

    /**
     * Gives every entity the same five values so that assertFilled can check any loaded TestBase
     * against them.
     */
    private static <T extends TestBase> T filled(T entity) {
        entity.setName("Ann");
        entity.setSex(embedd("F", "Female"));
        entity.setJob(embedd("DEV", "Developer"));
        entity.setLevel(embedd("L2", "Senior"));
        entity.setType(embedd("T1", "Staff"));
        return entity;
    }

    /**
     * The clear after the commit detaches the stored object, so the find that follows must return
     * another instance; testDemoIsStoredWithItsEmbeddeds checks this with assertNotSame.
     */
    private static void persist(Object entity) {
        EntityManager em = cont.entityManager();
        em.getTransaction().begin();
        em.persist(entity);
        em.getTransaction().commit();
        em.clear();
    }

    private static void assertEmbedd(String code, String name, TestBaseEmbedd embedd) {
        assertEquals(code, embedd.getCode());
        assertEquals(name, embedd.getName());
    }

    private static void assertFilled(TestBase loaded) {
        assertEquals("Ann", loaded.getName());
        assertEmbedd("F", "Female", loaded.getSex());
        assertEmbedd("DEV", "Developer", loaded.getJob());
        assertEmbedd("L2", "Senior", loaded.getLevel());
        assertEmbedd("T1", "Staff", loaded.getType());
    }

    @org.junit.jupiter.api.Test
    void testDemoIsStoredWithItsEmbeddeds() {
        TestDemo demo = filled(new TestDemo());
        persist(demo);

        TestDemo loaded = cont.entityManager().find(TestDemo.class, demo.getId());
        assertNotSame(demo, loaded);
        assertFilled(loaded);
    }

    @org.junit.jupiter.api.Test
    void testIsStoredWithRemarkAndUpdated() {
        Test test = filled(new Test());
        test.setRemark("first");
        persist(test);

        EntityManager em = cont.entityManager();
        Test loaded = em.find(Test.class, test.getId());
        assertFilled(loaded);
        assertEquals("first", loaded.getRemark());

        // The loaded entity is managed, so changes made between begin and commit are written
        // without another persist, and this includes a field inside the embedded sex value.
        em.getTransaction().begin();
        loaded.getSex().setCode("M");
        loaded.setRemark("second");
        em.getTransaction().commit();
        // Clearing here makes the next find return a new instance instead of the one edited above.
        em.clear();

        Test updated = em.find(Test.class, test.getId());
        // Only the code was changed, so the name keeps the value that filled gave it.
        assertEmbedd("M", "Female", updated.getSex());
        assertEquals("second", updated.getRemark());
    }

    @org.junit.jupiter.api.Test
    void nullEmbeddedIsRefused() {
        Test test = filled(new Test());
        test.setJob(null);

        // The failure shows up at commit as a RollbackException whose message names the refused
        // null.
        RollbackException e = assertThrows(RollbackException.class, () -> persist(test));
        assertTrue(e.getMessage().contains("Null values not allowed"), e.getMessage());
        // This drops whatever the failed persist left in the context, so the find below can only
        // show what reached the database, and it expects nothing.
        cont.entityManager().clear();
        assertNull(cont.entityManager().find(Test.class, test.getId()));
    }

    @org.junit.jupiter.api.Test
    void partiallyLoadedTestLoadsRemarkOnRead() {
        Test test = filled(new Test());
        test.setRemark("stored");
        persist(test);

        // With the fetch group hint only name is loaded, together with what EclipseLink always
        // adds to a fetch group, such as the id; remark starts out unfetched.
        Test loaded = cont.entityManager()
                .createQuery("select t from embeddtest_Test t where t.id = :id", Test.class)
                .setParameter("id", test.getId())
                .setHint(QueryHints.FETCH_GROUP_ATTRIBUTE, "name")
                .getSingleResult();
        assertFalse(((FetchGroupTracker) loaded)._persistence_isAttributeFetched("remark"));
        // This passes only if getRemark loads the missing attribute itself when it is read.
        assertEquals("stored", loaded.getRemark());
    }

    @org.junit.jupiter.api.Test
    void settersNotifyListenersOfChanges() {
        Test test = new Test();
        // Test starts with a null name, so setting Ann changes the value and fires one event.
        assertNotifiesOnce(test, "name", "Ann", test::setName);
        assertNotifiesOnce(test, "remark", "note", test::setRemark);
        TestBaseEmbedd sex = embedd("F", "Female");
        assertNotifiesOnce(test, "sex", sex, test::setSex);
        // sex is an embedded value with listeners of its own, so setting its code must notify
        // them.
        assertNotifiesOnce(sex, "code", "M", sex::setCode);
    }

    /**
     * The setter runs twice with the same value, and exactly one event is expected, because the
     * second call finds the old and new values equal. The cast requires the entity to extend
     * AbstractInstance, which holds the listeners.
     */
    private static <V> void assertNotifiesOnce(Object entity, String property, V value, Consumer<V> setter) {
        List<PropertyChangeEvent> events = new ArrayList<>();
        ((com.haulmont.cuba.core.entity.AbstractInstance) entity).addPropertyChangeListener(events::add);
        setter.accept(value);
        setter.accept(value);
        assertEquals(1, events.size());
        assertEquals(property, events.get(0).getPropertyName());
        assertEquals(value, events.get(0).getNewValue());
    }
}
