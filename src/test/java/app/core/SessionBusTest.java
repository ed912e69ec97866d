/*
 * Checks that MemoryCache hands each posted event to the subscriber methods whose parameter type
 * matches it and are marked with either annotation. It also checks that registering twice does not
 * double delivery and that unregistering stops it.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SessionBusTest extends AppTest {

    /**
     * Collects what its handlers receive. onText and onNumber carry different annotations and both
     * must be called, while onAnything has none and must never add its marker.
     */
    public static class Screen {
        final List<Object> received = new ArrayList<>();

        @RuntimeMethodAnnotation
        public void onText(String text) {
            received.add(text);
        }

        @org.greenrobot.eventbus.Subscribe
        public void onNumber(Integer number) {
            received.add(number);
        }

        public void onAnything(Object event) {
            received.add("not a handler");
        }
    }

    @Test
    public void deliversEachEventToTheHandlersOfItsType() {
        MemoryCache bus = new MemoryCache();
        Screen screen = new Screen();
        bus.register(screen);
        // Registering the same object twice must still give one delivery per event.
        bus.register(screen);

        bus.post("login");
        bus.post(7);
        // A Double matches neither handler, and onAnything would take it if unannotated methods
        // were dispatched, so the list must hold exactly the string and the integer.
        bus.post(2.5);

        assertEquals(java.util.Arrays.<Object>asList("login", 7), screen.received);
    }

    @Test
    public void unregisteredObjectsGetNothing() {
        MemoryCache bus = new MemoryCache();
        Screen screen = new Screen();
        bus.register(screen);
        bus.unregister(screen);

        bus.post("login");

        assertEquals(0, screen.received.size());
    }
}
