/*
 * Converts a Foldable1 container by running each element through its own Argument instance and
 * merging the per-element results with the target category's Plus. The trait exposes the implicit
 * and forwards to a private object that builds the instance. The element instance arrives as Lazy,
 * so derivation can recurse into nested element types.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Argument
import org.welratia.hatalib.core.concept.ResultCategory
import org.welratia.hatalib.core.concept.ResultElement
import org.welratia.hatalib.core.syntax.ArgumentSyntax.ArgumentOps
import scalaz.@@
import scalaz.Foldable1
import scalaz.Plus
import scalaz.syntax.foldable1._
import shapeless.Lazy
import shapeless.lazily

import language.higherKinds

/**
 * Ranked above ArgumentInstances3, so a Foldable1 structure uses this instance, which needs only
 * Plus. FoldableArgument would also demand PlusEmpty.
 */
private trait ArgumentInstances2 extends Any with ArgumentInstances3 {
  implicit final def Foldable1Argument[
    ConvertingElement,
    ConvertingCategory[_]: Foldable1,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plus: Plus[ConvertedCategory],
    lazyElementArgument: Lazy[Argument.Aux[ConvertingElement, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingCategory[ConvertingElement], ConvertedCategory[ConvertedElement]] =
    // No arguments are passed explicitly: the Foldable1 context bound and the implicit parameters
    // above are in scope and are picked up again by the object's method.
    ArgumentInstances2.Foldable1Argument[ConvertingElement, ConvertingCategory, ConvertedElement, ConvertedCategory]
}

// Implementation behind the implicit instance of the trait.
private object ArgumentInstances2 {
  final private def Foldable1Argument[
    ConvertingElement,
    ConvertingCategory[_]: Foldable1,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plus: Plus[ConvertedCategory],
    lazyElementArgument: Lazy[Argument.Aux[ConvertingElement, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingCategory[ConvertingElement], ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingCategory[ConvertingElement]] {
      type Result = ConvertedCategory[ConvertedElement]

      // Forcing the Lazy here means every apply reuses the same element instance.
      private[this] val elementArgument = lazily(lazyElementArgument)
      // Plus yields only a semigroup, which combines two results with <+> but has no identity
      // value.
      private[this] val resultSemigroup = Plus[ConvertedCategory].semigroup[ConvertedElement]

      // The by-name value appears once in the body, so it is evaluated once per call.
      override def apply(derived: => ConvertingCategory[ConvertingElement]): Result =
        // foldMap1 works on non-empty structures, so no empty value is needed. NonEmptyList(a, b)
        // gives f(a) <+> f(b).
        derived.foldMap1(_.argument(elementArgument))(resultSemigroup)
    }
}
