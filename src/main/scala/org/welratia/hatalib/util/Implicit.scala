/*
 * Gathers hatalib core and argparse members, scalaz functor, bind and optional syntax, and
 * shapeless tuple and record syntax into one trait, so one wildcard import brings them all into
 * scope.
 */
package org.welratia.hatalib.util

import shapeless.HList

import scalaz.syntax.{ToBindOps, ToFunctorOps, ToOptionalOps}

private[util] trait Implicit
    extends org.welratia.hatalib.core.All
    with org.welratia.hatalib.argparse.All
    with ToFunctorOps
    with ToBindOps
    with ToOptionalOps {
  /**
   * The IsTuple evidence limits this conversion to tuple types, so other Product values such as
   * case classes get no tuple syntax from it.
   */
  final implicit def productTupleOps[Derived <: Product](derived: Derived)(implicit isTuple: shapeless.IsTuple[Derived]) =
    shapeless.syntax.std.tuple.productTupleOps(derived)

  /**
   * Gives any HList shapeless record syntax.
   */
  final implicit def recordOps[Derived <: HList](derived: Derived) = shapeless.record.recordOps(derived)
}

/**
 * The one import a user needs: import org.welratia.hatalib.util.Implicit._
 */
object Implicit extends Implicit
