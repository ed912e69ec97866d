/*
 * Open, empty subclass of ConfigBase; because it is open, it can itself be subclassed.
 */
package app.core

open class BaseConfig : ConfigBase()
