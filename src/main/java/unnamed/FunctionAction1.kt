/*
 * Adapts a Kotlin function to RxJava's Action1 callback, calling it with each value and discarding
 * its result.
 */
package unnamed

import rx.functions.Action1

class FunctionAction1 : Action1<Any?> {

    private val function: Function1<Any?, Any?>

    constructor(function: Function1<Any?, Any?>) : super() {
        this.function = function
    }

    override fun call(t: Any?) {
        this.function.invoke(t)
    }
}
