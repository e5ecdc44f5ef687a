/*
 * Gives implicit conversions among Either, \/ and Validation, one for each ordered pair of the
 * three types, including each type to itself. The trait makes them available as implicits to any
 * type that mixes it in. The private companion builds each conversion once. Every conversion keeps
 * left values on the left and right values on the right, and none of them inspects the element
 * types.
 */
package org.welratia.hatalib.core.instance

import scalaz._
import scalaz.syntax.std.either._

/**
 * Being private to the instance package, this trait can only be extended by types inside that
 * package.
 */
private[instance] trait BiNaturalTransformationInstances0 {
  // Each instance is shared from the companion object.
  implicit final val EitherIdentityBiNaturalTransformation: Either ~~> Either =
    BiNaturalTransformationInstances0.EitherIdentityBiNaturalTransformation

  implicit final val EitherToDisjunctionBiNaturalTransformation: Either ~~> \/ =
    BiNaturalTransformationInstances0.EitherToDisjunctionBiNaturalTransformation

  implicit final val EitherToValidationBiNaturalTransformation: Either ~~> Validation =
    BiNaturalTransformationInstances0.EitherToValidationBiNaturalTransformation

  implicit final val DisjunctionIdentityBiNaturalTransformation: \/ ~~> \/ =
    BiNaturalTransformationInstances0.DisjunctionIdentityBiNaturalTransformation

  implicit final val DisjunctionToEitherBiNaturalTransformation: \/ ~~> Either =
    BiNaturalTransformationInstances0.DisjunctionToEitherBiNaturalTransformation

  implicit final val DisjunctionToValidationBiNaturalTransformation: \/ ~~> Validation =
    BiNaturalTransformationInstances0.DisjunctionToValidationBiNaturalTransformation

  implicit final val ValidationIdentityBiNaturalTransformation: Validation ~~> Validation =
    BiNaturalTransformationInstances0.ValidationIdentityBiNaturalTransformation

  implicit final val ValidationToEitherBiNaturalTransformation: Validation ~~> Either =
    BiNaturalTransformationInstances0.ValidationToEitherBiNaturalTransformation

  implicit final val ValidationToDisjunctionBiNaturalTransformation: Validation ~~> \/ =
    BiNaturalTransformationInstances0.ValidationToDisjunctionBiNaturalTransformation
}

/**
 * The trait can see this object's private members, but code outside cannot, so the trait's
 * implicits are the only route to these instances.
 */
private object BiNaturalTransformationInstances0 {
  private final val EitherIdentityBiNaturalTransformation: Either ~~> Either =
    new (Either ~~> Either) {
      // Returns its argument unchanged, so a demand for Either ~~> Either is met without
      // converting anything.
      override def apply[Element1, Element2](either: Either[Element1, Element2]): Either[Element1, Element2] = either
    }

  private final val EitherToDisjunctionBiNaturalTransformation: Either ~~> \/ =
    new (Either ~~> \/) {
      // Relies on the either syntax import: Left(a) becomes -\/(a), and Right(b) becomes \/-(b).
      override def apply[Element1, Element2](either: Either[Element1, Element2]): Element1 \/ Element2 = either.disjunction
    }

  private final val EitherToValidationBiNaturalTransformation: Either ~~> Validation =
    new (Either ~~> Validation) {
      // Left(a) becomes Failure(a), and Right(b) becomes Success(b).
      override def apply[Element1, Element2](either: Either[Element1, Element2]): Validation[Element1, Element2] = either.validation
    }

  private final val DisjunctionIdentityBiNaturalTransformation: \/ ~~> \/ =
    new (\/ ~~> \/) {
      override def apply[Element1, Element2](disjunction: Element1 \/ Element2): Element1 \/ Element2 = disjunction
    }

  private final val DisjunctionToEitherBiNaturalTransformation: \/ ~~> Either =
    new (\/ ~~> Either) {
      override def apply[Element1, Element2](disjunction: Element1 \/ Element2): Either[Element1, Element2] = disjunction.toEither
    }

  private final val DisjunctionToValidationBiNaturalTransformation: \/ ~~> Validation =
    new (\/ ~~> Validation) {
      override def apply[Element1, Element2](disjunction: Element1 \/ Element2): Validation[Element1, Element2] = disjunction.validation
    }

  private final val ValidationIdentityBiNaturalTransformation: Validation ~~> Validation =
    new (Validation ~~> Validation) {
      override def apply[Element1, Element2](validation: Validation[Element1, Element2]): Validation[Element1, Element2] = validation
    }

  private final val ValidationToEitherBiNaturalTransformation: Validation ~~> Either =
    new (Validation ~~> Either) {
      // Failure(e) becomes Left(e), and Success(a) becomes Right(a), which reverses the
      // Either-to-Validation instance.
      override def apply[Element1, Element2](validation: Validation[Element1, Element2]): Either[Element1, Element2] = validation.toEither
    }

  private final val ValidationToDisjunctionBiNaturalTransformation: Validation ~~> \/ =
    new (Validation ~~> \/) {
      override def apply[Element1, Element2](validation: Validation[Element1, Element2]): Element1 \/ Element2 = validation.disjunction
    }
}
