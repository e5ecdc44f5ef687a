/*
 * Declares PointOrEmpty, a type class mapping a by-name Derived to a Result member, with an Aux
 * alias and a summoner that fixes Output.
 */
package org.welratia.hatalib.core.concept

trait PointOrEmpty[Derived] extends Any {
  type Result

  def apply(derived: => Derived): Result
}

object PointOrEmpty {
  final type Aux[Derived, Output] = PointOrEmpty[Derived]{type Result = Output}

  @inline final def apply[Derived, Output]
  (implicit base: PointOrEmpty.Aux[Derived, Output]): PointOrEmpty.Aux[Derived, Output] =
    base
}
