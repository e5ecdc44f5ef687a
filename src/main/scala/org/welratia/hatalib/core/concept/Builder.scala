/*
 * Declares Builder, a type class from a by-name Derived to a Result member, with summoners for
 * plain and tagged instances.
 */
package org.welratia.hatalib.core.concept

import scalaz.@@

trait Builder[Derived] extends Any {
  type Result

  def apply(derived: => Derived): Result
}

object Builder {
  import scalaz.syntax.tag._

  final type Aux[Derived, Output] = Builder[Derived]{type Result = Output}

  @inline final def apply[Derived, Output]
  (implicit base: Builder.Aux[Derived, Output]): Builder.Aux[Derived, Output] =
    base

  /**
   * Looks up an instance wrapped in the given scalaz tag and unwraps it to the plain Aux type.
   */
  @inline final def tagged[Derived, Output, Tag]
  (implicit base: Builder.Aux[Derived, Output] @@ Tag): Builder.Aux[Derived, Output] =
    base.unwrap
}
