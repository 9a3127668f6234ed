/*
 * Checks that each of eight CDI event qualifiers delivers a fired String only to the observer
 * method with the same qualifier. A Weld SE container with discovery off holds just the firing
 * bean and the observing bean. The firing bean sends one event per phase in a fixed order, each
 * observer appends a line to a shared static list, and the test compares that list with the
 * expected sequence.
 */
package com.meldabex.service.callbacks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.enterprise.event.Event;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.Test;

public class CallbacksTest {

    /**
     * Static so that observer instances made by the container write to the list the test reads;
     * nothing clears it between tests.
     */
    static final List<String> heard = new ArrayList<>();

    public static class Caller {
        @Inject @BeforeCreate Event<String> beforeCreate;
        @Inject @AfterCreate Event<String> afterCreate;
        @Inject @BeforeUpdate Event<String> beforeUpdate;
        @Inject @AfterUpdate Event<String> afterUpdate;
        @Inject @BeforeSave Event<String> beforeSave;
        @Inject @AfterSave Event<String> afterSave;
        @Inject @BeforeDestroy Event<String> beforeDestroy;
        @Inject @AfterDestroy Event<String> afterDestroy;

        /**
         * The order of fires here sets the order of entries in heard, because synchronous
         * observers run before fire returns.
         */
        void fireAll() {
            beforeCreate.fire("BeforeCreate");
            afterCreate.fire("AfterCreate");
            beforeUpdate.fire("BeforeUpdate");
            afterUpdate.fire("AfterUpdate");
            beforeSave.fire("BeforeSave");
            afterSave.fire("AfterSave");
            beforeDestroy.fire("BeforeDestroy");
            afterDestroy.fire("AfterDestroy");
        }
    }

    public static class Listener {
        void beforeCreate(@Observes @BeforeCreate String e) { heard.add("BeforeCreate heard " + e); }
        void afterCreate(@Observes @AfterCreate String e) { heard.add("AfterCreate heard " + e); }
        void beforeUpdate(@Observes @BeforeUpdate String e) { heard.add("BeforeUpdate heard " + e); }
        void afterUpdate(@Observes @AfterUpdate String e) { heard.add("AfterUpdate heard " + e); }
        void beforeSave(@Observes @BeforeSave String e) { heard.add("BeforeSave heard " + e); }
        void afterSave(@Observes @AfterSave String e) { heard.add("AfterSave heard " + e); }
        void beforeDestroy(@Observes @BeforeDestroy String e) { heard.add("BeforeDestroy heard " + e); }
        void afterDestroy(@Observes @AfterDestroy String e) { heard.add("AfterDestroy heard " + e); }
    }

    @Test
    public void eachPhaseReachesOnlyItsOwnObserver() {
        // With discovery disabled the container knows only these two beans, so no other observer
        // can add to heard.
        Weld weld = new Weld().disableDiscovery().addBeanClasses(Caller.class, Listener.class);
        // The try-with-resources block shuts the container down before the assertion runs.
        try (WeldContainer container = weld.initialize()) {
            container.select(Caller.class).get().fireAll();
        }
        List<String> expected = new ArrayList<>();
        for (String phase : Arrays.asList("BeforeCreate", "AfterCreate", "BeforeUpdate", "AfterUpdate",
                "BeforeSave", "AfterSave", "BeforeDestroy", "AfterDestroy")) {
            expected.add(phase + " heard " + phase);
        }
        // An event that reached a wrong observer would add a mismatched entry, such as
        // "AfterCreate heard BeforeCreate", and the lists would differ.
        assertEquals(expected, heard);
    }
}
