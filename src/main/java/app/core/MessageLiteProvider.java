/*
 * Interface for objects that return a MessageLite through one method.
 */
package app.core;

public interface MessageLiteProvider {

  MessageLite getMessageLite();

}
