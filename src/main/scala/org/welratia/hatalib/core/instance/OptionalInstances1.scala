/*
 * Gives any `Optional` category the same `Optional` instance after it is tagged. Extraction runs
 * on the untagged value, and only a leftover container is tagged again. The public trait hands the
 * implicit on to a private builder in the companion object.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.syntax.TagSyntax._
import scala.language.higherKinds
import scalaz._
import scalaz.syntax.optional._
import scalaz.syntax.tag._

private[instance] trait OptionalInstances1 extends Any {
  implicit final def TaggedCategoryOptional[Category[_] : Optional, Tag]: Optional[λ[A => Category[A] @@ Tag]] =
    OptionalInstances1.TaggedCategoryOptional[Category, Tag]
}

private object OptionalInstances1 {
  final private def TaggedCategoryOptional[Category[_] : Optional, Tag]: Optional[λ[A => Category[A] @@ Tag]] =
    new Optional[λ[A => Category[A] @@ Tag]] {
      // Extracts from the untagged category and tags the remaining left side again
      override def pextract[Else, Then](derived: Category[Then] @@ Tag): (Category[Else] @@ Tag) \/ Then =
        // The swap/map/swap pair re-tags only the left side. A `-\/(empty)` from the inner
        // category comes back as a tagged `-\/`, and a `\/-(value)` passes through unchanged.
        derived.unwrap.pextract[Else].swap.map[Category[Else] @@ Tag](_.wrap).swap
    }
}
