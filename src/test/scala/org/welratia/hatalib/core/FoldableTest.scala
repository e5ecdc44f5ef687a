/*
 * Checks that Java containers and arrays are folded into arguments in their iteration order. This
 * covers arrays, Java lists, iterators, enumerations and atomic references. Containers of pairs,
 * such as pair iterators, Dictionary and Java maps, give the key and then the value for each
 * entry.
 */
package org.welratia.hatalib.core

import java.util.concurrent.atomic.{AtomicReference, AtomicReferenceArray}

import org.junit.Assert.assertEquals
import org.junit.Test
import scala.jdk.CollectionConverters._
import org.welratia.hatalib.core.All._
import org.welratia.hatalib.core.instance.ArgumentCategoryInstances._
import org.welratia.hatalib.core.instance.ArgumentElementInstances._

class FoldableTest {
  @Test def javaAndArrayCategoriesFoldInOrder(): Unit = {
    assertEquals(List("1", "2"), Array(1, 2).argument[List[String]])
    assertEquals(List("1", "2"), java.util.Arrays.asList(1, 2).argument[List[String]])
    assertEquals(List("1", "2"), java.util.Arrays.asList(1, 2).iterator.argument[List[String]])
    assertEquals(List("1", "2"), java.util.Collections.enumeration(java.util.Arrays.asList(1, 2)).argument[List[String]])
    // An AtomicReference is folded as a container of its one value.
    assertEquals(List("5"), new AtomicReference(5).argument[List[String]])
    assertEquals(List("a", "b"), new AtomicReferenceArray(Array("a", "b")).argument[List[String]])
  }

  @Test def pairCategoriesFoldKeysAndValues(): Unit = {
    // The alias gives the iterator two type parameters, and the expected list shows it is folded
    // key then value, with the duplicate key "a" kept as a separate entry.
    type PairIterator[Key, Value] = Iterator[(Key, Value)]
    val pairs: PairIterator[String, Int] = Iterator("a" -> 1, "b" -> 2, "a" -> 3)
    assertEquals(List("a", "1", "b", "2", "a", "3"), pairs.argument[List[String]])
    val dictionary: java.util.Dictionary[String, Int] = new java.util.Hashtable[String, Int]()
    (1 to 9).foreach(number => dictionary.put(number.toString, number))
    val keys = java.util.Collections.list(dictionary.keys()).asScala.toList
    assertEquals(keys.flatMap(key => List(key, key)), dictionary.argument[List[String]])
    val map = new java.util.TreeMap[String, Int]()
    map.put("x", 1)
    map.put("y", 2)
    // TreeMap iterates in sorted key order, so x comes before y.
    assertEquals(List("x", "1", "y", "2"), map.argument[List[String]])
  }
}
