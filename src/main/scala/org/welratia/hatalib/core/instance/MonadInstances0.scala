/*
 * Gives a Category value tagged with Tag a Monad by unwrapping to the plain Category, using
 * Category's own Monad, and tagging the result again.
 */
package org.welratia.hatalib.core.instance

import scalaz.{Monad, @@}
import scalaz.syntax.applicative._
import scalaz.syntax.bind._
import scalaz.syntax.tag._
import org.welratia.hatalib.core.syntax.TagSyntax._

private[instance] trait MonadInstances0 extends Any {
  /**
   * Each implicit lookup calls the private companion method, which builds a new instance from the
   * Category monad in scope.
   */
  implicit final def TaggedCategoryMonad[Category[_]: Monad, Tag]: Monad[Lambda[`Element` => Category[Element] @@ Tag]] =
    MonadInstances0.TaggedCategoryMonad[Category, Tag]
}

private object MonadInstances0 {
  // Lifts the monad of the underlying category through the tag.
  private final def TaggedCategoryMonad[Category[_]: Monad, Tag]: Monad[Lambda[`Element` => Category[Element] @@ Tag]] =
    new Monad[Lambda[`Element` => Category[Element] @@ Tag]] {
      override def point[Element](element: => Element): Category[Element] @@ Tag =
        element.pure[Category].wrap[Tag]

      override def bind[Source, Target](derived: Category[Source] @@ Tag)(arrow: Source => Category[Target] @@ Tag): Category[Target] @@ Tag =
        // Each arrow result is unwrapped so flatMap sees plain Category values, and the tag is put
        // back once at the end.
        derived.unwrap.flatMap(arrow(_).unwrap).wrap[Tag]
    }
}
