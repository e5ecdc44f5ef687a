/*
 * Builds Argument instances that turn Unit, durations, labelled record fields and one-element
 * HLists into a ConvertedCategory of ConvertedElement. The public trait's implicit methods only
 * forward to private builders in the companion object, so implicit search sees the signatures
 * while construction stays in one place. Each builder except the Unit one hands its value to
 * another Argument found through shapeless Lazy, so recursive or mutually dependent derivations
 * can resolve. The ResultElement and ResultCategory evidence tagged with Argument.type limits
 * these instances to element and category types that carry it.
 */
package org.welratia.hatalib.core.instance

import java.util.concurrent.TimeUnit

import scala.concurrent.duration.{Duration, FiniteDuration, durationToPair}
import scala.language.higherKinds

import org.welratia.hatalib.core.concept.{Argument, ResultCategory, ResultElement}
import org.welratia.hatalib.core.instance.ConverterInstances.FieldTypeToTuple2Converter
import org.welratia.hatalib.core.syntax.ArgumentSyntax._
import org.welratia.hatalib.core.syntax.ConverterSyntax.ConverterOps

import scalaz.{@@, PlusEmpty}

import shapeless.labelled.FieldType
import shapeless.{::, HNil, Lazy, Witness, lazily}

/**
 * Extending ArgumentInstances1 gives these instances higher implicit priority than any inherited
 * from it, so they win when both match a type; extending Any keeps the trait universal.
 */
private[instance] trait ArgumentInstances0 extends Any with ArgumentInstances1 {
  /**
   * PlusEmpty is needed because Unit carries no data and maps to the category's empty value.
   */
  final implicit def UnitArgument[ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory]
  ): Argument.Aux[Unit, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances0.UnitArgument[ConvertedElement, ConvertedCategory]

  final implicit def DurationArgument[ExtendsDuration <: Duration, ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyStringArgument: Lazy[Argument.Aux[String, ConvertedCategory[ConvertedElement]]],
    lazyPairArgument: Lazy[Argument.Aux[(Long, TimeUnit), ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ExtendsDuration, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances0.DurationArgument[ExtendsDuration, ConvertedElement, ConvertedCategory]

  final implicit def FieldTypeArgument[ConvertingKey: Witness.Aux, ConvertingValue, ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyPairArgument: Lazy[Argument.Aux[(ConvertingKey, ConvertingValue), ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[FieldType[ConvertingKey, ConvertingValue], ConvertedCategory[ConvertedElement]] =
    ArgumentInstances0.FieldTypeArgument[ConvertingKey, ConvertingValue, ConvertedElement, ConvertedCategory]

  final implicit def HCons1Argument[ConvertingElement, ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyArgument: Lazy[Argument.Aux[ConvertingElement, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingElement :: HNil, ConvertedCategory[ConvertedElement]] =
    ArgumentInstances0.HCons1Argument[ConvertingElement, ConvertedElement, ConvertedCategory]
}

/**
 * Holds the real builders, reachable only through the forwarding methods of the trait above.
 */
private object ArgumentInstances0 {
  final private def UnitArgument[ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    plusEmpty: PlusEmpty[ConvertedCategory]
  ): Argument.Aux[Unit, ConvertedCategory[ConvertedElement]] =
    new Argument[Unit] {
      override type Result = ConvertedCategory[ConvertedElement]

      // The by-name value is never evaluated, so any side effect in it is skipped; for a List
      // category scalaz's PlusEmpty yields Nil.
      override def apply(derived: => Unit): Result = PlusEmpty[ConvertedCategory].empty
    }

  final private def DurationArgument[ExtendsDuration <: Duration, ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyStringArgument: Lazy[Argument.Aux[String, ConvertedCategory[ConvertedElement]]],
    lazyPairArgument: Lazy[Argument.Aux[(Long, TimeUnit), ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ExtendsDuration, ConvertedCategory[ConvertedElement]] =
    new Argument[ExtendsDuration] {
      override type Result = ConvertedCategory[ConvertedElement]

      // Unwrapping the Lazy when this instance is built, not in each apply, forces the nested
      // instance once; keeping it Lazy until then is what lets recursive implicit derivation
      // close.
      private val pairArgument = lazily(lazyPairArgument)

      private val stringArgument = lazily(lazyStringArgument)

      override def apply(derived: => ExtendsDuration): Result =
        (derived: Duration) match {
          case finiteDuration: FiniteDuration =>
            // durationToPair keeps the stored length and unit, so Duration(90, SECONDS) becomes
            // (90L, SECONDS), not a minutes value.
            durationToPair(finiteDuration).argument(pairArgument)
          // An infinite duration has no (length, unit) pair, so its text form is used instead.
          case infiniteDuration: Duration.Infinite => infiniteDuration.toString.argument(stringArgument)
        }
    }

  final private def FieldTypeArgument[ConvertingKey: Witness.Aux, ConvertingValue, ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyPairArgument: Lazy[Argument.Aux[(ConvertingKey, ConvertingValue), ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[FieldType[ConvertingKey, ConvertingValue], ConvertedCategory[ConvertedElement]] =
    // Only keys with a Witness, that is singleton types such as record labels, qualify; the field
    // is turned into a (key, value) pair and handed to the pair instance, so a labelled field
    // encodes exactly like that tuple.
    new Argument[FieldType[ConvertingKey, ConvertingValue]] {
      override type Result = ConvertedCategory[ConvertedElement]

      private val pairArgument = lazily(lazyPairArgument)

      override def apply(derived: => FieldType[ConvertingKey, ConvertingValue]): Result =
        derived.convert[(ConvertingKey, ConvertingValue)].argument(pairArgument)
    }

  final private def HCons1Argument[ConvertingElement, ConvertedElement, ConvertedCategory[_]](
    implicit
    argumentElement: ResultElement[ConvertedElement] @@ Argument.type,
    argumentCategory: ResultCategory[ConvertedCategory] @@ Argument.type,
    lazyArgument: Lazy[Argument.Aux[ConvertingElement, ConvertedCategory[ConvertedElement]]]
  ): Argument.Aux[ConvertingElement :: HNil, ConvertedCategory[ConvertedElement]] =
    // Matches only lists of length one; the HNil tail carries nothing, so the single element is
    // encoded as if it stood alone, e.g. 3 :: HNil exactly like 3.
    new Argument[ConvertingElement :: HNil] {
      override type Result = ConvertedCategory[ConvertedElement]

      private val argument = lazily(lazyArgument)

      override def apply(derived: => ConvertingElement :: HNil): Result = derived.head.argument(argument)
    }
}
