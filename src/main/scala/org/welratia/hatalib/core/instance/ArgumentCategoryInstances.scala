/*
 * Supplies implicit ResultCategory marker instances for Scala and scalaz container types, each
 * tagged with Argument.type through scalaz's @@. Implicit search for a ResultCategory[F] @@
 * Argument.type therefore finds only these values. Each instance is an empty anonymous subclass,
 * so it carries nothing beyond its type, and callers bring the instances into scope by importing
 * from the companion object.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.{Argument, ResultCategory}

import scalaz._

/**
 * Being sealed and package-private means only this file can mix in the trait, so the vals are
 * reached through the object below.
 */
sealed private[instance] trait ArgumentCategoryInstances {
  /**
   * Tag infers its tag type from the expected type, so the explicit annotation is what attaches
   * Argument.type. The tag is a type-level cast with no wrapper at runtime.
   */
  final implicit val VectorArgumentCategory: ResultCategory[Vector] @@ Argument.type             = Tag(new ResultCategory[Vector] {})
  final implicit val ListArgumentCategory: ResultCategory[List] @@ Argument.type                 = Tag(new ResultCategory[List] {})
  final implicit val StreamArgumentCategory: ResultCategory[Stream] @@ Argument.type             = Tag(new ResultCategory[Stream] {})
  final implicit val OptionArgumentCategory: ResultCategory[Option] @@ Argument.type             = Tag(new ResultCategory[Option] {})
  final implicit val IListArgumentCategory: ResultCategory[IList] @@ Argument.type               = Tag(new ResultCategory[IList] {})
  final implicit val IndSeqArgumentCategory: ResultCategory[IndSeq] @@ Argument.type             = Tag(new ResultCategory[IndSeq] {})
  final implicit val DequeueArgumentCategory: ResultCategory[Dequeue] @@ Argument.type           = Tag(new ResultCategory[Dequeue] {})
  final implicit val DListArgumentCategory: ResultCategory[DList] @@ Argument.type               = Tag(new ResultCategory[DList] {})
  final implicit val NonEmptyListArgumentCategory: ResultCategory[NonEmptyList] @@ Argument.type = Tag(new ResultCategory[NonEmptyList] {})
  final implicit val CorecursiveListArgumentCategory: ResultCategory[CorecursiveList] @@ Argument.type =
    Tag(new ResultCategory[CorecursiveList] {})
  final implicit val EphemeralStreamArgumentCategory: ResultCategory[EphemeralStream] @@ Argument.type = Tag(new ResultCategory[EphemeralStream] {})
  /**
   * Id.Id is the identity type, so a plain unwrapped value also counts as a category.
   */
  final implicit val IdArgumentCategory: ResultCategory[Id.Id] @@ Argument.type                       = Tag(new ResultCategory[Id.Id] {})
  final implicit val MaybeArgumentCategory: ResultCategory[Maybe] @@ Argument.type                     = Tag(new ResultCategory[Maybe] {})
  final implicit val LazyOptionArgumentCategory: ResultCategory[LazyOption] @@ Argument.type           = Tag(new ResultCategory[LazyOption] {})
}

object ArgumentCategoryInstances extends ArgumentCategoryInstances
