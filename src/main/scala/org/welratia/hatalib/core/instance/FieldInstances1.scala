package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.Field
import org.welratia.hatalib.core.syntax.ConverterSyntax.ConverterOps
import org.welratia.hatalib.core.syntax.FieldSyntax._
import shapeless._
import shapeless.labelled.FieldType

/**
 * Placed between FieldInstances0 and FieldInstances2 in priority, so a pair with a Witness key
 * becomes one labelled field rather than a product with _1 and _2 fields.
 */
private trait FieldInstances1
  extends Any
    with FieldInstances2 {

  /**
    * [[Field]] instance for tuple which has [[Witness.Aux]] type at first element.
    * Second element of tuple will be field value.
    *
    * @tparam Converting1 Type of `_1` ([[Witness.Aux]] type) which will be converted
    * @tparam Converting2 Type of `_2` with `Converting1` which will be converted.
    * @return [[Field]] instance for tuple which has [[Witness.Aux]] type at first element.
    */
  implicit final def Tuple2Field[Converting1, Converting2]
  : Field.Aux[(Witness.Aux[Converting1], Converting2), FieldType[Converting1, Converting2] :: HNil] =
    FieldInstances1.Tuple2Field[Converting1, Converting2]
}

private object FieldInstances1 {

  final private def Tuple2Field[Converting1, Converting2]
  : Field.Aux[(Witness.Aux[Converting1], Converting2), FieldType[Converting1, Converting2] :: HNil] =
    new Field[(Witness.Aux[Converting1], Converting2)] {
      override type Result = FieldType[Converting1, Converting2] :: HNil

      override def apply(derived: => (Witness.Aux[Converting1], Converting2)): Result =
        // The witness's singleton type becomes the key: (Witness("a"), 1) yields a one-field
        // record keyed "a" holding 1. Both instances are passed explicitly, skipping implicit
        // search.
        derived.convert[FieldType[Converting1, Converting2]](
          ConverterInstances.Tuple2ToFieldTypeConverter[Converting1, Converting2]
        ) field FieldInstances.FieldTypeField[Converting1, Converting2]
    }
}
