/*
 * Checks that util.Implicit provides the scalaz Monad and Optional instances for an Option tagged
 * with String. It also checks map and getOrElse on such tagged values.
 */
package org.welratia.hatalib.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.welratia.hatalib.util.Implicit._
import scalaz.{-\/, @@, Monad, Optional, Tag, \/-}

class TaggedCategoryTest {
  type Tagged[Element] = Option[Element] @@ String

  @Test def monadAndOptionalKeepTheTag(): Unit = {
    val monad = Monad[Tagged]
    // point 2, then bind to 2 * 3, gives a tagged Some(6).
    val bound = monad.bind(monad.point(2))(n => monad.point(n * 3))
    assertEquals(Some(6), Tag.unwrap(bound))
    assertEquals(\/-(6), Optional[Tagged].pextract(bound))
    // For an empty value, pextract returns the tagged empty container on the left, which is
    // unwrapped before comparing.
    assertEquals(-\/(None), Optional[Tagged].pextract[Int, Int](Tag(None)).leftMap(Tag.unwrap(_)))
  }

  @Test def mapAndGetOrElseThroughImplicit(): Unit = {
    val full: Tagged[Int] = Option(2).wrap[String]
    val empty: Tagged[Int] = (None: Option[Int]).wrap[String]
    assertEquals(3, full.map(_ + 1).getOrElse(0))
    assertEquals(0, empty.map(_ + 1).getOrElse(0))
  }
}
