/*
 * Checks that the `All._` import, together with the pointOrEmpty and error-handling imports,
 * brings these extension methods into scope. It covers generic `to` and `from`, `pointOrEmpty`,
 * the type-only `phantom` and `wrap`, the by-name pipe `|>>` and the error-message builders.
 */
package org.welratia.hatalib.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.welratia.hatalib.core.All._
import org.welratia.hatalib.core.instance.PointOrEmptyCategoryInstances._
import org.welratia.hatalib.core.instance.PointOrEmptyInstances._
import org.welratia.hatalib.core.syntax.ErrorHandlingSyntax._
import org.welratia.hatalib.core.syntax.PointOrEmptySyntax._
import scalaz.Tag
import shapeless.labelled.FieldType
import shapeless.{::, HNil}

class SyntaxTest {
  import SyntaxTest.Pair

  @Test def genericToAndFromResolveUnderTheWholeImport(): Unit = {
    // `.to` gives Pair's generic HList, and `.from[Pair]` rebuilds the same case class from it.
    assertEquals("a" :: 1 :: HNil, Pair("a", 1).to)
    assertEquals(Pair("a", 1), Pair("a", 1).to.from[Pair])
  }

  @Test def pointOrEmptyTurnsNullIntoTheEmptyCategory(): Unit = {
    // null yields the empty target (None), while a non-null value yields a single-element target.
    assertEquals(None, (null: String).pointOrEmpty[Option[String]])
    assertEquals(List("a"), "a".pointOrEmpty[List[String]])
  }

  @Test def phantomAndWrapChangeOnlyTheType(): Unit = {
    val field: FieldType["k", Int] = 5.phantom["k"]
    // `phantom` changes only the static type, so the field still equals 5.
    assertEquals(5, field)
    assertEquals(List(1), Tag.unwrap(List(1).wrap[String]))
  }

  @Test def lazyIntoPassesTheReceiverUnevaluated(): Unit = {
    var evaluated = 0
    def receiver: Int = { evaluated += 1; evaluated }
    // `|>>` passes the receiver by name, so a function that ignores its argument never evaluates
    // it and the counter stays 0.
    assertEquals(7, receiver |>> (_ => 7))
    assertEquals(0, evaluated)
    // Using the value twice evaluates the receiver twice: 1 + 2 = 3.
    assertEquals(3, receiver |>> (value => value + value))
  }

  @Test def errorMessagesNameTheirSubject(): Unit = {
    // The subject string is placed inside a fixed message, and identity returns that message as it
    // is.
    assertEquals("Null was detected in the type class instance of Foo.", "Foo".typeClassError(identity))
    assertEquals("Build has failed, The reason is that building instance is null.", "Build".buildingInstanceError(identity))
  }
}

object SyntaxTest {
  case class Pair(name: String, count: Int)
}
