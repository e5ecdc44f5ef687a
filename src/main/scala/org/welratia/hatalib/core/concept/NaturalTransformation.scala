/*
 * Summons an implicit scalaz natural transformation ~> between one-parameter type constructors.
 */
package org.welratia.hatalib.core.concept

object NaturalTransformation {
  import scalaz.~>

  @inline final def apply[Source[_], Target[_]]
  (implicit base: Source ~> Target): Source ~> Target =
    base
}
