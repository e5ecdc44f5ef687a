/*
 * Checks `.field`, which turns values into shapeless labelled records. A case class gives Symbol
 * keys named after its fields, and a Witness pair gives a one-field record keyed by the witness. A
 * record with a repeated label is merged into one field per label.
 */
package org.welratia.hatalib.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.welratia.hatalib.core.All._
import org.welratia.hatalib.util.Implicit.recordOps
import shapeless.syntax.singleton._
import shapeless.{::, HNil, Witness}

class FieldTest {
  import FieldTest.Config

  @Test def caseClassBecomesItsLabelledRecord(): Unit = {
    val record = Config(3, "bob").field
    // Case class keys are Symbols, while the Witness key below stays a plain String.
    assertEquals(Symbol("count") :: Symbol("name") :: HNil, record.keys)
    assertEquals(3 :: "bob" :: HNil, record.values)
  }

  @Test def witnessPairBecomesOneFieldRecord(): Unit = {
    val record = (Witness("k"), 5).field
    assertEquals(5, record("k"))
    assertEquals("k" :: HNil, record.keys)
  }

  @Test def mergingKeepsTheLeftPlaceAndTheRightValue(): Unit = {
    // "a" appears twice. The merge keeps "a" in its first place but takes the later value 3, so
    // the keys are a, b and the values are 3, 2.
    val record = ("a" ->> 1 :: "b" ->> 2 :: "a" ->> 3 :: HNil).field
    assertEquals("a" :: "b" :: HNil, record.keys)
    assertEquals(3 :: 2 :: HNil, record.values)
  }
}

object FieldTest {
  case class Config(count: Int, name: String)
}
