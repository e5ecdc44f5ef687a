/*
 * Lets any expression be piped into a function that takes its argument by name, so the expression
 * stays unevaluated until that function uses it.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.syntax.LazyIdSyntax0.LazyIdOps

private[syntax] trait LazyIdSyntax0 extends Any {

  /**
   * The argument is stored as a thunk, and every use inside the arrow re-runs the original
   * expression.
   */
  final implicit def LazyIdOps[Derived](derived: => Derived): LazyIdOps[Derived] = new LazyIdOps(() => derived)
}

private object LazyIdSyntax0 {

  final private[syntax] case class LazyIdOps[Derived](derived: () => Derived) {

    def |>>[Output](arrow: (=> Derived) => Output): Output = this lazyInto arrow

    // Hands the value to the arrow without evaluating it first.
    def lazyInto[Output](arrow: (=> Derived) => Output): Output = arrow(derived())
  }
}
