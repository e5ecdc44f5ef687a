package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Field
import org.welratia.hatalib.core.syntax.FieldSyntax._
import org.welratia.hatalib.core.syntax.GenericSyntax.LabelledGenericOps
import shapeless._

/**
 * Lowest priority: a type is converted through its LabelledGeneric only when no record, field or
 * tuple instance applies.
 */
private trait FieldInstances2
  extends Any {

  /**
    * [[Field]] instance for labelled generic data type.
    *
    * @param labelledGeneric [[LabelledGeneric]] instance for product or coproduct type which will be converted.
    * @param lazyToField     Lazy [[Field]] instance for [[LabelledGeneric]] type of `ConvertingFrom`.
    *                        This will be converted to [[Field.Result]] of this instance.
    * @tparam ConvertingFrom Product or coproduct type which will be converted.
    * @tparam ConvertingTo   [[LabelledGeneric]] type of `ConvertingFrom`.
    * @tparam ConvertedField [[Field.Result]] type of this instance.
    * @return [[Field]] instance for [[LabelledGeneric]] type.
    */
  implicit final def LabelledGenericField[ConvertingFrom, ConvertingTo, ConvertedField]
  (implicit labelledGeneric: LabelledGeneric.Aux[ConvertingFrom, ConvertingTo],
   lazyToField: Lazy[Field.Aux[ConvertingTo, ConvertedField]])
  : Field.Aux[ConvertingFrom, ConvertedField] =
    FieldInstances2.LabelledGenericField[ConvertingFrom, ConvertingTo, ConvertedField](labelledGeneric, lazyToField)
}

private object FieldInstances2 {

  final private def LabelledGenericField[ConvertingFrom, ConvertingTo, ConvertedField]
  (implicit labelledGeneric: LabelledGeneric.Aux[ConvertingFrom, ConvertingTo],
   lazyToField: Lazy[Field.Aux[ConvertingTo, ConvertedField]])
  : Field.Aux[ConvertingFrom, ConvertedField] =
    new Field[ConvertingFrom] {
      override type Result = ConvertedField

      // Lazy lets a representation whose members need this same derivation resolve without
      // diverging; it is forced once per instance.
      private[this] val toField: Field.Aux[ConvertingTo, Result] = lazily(lazyToField)

      override def apply(derived: => ConvertingFrom): Result =
        // The value is turned into its labelled representation first, so case class P(a: Int, b:
        // String) becomes a record with keys a and b before the record instances run.
        derived.to field toField
    }
}
