/*
 * Declares Run, a type class mapping a by-name Derived to a Result member, with summoners for
 * plain and scalaz-tagged instances.
 */
package org.welratia.hatalib.core.concept

import scalaz.@@

trait Run[Derived] extends Any {
  type Result

  def apply(derived: => Derived): Result
}

object Run {
  import scalaz.syntax.tag._

  final type Aux[Derived, Output] = Run[Derived]{type Result = Output}

  @inline final def apply[Derived, Output]
  (implicit base: Run.Aux[Derived, Output]): Run.Aux[Derived, Output] =
    base

  /**
   * Removes the tag, so callers get the plain Run.Aux.
   */
  @inline final def tagged[Derived, Output, Tag]
  (implicit base: Run.Aux[Derived, Output] @@ Tag): Run.Aux[Derived, Output] =
    base.unwrap
}
