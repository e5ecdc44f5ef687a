/*
 * Supplies marker evidence, tagged with `PointOrEmpty.type`, that a category may hold a single
 * point or be empty. Such evidence is what `PointOrEmptyInstances0` requires before it builds a
 * `PointOrEmpty`. The instances here are Iterable subtypes, `Option`, `Maybe` and `LazyOption`.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.PointOrEmpty
import org.welratia.hatalib.core.concept.ResultCategory
import scalaz._

sealed private[instance] trait PointOrEmptyCategoryInstances {
  /**
   * This is a `def` because it takes a type parameter, so each lookup builds a new empty
   * `ResultCategory`. It matches any collection type constructor that extends `Iterable`.
   */
  implicit final def IterablePointOrEmptyCategory[ExtendsIterable[Element] <: Iterable[Element]]: ResultCategory[ExtendsIterable] @@ PointOrEmpty.type =
    Tag {
      new ResultCategory[ExtendsIterable]{}
    }

  implicit final val OptionPointOrEmptyCategory: ResultCategory[Option] @@ PointOrEmpty.type =
    Tag {
      new ResultCategory[Option]{}
    }

  implicit final val MaybePointOrEmptyCategory: ResultCategory[Maybe] @@ PointOrEmpty.type =
    Tag {
      new ResultCategory[Maybe]{}
    }

  implicit final val LazyOptionPointOrEmptyCategory: ResultCategory[LazyOption] @@ PointOrEmpty.type =
    Tag {
      new ResultCategory[LazyOption]{}
    }
}

object PointOrEmptyCategoryInstances extends PointOrEmptyCategoryInstances
