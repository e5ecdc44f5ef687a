/*
 * Aliases that bind the core TaggedCategory to OParser.type for a chosen category, with shorthands
 * for Option, Maybe and LazyOption; the object makes them importable.
 */
package org.welratia.hatalib.argparse.concept

import scalaz._
import scopt._
import org.welratia.hatalib.core.concept

private[hatalib] trait Datatype extends Any {
  final type APCategory[Category[_], Element] = concept.Datatype.TaggedCategory[Category, Element, OParser.type]
  final type APOption[Element] = APCategory[Option, Element]
  final type APMaybe[Element] = APCategory[Maybe, Element]
  final type APLazyOption[Element] = APCategory[LazyOption, Element]
}

object Datatype extends Datatype
