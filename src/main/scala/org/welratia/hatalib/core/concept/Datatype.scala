/*
 * Provides TaggedCategory, a scalaz-tagged Category[Element] alias, through both a trait and an
 * object.
 */
package org.welratia.hatalib.core.concept

import scalaz.@@

private[hatalib] trait Datatype extends Any {
  final type TaggedCategory[Category[_], Element, Tag] = Category[Element] @@ Tag
}

object Datatype extends Datatype
