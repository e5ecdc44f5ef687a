/*
 * Checks `.argument[Target]`, which turns a value into a collection of argument strings. HLists
 * and case classes give their elements in order, and labelled fields give their label before their
 * value. Foldables give their elements, maps give key then value for each entry, and finite
 * durations give length then unit. A coproduct gives only its present branch, and Unit gives
 * nothing.
 */
package org.welratia.hatalib.core

import java.util.concurrent.TimeUnit

import scala.concurrent.duration.{Duration, FiniteDuration}

import org.junit.Assert.assertEquals
import org.junit.Test
import org.welratia.hatalib.core.All._
import org.welratia.hatalib.core.instance.ArgumentCategoryInstances._
import org.welratia.hatalib.core.instance.ArgumentElementInstances._
import scalaz.NonEmptyList
import shapeless.syntax.singleton._
import shapeless.{:+:, ::, CNil, Coproduct, HNil}

class ArgumentTest {
  import ArgumentTest.Config

  @Test def productsBecomeTheirElementsInOrder(): Unit = {
    assertEquals(List("1", "a", "true", "2.5"), (1 :: "a" :: true :: 2.5 :: HNil).argument[List[String]])
    // `->>` labels 3 with "--x", so the field yields the label followed by the value.
    assertEquals(List("--x", "3"), ("--x" ->> 3 :: HNil).argument[List[String]])
    assertEquals(List("3", "bob"), Config(3, "bob").argument[List[String]])
  }

  @Test def foldablesBecomeTheirElements(): Unit = {
    assertEquals(Vector("1", "2"), List(1, 2).argument[Vector[String]])
    // An empty Option yields an empty list.
    assertEquals(Nil, (None: Option[Int]).argument[List[String]])
    assertEquals(List("1", "2"), NonEmptyList(1, 2).argument[List[String]])
  }

  @Test def bifoldablesBecomeKeysAndValues(): Unit = {
    assertEquals(List("a", "1", "b", "2"), scala.collection.immutable.ListMap("a" -> 1, "b" -> 2).argument[List[String]])
    val javaMap = new java.util.LinkedHashMap[String, Int]()
    javaMap.put("k", 7)
    assertEquals(List("k", "7"), javaMap.argument[List[String]])
  }

  @Test def durationsBecomeLengthAndUnitOrTheirName(): Unit = {
    assertEquals(List("5", "SECONDS"), FiniteDuration(5, TimeUnit.SECONDS).argument[List[String]])
    // An infinite Duration has no length and unit, so it yields the single string "Duration.Inf".
    assertEquals(List("Duration.Inf"), (Duration.Inf: Duration).argument[List[String]])
  }

  @Test def coproductGivesOnlyItsBranchAndUnitGivesNothing(): Unit = {
    assertEquals(List("a"), Coproduct[Int :+: String :+: CNil]("a").argument[List[String]])
    assertEquals(Nil, ().argument[List[String]])
  }
}

object ArgumentTest {
  case class Config(count: Int, name: String)
}
