/*
 * Reports two boolean states of an implementer: enabled and active.
 */
package app.core;

public interface StatusCheck {
    boolean isEnabled();
    boolean isActive();
}
