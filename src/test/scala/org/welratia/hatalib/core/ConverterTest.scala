/*
 * Checks `Converter` instances through two syntaxes. `ConverterOps` covers untagged conversions
 * between values, labelled fields and label-value pairs, and `TaggedConverterOps` takes the
 * `Argument.type` tag as a second type parameter.
 */
package org.welratia.hatalib.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.welratia.hatalib.core.concept.{Argument, Converter}
import org.welratia.hatalib.core.instance.All._
import org.welratia.hatalib.core.syntax.PhantomSyntax._
import shapeless.Witness
import shapeless.labelled.FieldType

class ConverterTest {
  @Test def plainConvertersThroughConvert(): Unit = {
    import org.welratia.hatalib.core.syntax.ConverterSyntax.ConverterOps
    assertEquals(Symbol("42"), 42.convert[Symbol])
    // A Witness paired with a value converts to a field labelled "k", and that field converts back
    // to a ("k", 5) tuple.
    val field: FieldType["k", Int] = (Witness("k"), 5).convert[FieldType["k", Int]]
    assertEquals(("k", 5), field.convert[("k", Int)])
    // `phantom` only retypes 5 as a field labelled "k", so the same field-to-pair conversion
    // applies.
    assertEquals(("k", 5), 5.phantom["k"].convert[("k", Int)])
  }

  @Test def argumentTaggedConverters(): Unit = {
    import org.welratia.hatalib.core.syntax.ConverterSyntax.TaggedConverterOps
    // Under the Argument tag, converting a String to a String returns it unchanged.
    assertEquals("abc", Converter.tagged[String, String, Argument.type].apply("abc"))
    assertEquals("true", true.convert[String, Argument.type])
  }
}
