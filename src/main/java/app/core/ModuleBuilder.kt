/*
 * Creates a Koin Module with the given override and autoload flags, runs the declaration block on
 * it, then returns it.
 */
package app.core

import org.koin.core.module.Module

fun createModule(definitionOverride: Boolean = false, isAutoload: Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    val module = Module(definitionOverride, isAutoload)
    moduleDeclaration(module)
    return module
}
