/*
 * Exposes scalaz Foldable instances as implicit values for Vector, List, Set, Stream, Option,
 * Function0 and Array. All but Array reuse scalaz's own instances; Array gets one built here from
 * a right fold.
 */
package org.welratia.hatalib.core.instance

import scalaz.Foldable
import scalaz.std.`function`.function0Instance
import scalaz.std.`option`.optionInstance
import scalaz.std.list.listInstance
import scalaz.std.`set`.setInstance
import scalaz.std.`stream`.streamInstance
import scalaz.std.vector.vectorInstance

/**
 * As a subtype of FoldableInstances1, these implicits are preferred over any of equal type found
 * there during implicit resolution.
 */
private[instance] trait FoldableInstances0
    extends FoldableInstances1 {

  implicit final val ArrayFoldable: Foldable[Array] =
    FoldableInstances0.ArrayFoldable

  implicit final val VectorFoldable: Foldable[Vector] = vectorInstance

  implicit final val ListFoldable: Foldable[List] = listInstance

  implicit final val SetFoldable: Foldable[Set] = setInstance

  implicit final val StreamFoldable: Foldable[Stream] = streamInstance

  implicit final val OptionFoldable: Foldable[Option] = optionInstance

  implicit final val Function0Foldable: Foldable[Function0] = function0Instance
}

private object FoldableInstances0 {

  final private val ArrayFoldable: Foldable[Array] =
    // FromFoldr derives the other Foldable operations from foldRight alone.
    new Foldable.FromFoldr[Array] {
      // The initial value is evaluated eagerly before folding the array.
      override def foldRight[Element, Result](
          derived: Array[Element],
          initial: => Result)(
          folder: (Element, => Result) => Result): Result =
        // Array.foldRight is strict, so each accumulated result is computed before folder receives
        // it; a folder that ignores its second argument still walks the whole array.
        derived.foldRight(initial)(folder(_, _))
    }
}
