/*
 * Lets scalaz `Unapply` find a type class over the element nested inside the left type argument of
 * a two-parameter type.
 */
package org.welratia.hatalib.core.instance

import scala.language.higherKinds
import scalaz.{Leibniz, Unapply}
import scalaz.Leibniz.===

trait UnapplyInstances extends Any {
  /**
   * For example, `List[Int] \/ String` unapplies to `M[α] = List[α] \/ String` with `A = Int`,
   * when an instance of `Base` for that `M` exists.
   */
  implicit final def LeftWrappedKind2Unapply[Base[_[_]], Derived[_, _], Category[_], Element1, Element2](implicit applier: Base[λ[α => Derived[Category[α], Element2]]]): Unapply[Base, Derived[Category[Element1], Element2]] {type M[α] = Derived[Category[α], Element2]; type A = Element1} =
    new Unapply[Base, Derived[Category[Element1], Element2]] {
      override type M[α] = Derived[Category[α], Element2]
      override type A = Element1

      override def TC: Base[M]                                           = applier
      // `refl` suffices because `M[A]` expands to exactly the input type.
      override def leibniz: Derived[Category[Element1], Element2] === M[A] = Leibniz.refl
    }
}

object UnapplyInstances extends UnapplyInstances
