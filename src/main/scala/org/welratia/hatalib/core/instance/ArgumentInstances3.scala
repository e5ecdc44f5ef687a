/*
 * Derives Argument instances for containers that have a scalaz Foldable or Bifoldable. Each
 * contained element is converted through its own Argument, and the per-element results are merged
 * into one ConvertedCategory[ConvertedElement]. The merge uses the monoid built from PlusEmpty, so
 * an empty container yields the category's empty value. The trait's implicits forward to private
 * builders in the companion object. Because the trait extends ArgumentInstances4, these container
 * instances win over that trait's when both apply to one type.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Argument
import org.welratia.hatalib.core.concept.ResultCategory
import org.welratia.hatalib.core.concept.ResultElement
import org.welratia.hatalib.core.syntax.ArgumentSyntax.ArgumentOps
import scalaz.@@
import scalaz.Bifoldable
import scalaz.Foldable
import scalaz.PlusEmpty
import scalaz.syntax.bifoldable._
import scalaz.syntax.foldable._
import shapeless.Lazy
import shapeless.lazily

import language.higherKinds

private trait ArgumentInstances3 extends Any with ArgumentInstances4 {
  /**
   * The element instance is behind Lazy so that an element type referring back to the container
   * type can still be derived. Every element must map to the same result type as the whole
   * container.
   */
  implicit final def FoldableArgument[
    ConvertingElement,
    ConvertingCategory[_]: Foldable,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory],
    lazyElementArgument: Lazy[Argument.Aux[ConvertingElement, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingCategory[ConvertingElement], ConvertedCategory[ConvertedElement]] =
    // No arguments are listed because the trait method's implicit parameters and Foldable context
    // bound are in scope and are picked up implicitly by the object method.
    ArgumentInstances3.FoldableArgument[ConvertingElement, ConvertingCategory, ConvertedElement, ConvertedCategory]
  /**
   * Two separate Lazy instances are needed because the left and right slots may hold different
   * types, yet both must produce the same result type.
   */
  implicit final def BifoldableArgument[
    ConvertingElement1,
    ConvertingElement2,
    ConvertingCategory[_, _]: Bifoldable,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory],
    lazyElement1Argument: Lazy[Argument.Aux[ConvertingElement1, ConvertedCategory[ConvertedElement]]],
    lazyElement2Argument: Lazy[Argument.Aux[ConvertingElement2, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingCategory[ConvertingElement1, ConvertingElement2], ConvertedCategory[ConvertedElement]] =
    ArgumentInstances3.BifoldableArgument[
      ConvertingElement1,
      ConvertingElement2,
      ConvertingCategory,
      ConvertedElement,
      ConvertedCategory
    ]
}

// Implementations behind the implicit instances of the trait.
private object ArgumentInstances3 {
  final private def FoldableArgument[
    ConvertingElement,
    ConvertingCategory[_]: Foldable,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory],
    lazyElementArgument: Lazy[Argument.Aux[ConvertingElement, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingCategory[ConvertingElement], ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingCategory[ConvertingElement]] {
      type Result = ConvertedCategory[ConvertedElement]

      private[this] val elementArgument = lazily(lazyElementArgument)
      // Built once per instance. Its zero is PlusEmpty's empty and its append is <+>, so folding
      // List(a, b) gives arg(a) <+> arg(b) up to associativity, and an empty list gives empty.
      private[this] val resultMonoid    = PlusEmpty[ConvertedCategory].monoid[ConvertedElement]

      override def apply(derived: => ConvertingCategory[ConvertingElement]): Result =
        // Elements are visited in the Foldable's order, which sets element order in a List-shaped
        // result.
        derived.foldMap(_.argument(elementArgument))(resultMonoid)
    }
  final private def BifoldableArgument[
    ConvertingElement1,
    ConvertingElement2,
    ConvertingCategory[_, _]: Bifoldable,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory],
    lazyElement1Argument: Lazy[Argument.Aux[ConvertingElement1, ConvertedCategory[ConvertedElement]]],
    lazyElement2Argument: Lazy[Argument.Aux[ConvertingElement2, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingCategory[ConvertingElement1, ConvertingElement2], ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingCategory[ConvertingElement1, ConvertingElement2]] {
      type Result = ConvertedCategory[ConvertedElement]

      private[this] val element1Argument = lazily(lazyElement1Argument)
      private[this] val element2Argument = lazily(lazyElement2Argument)
      private[this] val resultMonoid     = PlusEmpty[ConvertedCategory].monoid[ConvertedElement]

      override def apply(derived: => ConvertingCategory[ConvertingElement1, ConvertingElement2]): Result =
        // Left-slot values go to the first instance and right-slot values to the second. A
        // disjunction contributes one side only, while a pair contributes both, merged by the same
        // monoid.
        derived.bifoldMap(_.argument(element1Argument))(_.argument(element2Argument))(
          resultMonoid
        )
    }
}
