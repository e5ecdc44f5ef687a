/*
 * Adds a field extension to any expression, which applies the Field.Aux instance that yields
 * Output for the expression's type.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Field

private[syntax] trait FieldSyntax0 extends Any {
  /**
   * The by-name argument is held as a thunk, so it is evaluated only when field is called, and
   * once for each call.
   */
  final implicit def FieldOps[Derived](derived: => Derived): FieldSyntax0.FieldOps[Derived] =
    new FieldSyntax0.FieldOps(() => derived)
}

private object FieldSyntax0 {
  final private[syntax] case class FieldOps[Derived](derived: () => Derived) {

    // ===============================================================================================================
    // Methods : Field
    // ===============================================================================================================

    def field[Output](implicit base: Field.Aux[Derived, Output]): Output = Field[Derived, Output].apply(derived())

  }
}
