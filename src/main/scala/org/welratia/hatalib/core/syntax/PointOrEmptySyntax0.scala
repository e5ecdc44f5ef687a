/*
 * Adds a pointOrEmpty method to any expression by implicit conversion; the expression is kept
 * unevaluated and is only evaluated when pointOrEmpty is called, with the implicitly found
 * PointOrEmpty instance.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.PointOrEmpty

private[syntax] trait PointOrEmptySyntax0 extends Any {

  implicit final def PointOrEmptyOps[Derived](derived: => Derived): PointOrEmptySyntax0.PointOrEmptyOps[Derived] =
    PointOrEmptySyntax0.PointOrEmptyOps(() => derived)
}

private object PointOrEmptySyntax0 {

  private[syntax] final case class PointOrEmptyOps[Derived](derived: () => Derived) {

    def pointOrEmpty[Output](implicit base: PointOrEmpty.Aux[Derived, Output]): Output =
      PointOrEmpty(base)(derived())
  }
}
