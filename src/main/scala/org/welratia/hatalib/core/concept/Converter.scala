/*
 * Declares Converter, a type class from a by-name Derived to a Result member, with summoners for
 * any, same-type and tagged instances.
 */
package org.welratia.hatalib.core.concept

import scalaz.@@

trait Converter[Derived] extends Any {
  type Result

  def apply(derived: => Derived): Result
}

object Converter {
  import scalaz.syntax.tag._

  final type Aux[Derived, Output] = Converter[Derived]{type Result = Output}
  /**
   * Fixes Result to Derived, so Identity[Int] is Converter.Aux[Int, Int].
   */
  final type Identity[Derived] = Aux[Derived, Derived]

  @inline final def apply[Derived, Output]
  (implicit base: Converter.Aux[Derived, Output]): Converter.Aux[Derived, Output] =
    base

  @inline final def identity[Derived]
  (implicit base: Converter.Identity[Derived]): Converter.Identity[Derived] =
    base

  /**
   * Unwraps a tagged instance, such as the Argument.type ones, to its plain Aux type.
   */
  @inline final def tagged[Derived, Output, Tag]
  (implicit base: Converter.Aux[Derived, Output] @@ Tag): Converter.Aux[Derived, Output] =
    base.unwrap
}
