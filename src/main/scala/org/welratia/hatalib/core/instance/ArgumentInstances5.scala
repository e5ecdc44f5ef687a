/*
 * Derives an Argument for any type that shapeless can map to a generic representation, as long as
 * that representation already has an Argument whose result has the shape
 * ConvertedCategory[ConvertedElement]. The trait's implicit method is what implicit search finds,
 * and it passes its evidence to the private companion, which builds the instance.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Argument
import org.welratia.hatalib.core.concept.ResultCategory
import org.welratia.hatalib.core.concept.ResultElement
import org.welratia.hatalib.core.syntax.ArgumentSyntax._
import org.welratia.hatalib.core.syntax.GenericSyntax.GenericOps
import scalaz.@@
import shapeless.Generic
import shapeless.Lazy
import shapeless.lazily

private trait ArgumentInstances5 extends Any {
  /**
   * This resolves only when tagged ResultElement and ResultCategory evidence exist for the
   * result's element and category. Those tags limit which results this derivation can produce.
   * Lazy lets recursive representations resolve without the search diverging.
   */
  final implicit def GenericArgument[ConvertingFrom, ConvertingTo, ConvertedElement, ConvertedCategory[_]](
      implicit argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
      argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
      productGeneric: Generic.Aux[ConvertingFrom, ConvertingTo],
      lazyToArgument: Lazy[Argument.Aux[ConvertingTo, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingFrom, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances5.GenericArgument[ConvertingFrom, ConvertingTo, ConvertedElement, ConvertedCategory](
      argumentElement,
      argumentCategory,
      productGeneric,
      lazyToArgument
    )
}

private object ArgumentInstances5 {
  // Converts the value to its generic representation, then delegates to that representation's Argument.
  private final def GenericArgument[ConvertingFrom, ConvertingTo, ConvertedElement, ConvertedCategory[_]](
      implicit argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
      argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
      productGeneric: Generic.Aux[ConvertingFrom, ConvertingTo],
      lazyToArgument: Lazy[Argument.Aux[ConvertingTo, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingFrom, ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingFrom] {
      override type Result = ConvertedCategory[ConvertedElement]

      // The Lazy evidence is forced once, when the instance is built, and not again on each apply
      // call.
      private[this] val toArgument: Argument.Aux[ConvertingTo, ConvertedCategory[ConvertedElement]] = lazily(lazyToArgument)

      override def apply(derived: => ConvertingFrom): Result = {
        // The by-name value is evaluated during the conversion, and the representation's Argument
        // result is returned unchanged.
        derived.to(productGeneric).argument(toArgument)
      }
    }
}
