/*
 * Adds to and from methods to any value, converting between a type and its shapeless labelled
 * representation, where field names are kept in the record type. The value is held as a thunk, so
 * it is computed only when to or from runs.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.syntax.GenericSyntax0.LabelledGenericOps
import shapeless._

/**
 * LabelledGenericOps takes precedence over the plain GenericOps in GenericSyntax1.
 */
private[syntax] trait GenericSyntax0 extends Any with GenericSyntax1
{
  /**
   * Each to or from call re-evaluates the by-name expression, so side effects repeat per call.
   */
  final implicit def LabelledGenericOps[Derived](derived: => Derived): LabelledGenericOps[Derived] = new LabelledGenericOps(() => derived)
}

private object GenericSyntax0 {

  final private[syntax] case class GenericOps[Derived](derived: () => Derived) {

    def to[Output](implicit base: Generic.Aux[Derived, Output]): Output = Generic[Derived].to(derived())

    def from[Output](implicit base: Generic.Aux[Output, Derived]): Output = Generic[Output].from(derived())
  }

  final private[syntax] case class LabelledGenericOps[Derived](derived: () => Derived) {

    /**
     * Output is fixed by the implicit LabelledGeneric.Aux found for Derived, so callers can omit
     * the type parameter.
     */
    def to[Output](implicit base: LabelledGeneric.Aux[Derived, Output]): Output = LabelledGeneric[Derived].to(derived())

    def from[Output](implicit base: LabelledGeneric.Aux[Output, Derived]): Output = LabelledGeneric[Output].from(derived())
  }
}
