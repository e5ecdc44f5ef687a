/*
 * Supplies implicit scalaz natural transformations among Option, Maybe and LazyOption, including
 * identity ones, plus one from any Foldable into an immutable Seq. Each implicit member of the
 * trait only forwards to a private member of its companion object, which the companion relation
 * lets it read, so every inheritor shares the same transformation objects. Because the trait
 * extends NaturalTransformationInstances1, these instances win implicit resolution over the tagged
 * instance declared there when both fit.
 */
package org.welratia.hatalib.core.instance

import scala.collection.immutable.Seq

import scalaz._

private[instance] trait NaturalTransformationInstances0 extends NaturalTransformationInstances1 {
  /**
   * A def rather than a val because it needs the Foldable instance for the chosen type
   * constructor, and each call builds a new transformation.
   */
  final implicit def FoldableToSeqNaturalTransformation[Category[_]: Foldable]: Category ~> Seq =
    NaturalTransformationInstances0.FoldableToSeqNaturalTransformation[Category]

  /**
   * Identity instances let a request for F ~> F, with the same type on both sides, resolve
   * implicitly.
   */
  final implicit val OptionIdentityNaturalTransformation: Option ~> Option =
    NaturalTransformationInstances0.OptionIdentityNaturalTransformation

  final implicit val OptionToMaybeNaturalTransformation: Option ~> Maybe =
    NaturalTransformationInstances0.OptionToMaybeNaturalTransformation

  final implicit val OptionToLazyOptionNaturalTransformation: Option ~> LazyOption =
    NaturalTransformationInstances0.OptionToLazyOptionNaturalTransformation

  final implicit val MaybeIdentityNaturalTransformation: Maybe ~> Maybe =
    NaturalTransformationInstances0.MaybeIdentityNaturalTransformation

  final implicit val MaybeToOptionNaturalTransformation: Maybe ~> Option =
    NaturalTransformationInstances0.MaybeToOptionNaturalTransformation

  final implicit val MaybeToLazyOptionNaturalTransformation: Maybe ~> LazyOption =
    NaturalTransformationInstances0.MaybeToLazyOptionNaturalTransformation

  final implicit val LazyOptionIdentityNaturalTransformation: LazyOption ~> LazyOption =
    NaturalTransformationInstances0.LazyOptionIdentityNaturalTransformation

  final implicit val LazyOptionToOptionNaturalTransformation: LazyOption ~> Option =
    NaturalTransformationInstances0.LazyOptionToOptionNaturalTransformation

  final implicit val LazyOptionToMaybeNaturalTransformation: LazyOption ~> Maybe =
    NaturalTransformationInstances0.LazyOptionToMaybeNaturalTransformation
}

// Implementations behind the trait's implicit instances.
private object NaturalTransformationInstances0 {
  final private def FoldableToSeqNaturalTransformation[Category[_]: Foldable]: Category ~> Seq =
    new (Category ~> Seq) {
      override def apply[Element](derived: Category[Element]): Seq[Element] = {
        import scalaz.syntax.foldable._
        // Folds the structure into a Vector, which is an immutable Seq; a Foldable List(1, 2, 3)
        // gives Vector(1, 2, 3), and an empty structure gives an empty Vector.
        derived.toVector
      }
    }

  final private val OptionIdentityNaturalTransformation: Option ~> Option =
    new (Option ~> Option) {
      // Returns the same reference it was given.
      override def apply[Element](derived: Option[Element]): Option[Element] = derived
    }

  final private val OptionToMaybeNaturalTransformation: Option ~> Maybe =
    new (Option ~> Maybe) {
      override def apply[Element](derived: Option[Element]): Maybe[Element] = {
        import scalaz.syntax.std.option._
        // Some(x) becomes Just(x) and None becomes an empty Maybe.
        derived.toMaybe
      }
    }

  final private val OptionToLazyOptionNaturalTransformation: Option ~> LazyOption =
    new (Option ~> LazyOption) {
      override def apply[Element](derived: Option[Element]): LazyOption[Element] = LazyOption.fromOption(derived)
    }

  final private val MaybeIdentityNaturalTransformation: Maybe ~> Maybe =
    new (Maybe ~> Maybe) {
      override def apply[Element](derived: Maybe[Element]): Maybe[Element] = derived
    }

  final private val MaybeToOptionNaturalTransformation: Maybe ~> Option =
    new (Maybe ~> Option) {
      override def apply[Element](derived: Maybe[Element]): Option[Element] = derived.toOption
    }

  final private val MaybeToLazyOptionNaturalTransformation: Maybe ~> LazyOption =
    new (Maybe ~> LazyOption) {
      // The value passes through Option on its way, so Just(x) ends as a LazyOption holding x and
      // an empty Maybe as an empty LazyOption.
      override def apply[Element](derived: Maybe[Element]): LazyOption[Element] = LazyOption.fromOption(derived.toOption)
    }

  final private val LazyOptionIdentityNaturalTransformation: LazyOption ~> LazyOption =
    new (LazyOption ~> LazyOption) {
      override def apply[Element](derived: LazyOption[Element]): LazyOption[Element] = derived
    }

  final private val LazyOptionToOptionNaturalTransformation: LazyOption ~> Option =
    new (LazyOption ~> Option) {
      // An empty LazyOption gives None; one holding x gives Some(x).
      override def apply[Element](derived: LazyOption[Element]): Option[Element] = derived.toOption
    }

  final private val LazyOptionToMaybeNaturalTransformation: LazyOption ~> Maybe =
    new (LazyOption ~> Maybe) {
      override def apply[Element](derived: LazyOption[Element]): Maybe[Element] = {
        import scalaz.Scalaz._
        // An empty LazyOption gives an empty Maybe; one holding x gives Just(x).
        derived.toMaybe
      }
    }
}
