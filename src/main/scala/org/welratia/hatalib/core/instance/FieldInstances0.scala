package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Field
import org.welratia.hatalib.core.syntax.FieldSyntax._
import shapeless._
import shapeless.labelled.FieldType
import shapeless.ops.record.Merger
import shapeless.record._

/**
 * Extending FieldInstances1 makes these instances win in implicit search over the tuple and
 * LabelledGeneric ones, so an HList or a labelled field is never also derived as a product.
 * Extending Any keeps the trait universal, which allows it only defs.
 */
private[instance] trait FieldInstances0
  extends Any
    with FieldInstances1 {

  /**
    * [[Field]] instance for record field.
    */
  implicit final def FieldTypeField[ConvertingKey, ConvertingValue]
  : Field.Aux[FieldType[ConvertingKey, ConvertingValue], FieldType[ConvertingKey, ConvertingValue] :: HNil] =
    FieldInstances0.FieldTypeField[ConvertingKey, ConvertingValue]

  /**
    * [[Field]] instance for linear record which non-empty.
    *
    * @param lazyHeadField  [[Field]] instance for head element of this record.
    * @param tailFields     [[Field]] instance for tail elements of this record.
    * @param fieldMerger    [[Merger]] instance for merge converted head elements and tail elements of this record.
    * @tparam ConvertingHead  Head type of record which will be converted.
    * @tparam ConvertedHead   Converted head type of record.
    *                         This will be converted by [[Field]] type class.
    * @tparam ConvertingTail  Tail type of record which will be converted.
    * @tparam ConvertedTail   Converted tail type of record.
    *                         This will be converted by [[Field]] type class.
    * @tparam ConvertedField  [[Field.Result]] type of this instance.
    *                         This will be concatenation of [[ConvertedHead]] and [[ConvertedTail]].
    * @return [[Field]] instance for linear record which non-empty.
    */
  implicit final def HConsField
  [ConvertingHead, ConvertedHead <: HList, ConvertingTail <: HList, ConvertedTail <: HList, ConvertedField <: HList]
  (implicit lazyHeadField: Lazy[Field.Aux[ConvertingHead, ConvertedHead]],
   tailFields: Field.Aux[ConvertingTail, ConvertedTail],
   fieldMerger: Merger.Aux[ConvertedHead, ConvertedTail, ConvertedField])
  : Field.Aux[ConvertingHead :: ConvertingTail, ConvertedField] =
    FieldInstances0.HConsField[ConvertingHead, ConvertedHead, ConvertingTail, ConvertedTail, ConvertedField](
      lazyHeadField, tailFields, fieldMerger)

  /**
    * [[Field]] instance for linear record which empty.
    *
    * @tparam ExtendsHNil [[HNil]] or it's subclass singleton type.
    * @return [[Field]] instance for linear record which empty.
    */
  implicit final def HNilField[ExtendsHNil <: HNil]: Field.Aux[ExtendsHNil, HNil] =
    FieldInstances0.HNilField[ExtendsHNil]
}

/**
 * Instance bodies live here, where vals are allowed, so the universal traits only forward to them.
 */
private object FieldInstances0 {

  final private def FieldTypeField[ConvertingKey, ConvertingValue]
  : Field.Aux[FieldType[ConvertingKey, ConvertingValue], FieldType[ConvertingKey, ConvertingValue] :: HNil] =
    new Field[FieldType[ConvertingKey, ConvertingValue]] {
      override type Result = FieldType[ConvertingKey, ConvertingValue] :: HNil

      override def apply(derived: => FieldType[ConvertingKey, ConvertingValue]): Result =
        // A single labelled value becomes a one-element record, so HConsField can merge it like
        // any other converted head.
        derived :: HNil
    }

  final private def HConsField
  [ConvertingHead, ConvertedHead <: HList, ConvertingTail <: HList, ConvertedTail <: HList, ConvertedField <: HList]
  (implicit lazyHeadField: Lazy[Field.Aux[ConvertingHead, ConvertedHead]],
   tailFields: Field.Aux[ConvertingTail, ConvertedTail],
   fieldMerger: Merger.Aux[ConvertedHead, ConvertedTail, ConvertedField])
  : Field.Aux[ConvertingHead :: ConvertingTail, ConvertedField] =
    new Field[ConvertingHead :: ConvertingTail] {
      override type Result = ConvertedField

      // Lazy lets derivation recurse into nested types without diverging implicit search; the
      // instance is forced once, when this Field is built.
      private[this] val headField = lazily(lazyHeadField)

      // On duplicate keys Merger keeps the left key's position but takes the right value: head a =
      // 1 merged with tail b = 2, a = 3 gives a = 3, b = 2.
      override def apply(derived: => ConvertingHead :: ConvertingTail): ConvertedField = {
        // Read once, so the tail does not evaluate the whole record again.
        val record = derived
        (record.head field headField) merge (record.tail field tailFields)
      }
    }

  final private def HNilField[ExtendsHNil <: HNil]: Field.Aux[ExtendsHNil, HNil] =
    new Field[ExtendsHNil] {
      override type Result = HNil

      // derived is never evaluated; any HNil subtype, including HNil.type, yields HNil.
      override def apply(derived: => ExtendsHNil): HNil = HNil
    }
}
