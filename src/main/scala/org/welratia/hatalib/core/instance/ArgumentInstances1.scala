/*
 * Derives Argument instances for shapeless HLists and coproducts by recursing over their
 * structure, so that a product or sum converts to one ConvertedCategory[ConvertedElement] when
 * every component converts to that same result type. Each implicit in the trait only forwards its
 * evidence to a private builder in the companion object, which creates the anonymous Argument.
 * Products map every field and join the results with Plus, ending in PlusEmpty's empty at HNil.
 * Sums send the single present alternative to its own instance, and CNil also yields empty.
 * Because the trait extends ArgumentInstances2, its implicits win over that trait's when both
 * apply.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Argument
import org.welratia.hatalib.core.concept.ResultCategory
import org.welratia.hatalib.core.concept.ResultElement
import org.welratia.hatalib.core.syntax.ArgumentSyntax.ArgumentOps
import scalaz.@@
import scalaz.Plus
import scalaz.PlusEmpty
import scalaz.syntax.plus._
import shapeless.:+:
import shapeless.::
import shapeless.Coproduct
import shapeless.HList
import shapeless.HNil
import shapeless.Lazy
import shapeless.CNil
import shapeless.lazily

private[instance] trait ArgumentInstances1 extends Any with ArgumentInstances2 {
  /**
   * Applies only when the head and the whole tail yield the identical result type. The tagged
   * element and category evidence come first in the implicit list, so they fix ConvertedElement
   * and ConvertedCategory before Plus and the head and tail instances are searched. The head sits
   * behind Lazy so that a field whose type leads back to this HList does not make the implicit
   * search diverge.
   */
  implicit final def HConsArgument[
    ConvertingHead,
    ConvertingTail <: HList,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plus: Plus[ConvertedCategory],
    lazyHeadArgument: Lazy[Argument.Aux[ConvertingHead, ConvertedCategory[ConvertedElement]]],
    tailArguments: Argument.Aux[ConvertingTail, ConvertedCategory[ConvertedElement]]
  ): Argument.Aux[ConvertingHead :: ConvertingTail, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances1.HConsArgument[ConvertingHead, ConvertingTail, ConvertedElement, ConvertedCategory](
      argumentElement,
      argumentCategory,
      plus,
      lazyHeadArgument,
      tailArguments
    )
  /**
   * Closes the HList recursion. It needs PlusEmpty rather than Plus because it must supply the
   * empty value that every HCons chain finally appends to.
   */
  implicit final def HNilArgument[
    ExtendsHNil <: HNil,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory]
  ): Argument.Aux[ExtendsHNil, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances1.HNilArgument[ExtendsHNil, ConvertedElement, ConvertedCategory](
      argumentElement,
      argumentCategory,
      plusEmpty
    )
  /**
   * Unlike the HCons case, no Plus is needed: a coproduct value holds exactly one alternative, and
   * that alternative's result is passed through unchanged.
   */
  implicit final def CConsArgument[
    ConvertingHead,
    ConvertingTail <: Coproduct,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyHeadArgument: Lazy[Argument.Aux[ConvertingHead, ConvertedCategory[ConvertedElement]]],
    tailArguments: Argument.Aux[ConvertingTail, ConvertedCategory[ConvertedElement]]
  ): Argument.Aux[ConvertingHead :+: ConvertingTail, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances1.CConsArgument[ConvertingHead, ConvertingTail, ConvertedElement, ConvertedCategory](
      argumentElement,
      argumentCategory,
      lazyHeadArgument,
      tailArguments
    )
  /**
   * CNil has no values, so this instance only closes the coproduct recursion; PlusEmpty gives it a
   * Result to return.
   */
  implicit final def CNilArgument[
    ExtendsCNil <: CNil,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory]
  ): Argument.Aux[ExtendsCNil, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances1.CNilArgument[ExtendsCNil, ConvertedElement, ConvertedCategory](
      argumentElement,
      argumentCategory,
      plusEmpty
    )
}

// Implementations behind the implicit instances of the trait.
private object ArgumentInstances1 {
  final private def HConsArgument[
    ConvertingHead,
    ConvertingTail <: HList,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plus: Plus[ConvertedCategory],
    lazyHeadArgument: Lazy[Argument.Aux[ConvertingHead, ConvertedCategory[ConvertedElement]]],
    tailArguments: Argument.Aux[ConvertingTail, ConvertedCategory[ConvertedElement]]
  ): Argument.Aux[ConvertingHead :: ConvertingTail, ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingHead :: ConvertingTail] {
      type Result = ConvertedCategory[ConvertedElement]

      // Forced once when the instance is built, so every apply call reuses the same head instance
      // instead of unwrapping the Lazy each time.
      private[this] val headArgument = lazily(lazyHeadArgument)

      // Head and tail results are combined with Plus.
      override def apply(derived: => ConvertingHead :: ConvertingTail): Result = {
        // Read once, so the tail does not evaluate the whole HList again.
        val hlist = derived
        // The head result goes on the left of <+>. For a List category, x :: y :: HNil gives
        // arg(x) <+> (arg(y) <+> empty), which keeps field order. For an Option category, the
        // first non-empty field wins.
        hlist.head.argument(headArgument) <+> hlist.tail.argument(tailArguments)
      }
    }
  final private def HNilArgument[
    ExtendsHNil <: HNil,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory]
  ): Argument.Aux[ExtendsHNil, ConvertedCategory[ConvertedElement]] =
    new Argument[ExtendsHNil] {
      type Result = ConvertedCategory[ConvertedElement]

      override def apply(derived: => ExtendsHNil): Result =
        // The by-name value is never read. The result is the category's empty element, for example
        // an empty list when the category is List.
        PlusEmpty[ConvertedCategory].empty[ConvertedElement]
    }
  final private def CConsArgument[
    ConvertingHead,
    ConvertingTail <: Coproduct,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyHeadArgument: Lazy[Argument.Aux[ConvertingHead, ConvertedCategory[ConvertedElement]]],
    tailArguments: Argument.Aux[ConvertingTail, ConvertedCategory[ConvertedElement]]
  ): Argument.Aux[ConvertingHead :+: ConvertingTail, ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingHead :+: ConvertingTail] {
      type Result = ConvertedCategory[ConvertedElement]

      private[this] val headArgument = lazily(lazyHeadArgument)

      override def apply(derived: => ConvertingHead :+: ConvertingTail): Result =
        // eliminate applies the first function to an Inl and the second to an Inr. For A :+: B :+:
        // CNil, Inr(Inl(b)) goes to the tail instance, which then picks its own head for b, so
        // exactly one branch runs per value.
        derived.eliminate(_.argument(headArgument), _.argument(tailArguments))
    }
  final private def CNilArgument[
    ExtendsCNil <: CNil,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory]
  ): Argument.Aux[ExtendsCNil, ConvertedCategory[ConvertedElement]] =
    new Argument[ExtendsCNil] {
      type Result = ConvertedCategory[ConvertedElement]

      override def apply(derived: => ExtendsCNil): Result =
        // No CNil value exists to pass in, so this empty result only satisfies the type.
        PlusEmpty[ConvertedCategory].empty[ConvertedElement]
    }
}
