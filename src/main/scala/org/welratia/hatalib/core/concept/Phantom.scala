/*
 * Labels a value with a phantom Key type via shapeless field; the runtime value itself is
 * unchanged.
 */
package org.welratia.hatalib.core.concept

import shapeless.labelled.{FieldType, field}

object Phantom {
  @inline final def apply[Key, Value]
  (value: Value)
  : FieldType[Key, Value] =
    field[Key](value)
}
