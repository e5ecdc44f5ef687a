/*
 * Checks `transform`, which converts between one-parameter categories such as Option, Maybe,
 * LazyOption and sequences, including into a tagged target type. It also checks `biTransform`,
 * which converts between two-sided types such as Either, disjunction and Validation while keeping
 * the left side as the failure side.
 */
package org.welratia.hatalib.core

import scala.collection.immutable.Seq

import org.junit.Assert.assertEquals
import org.junit.Test
import org.welratia.hatalib.core.All._
import org.welratia.hatalib.core.concept.NaturalTransformation
import scalaz.{-\/, @@, LazyOption, Maybe, Tag, Validation, \/, \/-}

class TransformationTest {
  @Test def optionalCategoriesIntoEachOther(): Unit = {
    assertEquals(Maybe.just(1), Option(1).transform[Maybe])
    assertEquals(Maybe.empty[Int], (None: Option[Int]).transform[Maybe])
    // LazyOption is compared through `toOption`.
    assertEquals(Some(2), Maybe.just(2).transform[LazyOption].toOption)
    assertEquals(Some(3), LazyOption.lazySome(3).transform[Option])
    // Seq here is the immutable Seq imported above.
    assertEquals(Seq(1, 2), Vector(1, 2).transform[Seq])
  }

  @Test def taggedTarget(): Unit = {
    // The target is a tagged Maybe written as a type lambda, and the tag does not change the
    // contained value.
    val tagged: Maybe[Int] @@ String = NaturalTransformation[Option, Lambda[A => Maybe[A] @@ String]].apply(Some(1))
    assertEquals(Maybe.just(1), Tag.unwrap(tagged))
  }

  @Test def leftSideStaysTheErrorSide(): Unit = {
    // Left maps to -\/ and Validation failure, and Right maps to \/- and success, in every
    // direction tested.
    assertEquals(-\/("e"), (Left("e"): Either[String, Int]).biTransform[\/])
    assertEquals(Validation.failure("e"), \/.left[String, Int]("e").biTransform[Validation])
    assertEquals(Right(1), Validation.success[String, Int](1).biTransform[Either])
    assertEquals(\/-(2), Validation.success[String, Int](2).biTransform[\/])
  }
}
