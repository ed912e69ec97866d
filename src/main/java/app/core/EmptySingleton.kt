package app.core

/**
 * Singleton without state.
 */
object EmptySingleton
