/*
 * Declares a six-parameter function type on FunctionBase with no extra members.
 */
package app.core

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : FunctionBase<R>
