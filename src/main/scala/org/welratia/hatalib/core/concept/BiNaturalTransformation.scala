/*
 * Summons an implicit scalaz binatural transformation ~~> between two-parameter type constructors.
 */
package org.welratia.hatalib.core.concept

object BiNaturalTransformation {
  import scalaz.~~>

  @inline final def apply[Source[_, _], Target[_, _]]
  (implicit base: Source ~~> Target)
  : Source ~~> Target =
    base
}
