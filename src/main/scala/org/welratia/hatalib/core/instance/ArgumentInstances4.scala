/*
 * Supplies the leaf Argument instance. A single value is turned into one element by a Converter
 * tagged with Argument.type, then wrapped in the result category with Applicative's pure. The
 * trait's implicit forwards its evidence to a private builder in the companion object. Because the
 * trait extends ArgumentInstances5, this instance wins over that trait's when both apply.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Argument
import org.welratia.hatalib.core.concept.Converter
import org.welratia.hatalib.core.concept.ResultCategory
import org.welratia.hatalib.core.concept.ResultElement
import org.welratia.hatalib.core.syntax.ConverterSyntax.TaggedConverterOps
import scalaz.@@
import scalaz.Applicative
import scalaz.syntax.applicative._

import language.higherKinds

private trait ArgumentInstances4 extends Any with ArgumentInstances5 {
  /**
   * Only a converter tagged @@ Argument.type matches this parameter; an untagged Converter.Aux of
   * the same types is not picked up.
   */
  implicit final def ConvertibleArgument[
    ConvertingArgument,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    applicative: Applicative[ConvertedCategory],
    elementConverter: Converter.Aux[ConvertingArgument, ConvertedElement] @@ Argument.type
  ): Argument.Aux[ConvertingArgument, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances4.ConvertibleArgument[ConvertingArgument, ConvertedElement, ConvertedCategory](
      argumentElement,
      argumentCategory,
      applicative,
      elementConverter
    )
}

// Implementation behind the implicit instance of the trait.
private object ArgumentInstances4 {
  final private def ConvertibleArgument[
    ConvertingArgument,
    ConvertedElement,
    ConvertedCategory[_]
  ](implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    applicative: Applicative[ConvertedCategory],
    elementConverter: Converter.Aux[ConvertingArgument, ConvertedElement] @@ Argument.type
  ): Argument.Aux[ConvertingArgument, ConvertedCategory[ConvertedElement]] =
    new Argument[ConvertingArgument] {
      type Result = ConvertedCategory[ConvertedElement]

      // The converted element is lifted into the result category.
      override def apply(derived: => ConvertingArgument): Result =
        // With List as the category, a converted element e becomes List(e); with Option it becomes
        // Some(e).
        derived.convert(elementConverter).pure[ConvertedCategory]
    }
}
