/*
 * Adapts a two-argument Kotlin function to RxJava's Func2 by forwarding each call to it.
 */
package unnamed

import rx.functions.Func2

class Func2Adapter<T1, T2, R>(private val function: (T1, T2) -> R) : Func2<T1, T2, R> {
    override fun call(t1: T1, t2: T2): R = function.invoke(t1, t2)
}
