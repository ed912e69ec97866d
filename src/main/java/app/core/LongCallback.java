/*
 * Single-method callback that receives one long value through onValue.
 */
package app.core;

public interface LongCallback {

    void onValue(long value);
}
