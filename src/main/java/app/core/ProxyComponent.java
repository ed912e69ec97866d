/*
 * Adds nothing to BaseComponent; it only gives that base a concrete type that can be instantiated.
 */
package app.core;

public class ProxyComponent extends BaseComponent {
}
