/*
 * Builds a `PointOrEmpty` for any category that has both the tagged `ResultCategory` evidence and
 * an `ApplicativePlus`. Its `apply` turns a value into the category's point or into its empty
 * value. The public trait hands the implicit on to the private builder in the companion object.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.PointOrEmpty
import org.welratia.hatalib.core.concept.ResultCategory
import scala.language.higherKinds
import scalaz._
import scalaz.syntax.id._

private[instance] trait PointOrEmptyInstances0 extends Any {
  /**
   * Both implicits must resolve, for example an `Option` category with the marker from
   * `PointOrEmptyCategoryInstances`. The tag filters which categories qualify.
   */
  implicit final def ApplicativePlusPointOrEmpty[Derived, Category[_]](implicit pointOrEmptyCategory: ResultCategory[Category] @@ PointOrEmpty.type, applicativePlus: ApplicativePlus[Category]): PointOrEmpty.Aux[Derived, Category[Derived]] =
    PointOrEmptyInstances0.ApplicativePlusPointOrEmpty[Derived, Category]
}

private object PointOrEmptyInstances0 {
  final private def ApplicativePlusPointOrEmpty[Derived, Category[_]](implicit pointOrEmptyCategory: ResultCategory[Category] @@ PointOrEmpty.type, applicativePlus: ApplicativePlus[Category]): PointOrEmpty.Aux[Derived, Category[Derived]] =
    new PointOrEmpty[Derived] {
      override type Result = Category[Derived]
      // A null value becomes the empty category, any other value is pointed
      override def apply(derived: => Derived): Category[Derived] =
        // `visit` uses the partial function where it matches and otherwise points the value. For
        // `Option`, `apply(null)` gives `None` and `apply(3)` gives `Some(3)`. The by-name
        // argument is forced here.
        derived.visit[Category] {
          case null => PlusEmpty[Category].empty
        }
    }
}
