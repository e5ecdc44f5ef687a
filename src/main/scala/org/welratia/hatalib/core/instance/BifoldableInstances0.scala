/*
 * Provides scalaz Bifoldable instances for any Iterable or ParIterable subtype whose elements are
 * pairs, with the first component as the left side and the second as the right. The implicit
 * methods in the trait hand off to private builders in the companion object, which define only
 * bifoldMap through FromBifoldMap. Because the trait extends BifoldableInstances1, these implicits
 * take priority over the ones it inherits.
 */
package org.welratia.hatalib.core.instance

import scala.collection.parallel.ParIterable
import scalaz.{Bifoldable, Monoid}
import scalaz.std.iterable.iterableSubtypeFoldable
import scalaz.syntax.foldable.ToFoldableOps
import scalaz.syntax.semigroup.ToSemigroupOps
import scalaz.syntax.std.tuple.ToTuple2Ops

private[instance] trait BifoldableInstances0 extends BifoldableInstances1 {
  implicit final def PairIterableSubtypeBifoldable[ExtendsIterable[Element1, Element2] <: Iterable[(Element1, Element2)]]: Bifoldable[ExtendsIterable] =
    BifoldableInstances0.PairIterableSubtypeBifoldable

  implicit final def PairParIterableSubtypeBifoldable[ExtendsParIterable[Element1, Element2] <: ParIterable[(Element1, Element2)]]: Bifoldable[ExtendsParIterable] =
    BifoldableInstances0.PairParIterableSubtypeBifoldable
}

private object BifoldableInstances0 {
  // Maps both elements of every pair and combines the two results with the monoid.
  final private def PairIterableSubtypeBifoldable[ExtendsIterable[Element1, Element2] <: Iterable[(Element1, Element2)]]: Bifoldable[ExtendsIterable] = {
    new Bifoldable.FromBifoldMap[ExtendsIterable] {
      override def bifoldMap[A, B, M: Monoid](derived: ExtendsIterable[A, B])(arrow1: A => M)(arrow2: B => M): M = {
        // Each pair yields left then right combined, and foldMap joins the pairs starting from the
        // monoid's zero, so an empty collection gives zero. Example with Int addition, identity
        // and string length: (1,"a"),(2,"bb") gives (1+1)+(2+2)=6.
        derived.toSeq.foldMap(_.mapElements(arrow1, arrow2).fold(_ |+| _))
      }
    }
  }

  // Same as above, folding the parallel collection with the parallel Foldable instance.
  final private def PairParIterableSubtypeBifoldable[ExtendsParIterable[Element1, Element2] <: ParIterable[(Element1, Element2)]]: Bifoldable[ExtendsParIterable] = {
    import FoldableInstances.ParIterableSubtypeFoldable

    new Bifoldable.FromBifoldMap[ExtendsParIterable] {
      override def bifoldMap[A, B, M: Monoid](derived: ExtendsParIterable[A, B])(arrow1: A => M)(arrow2: B => M): M = {
        // The imported instance is the one that supplies the Foldable this foldMap needs for the
        // sequence of a parallel collection.
        derived.toSeq.foldMap(_.mapElements(arrow1, arrow2).fold(_ |+| _))
      }
    }
  }
}
