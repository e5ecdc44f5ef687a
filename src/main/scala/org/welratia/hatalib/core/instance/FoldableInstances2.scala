/*
 * Supplies a scalaz Foldable for any subtype of java.util.Enumeration, so that fold syntax works
 * on such values. The trait's implicit method forwards to a single private instance built in the
 * companion object.
 */
package org.welratia.hatalib.core.instance

import java.util

import scalaz.Foldable
import scalaz.syntax.foldable._

private trait FoldableInstances2 extends Any {
  implicit final def JavaEnumerationSubtypeFoldable[ExtendsEnumeration[Element] <: util.Enumeration[Element]]: Foldable[ExtendsEnumeration] =
    FoldableInstances2.JavaEnumerationSubtypeFoldable
}

private object FoldableInstances2 {
  // Copies the remaining elements of the enumeration into a list and folds that list.
  final private def JavaEnumerationSubtypeFoldable[ExtendsEnumeration[Element] <: util.Enumeration[Element]]
      : Foldable[ExtendsEnumeration] =
    new Foldable.FromFoldr[ExtendsEnumeration] {
      import FoldableInstances._

      override def foldRight[A, B](derived: ExtendsEnumeration[A], initial: => B)(folder: (A, => B) => B): B =
        // Collections.list drains the enumeration, so a second fold of the same value sees no
        // elements; for example, elements 1, 2, 3 folded with + from 0 give 6.
        util.Collections.list(derived).foldRight(initial)(folder)
    }
}
