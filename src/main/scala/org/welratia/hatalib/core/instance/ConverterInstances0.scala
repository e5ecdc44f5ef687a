/*
 * Provides Converter instances: any value to a Symbol through its toString, a witness-and-value
 * pair to a shapeless FieldType, and a FieldType back to a key-value pair. The private object
 * holds the implementations, and the trait exposes them as implicits. Every apply takes its input
 * by name and evaluates it once.
 */
package org.welratia.hatalib.core.instance

import shapeless.Witness
import shapeless.labelled.FieldType
import scalaz.syntax.std.tuple._
import org.welratia.hatalib.core.concept.Converter
import org.welratia.hatalib.core.syntax.PhantomSyntax._

private object ConverterInstances0 {

  private final def ToSymbolConverter[Derived]: Converter.Aux[Derived, Symbol] =
    new Converter[Derived] {
      override final type Result = Symbol
      // For example, 42 becomes Symbol("42"). A null input throws NullPointerException from
      // toString.
      override final def apply(derived: => Derived): Symbol = Symbol(derived.toString)
    }

  private final def Tuple2ToFieldTypeConverter[Element1, Element2]: Converter.Aux[(Witness.Aux[Element1], Element2), FieldType[Element1, Element2]] =
    new Converter[(Witness.Aux[Element1], Element2)] {
      override final type Result = FieldType[Element1, Element2]

      // The witness is dropped and only the value is kept, so the key survives only in the
      // result's type through phantom[Element1].
      override final def apply(derived: => (Witness.Aux[Element1], Element2)): FieldType[Element1, Element2] =
        (derived fold ((_, value) => value)).phantom[Element1]
    }

  private final def FieldTypeToTuple2Converter[Key: Witness.Aux, Value]: Converter.Aux[FieldType[Key, Value], (Key, Value)] =
    new Converter[FieldType[Key, Value]] {
      // Captured once, when the converter is built, so every apply reuses the same witness.
      private[this] val keyWitness: Witness.Aux[Key] = implicitly[Witness.Aux[Key]]
      override final type Result = (Key, Value)
      // The key comes from the witness, not from the input, which supplies only the value half of
      // the pair.
      override final def apply(derived: => FieldType[Key, Value]): (Key, Value) = keyWitness.value -> derived
    }

}

private[instance] trait ConverterInstances0 extends Any {

  final implicit def ToSymbolConverter[Derived]: Converter.Aux[Derived, Symbol] = ConverterInstances0.ToSymbolConverter

  final implicit def Tuple2ToFieldTypeConverter[Element1, Element2]
  : Converter.Aux[(Witness.Aux[Element1], Element2), FieldType[Element1, Element2]] = ConverterInstances0.Tuple2ToFieldTypeConverter

  final implicit def FieldTypeToTuple2Converter[Key: Witness.Aux, Value]
  : Converter.Aux[FieldType[Key, Value], (Key, Value)] = ConverterInstances0.FieldTypeToTuple2Converter

}
