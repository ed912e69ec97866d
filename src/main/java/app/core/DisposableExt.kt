/*
 * Adds a disposable to a composite and returns it unchanged, so calls can be chained.
 */
package app.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
