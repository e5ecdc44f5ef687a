/*
 * Adds an argument method to any value through an implicit conversion, and keeps that value
 * unevaluated until argument is called.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Argument

private[syntax] trait ArgumentSyntax0 extends Any {
  final implicit def ArgumentOps[Derived](derived: => Derived): ArgumentSyntax0.ArgumentOps[Derived] =
    // Eta-expanding the by-name parameter stores a thunk, so the conversion itself never evaluates
    // derived.
    new ArgumentSyntax0.ArgumentOps(derived _)
}

private object ArgumentSyntax0 {

  private[syntax] final case class ArgumentOps[Derived](derived: () => Derived) {
    def argument[Output](implicit base: Argument.Aux[Derived, Output]): Output = Argument(base)(derived())
  }

}
