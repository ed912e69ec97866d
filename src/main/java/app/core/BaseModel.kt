/*
 * Declares an empty open base class that other models can extend.
 */
package app.core

open class BaseModel
