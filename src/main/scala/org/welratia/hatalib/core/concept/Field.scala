/*
 * Declares Field, a type class mapping a by-name Derived to a Result member, with an Aux alias and
 * a summoner that fixes Output.
 */
package org.welratia.hatalib.core.concept

trait Field[Derived] extends Any {
  type Result

  def apply(derived: => Derived): Result
}

object Field {
  final type Aux[Derived, Output] = Field[Derived]{type Result = Output}

  @inline final def apply[Derived, Output]
  (implicit base: Field.Aux[Derived, Output]): Field.Aux[Derived, Output] =
    base
}
