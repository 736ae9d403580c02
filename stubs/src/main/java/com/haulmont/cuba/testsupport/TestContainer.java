/*
 * Stand-in for the CUBA Platform: a JUnit 5 extension that starts the program's persistence unit
 * on EclipseLink, set up as CUBA sets it up, and hands an EntityManager to the test class.
 */
package com.haulmont.cuba.testsupport;

import com.haulmont.cuba.core.entity.annotation.EmbeddedParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.eclipse.persistence.config.PersistenceUnitProperties;
import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.sessions.Session;
import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

public class TestContainer implements BeforeAllCallback, AfterAllCallback {

    /** The name CUBA gives the persistence unit of the main data store. */
    private static final String PERSISTENCE_UNIT = "cuba";

    /**
     * This stub never reads the list and only starts the persistence unit, while CUBA's container
     * builds its application context from these components.
     */
    protected List<String> appComponents;
    protected List<String> appPropertiesFiles;

    private final Map<String, Object> persistenceProperties = new HashMap<>();
    private EntityManagerFactory entityManagerFactory;
    private EntityManager entityManager;

    /**
     * Only the JDBC url, user and password from the files reach EclipseLink, and all other entries
     * are ignored; CUBA's version builds a data source from the properties instead.
     */
    protected void autoConfigureDataSource() {
        Properties properties = new Properties();
        for (String file : appPropertiesFiles) {
            try (InputStream stream = getClass().getClassLoader().getResourceAsStream(file)) {
                properties.load(Objects.requireNonNull(stream, file));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        persistenceProperties.put(PersistenceUnitProperties.JDBC_URL, properties.getProperty("cuba.dataSource.jdbcUrl"));
        persistenceProperties.put(PersistenceUnitProperties.JDBC_USER, properties.getProperty("cuba.dataSource.username"));
        persistenceProperties.put(PersistenceUnitProperties.JDBC_PASSWORD, properties.getProperty("cuba.dataSource.password"));
    }

    public EntityManager entityManager() {
        return entityManager;
    }

    @Override
    public void beforeAll(ExtensionContext extensionContext) throws Exception {
        Map<String, Object> properties = new HashMap<>(persistenceProperties);
        properties.put(PersistenceUnitProperties.WEAVING, "static");
        properties.put(PersistenceUnitProperties.CACHE_SHARED_DEFAULT, "false");
        properties.put(PersistenceUnitProperties.SESSION_CUSTOMIZER, CubaSessionCustomizer.class.getName());
        entityManagerFactory = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, properties);
        setupContext();
    }

    @Override
    public void afterAll(ExtensionContext extensionContext) throws Exception {
        cleanupContext();
        entityManagerFactory.close();
    }

    /**
     * Only one EntityManager is created here, and every test in the class shares it until afterAll
     * closes it.
     */
    protected void setupContext() {
        if (entityManager == null) {
            entityManager = entityManagerFactory.createEntityManager();
        }
    }

    protected void cleanupContext() {
        if (entityManager != null) {
            entityManager.close();
            entityManager = null;
        }
    }

    /** Applies CUBA's mapping rules: {@link EmbeddedParameters} and UUID columns. */
    public static class CubaSessionCustomizer implements SessionCustomizer {

        @Override
        public void customize(Session session) throws Exception {
            for (ClassDescriptor descriptor : session.getDescriptors().values()) {
                for (DatabaseMapping mapping : descriptor.getMappings()) {
                    Field field = findField(descriptor.getJavaClass(), mapping.getAttributeName());
                    EmbeddedParameters parameters = field.getAnnotation(EmbeddedParameters.class);
                    if (parameters != null && !parameters.nullAllowed()) {
                        ((AggregateObjectMapping) mapping).setIsNullAllowed(false);
                    }
                    if (field.getType() == UUID.class) {
                        ((DirectToFieldMapping) mapping).setConverter(null);
                        mapping.getField().setType(UUID.class);
                        mapping.getField().setColumnDefinition("UUID");
                    }
                }
            }
        }

        private static Field findField(Class<?> javaClass, String name) throws NoSuchFieldException {
            for (Class<?> c = javaClass; c != null; c = c.getSuperclass()) {
                try {
                    return c.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    // declared in a superclass
                }
            }
            throw new NoSuchFieldException(name);
        }
    }
}
