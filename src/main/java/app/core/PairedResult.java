/*
 * Empty abstract base typed by two ApiResult subtypes; it declares no members.
 */
package app.core;

public abstract class PairedResult<R extends ApiResult, S extends ApiResult> {}
