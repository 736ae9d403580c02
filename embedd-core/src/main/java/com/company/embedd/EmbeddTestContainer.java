/*
 * Builds a JUnit 5 test container for the application from the base framework component and two
 * property files, plus a singleton variant that starts the container once and shares it across
 * test classes.
 */
package com.company.embedd;

import com.haulmont.cuba.testsupport.TestContainer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.extension.ExtensionContext;

public class EmbeddTestContainer extends TestContainer {

    public EmbeddTestContainer() {
        // Copied into an ArrayList, which, unlike the fixed-size Arrays.asList result, accepts
        // later add calls.
        appComponents = new ArrayList<>(Arrays.asList(
                "com.haulmont.cuba"
        ));
        appPropertiesFiles = Arrays.asList(
                "com/company/embedd/app.properties",
                "com/company/embedd/test-app.properties"
        );
        autoConfigureDataSource();
    }

    /**
     * Shared container instance: the underlying container is initialized only once,
     * while the context is set up and cleaned up for every test class.
     */
    public static class Common extends EmbeddTestContainer {

        /**
         * Created when the class loads; the private constructor keeps this the only instance.
         */
        public static final Common INSTANCE = new Common();

        private static volatile boolean initialized;

        private Common() {
        }

        @Override
        public void beforeAll(ExtensionContext extensionContext) throws Exception {
            if (!initialized) {
                super.beforeAll(extensionContext);
                // Set only after super.beforeAll returns, so if startup throws, the next test
                // class retries it.
                initialized = true;
            }
            setupContext();
        }

        @Override
        public void afterAll(ExtensionContext extensionContext) throws Exception {
            cleanupContext();
        }
    }
}
