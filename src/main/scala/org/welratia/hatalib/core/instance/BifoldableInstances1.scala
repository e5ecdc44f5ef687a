/*
 * Supplies scalaz Bifoldable instances for pair iterators, java.util.Dictionary and subtypes of
 * java.util.Map, each built from bifoldMap alone through Bifoldable.FromBifoldMap. Every
 * implementation turns its input into a Scala collection and hands the fold to an existing
 * instance: pair iterators and dictionaries go through PairIterableSubtypeBifoldable, and Java
 * maps go through the bifoldable syntax on their asScala view. The private object holds the
 * implementations, and the trait re-exports them as implicits, so mixing the trait in puts them in
 * implicit scope.
 */
package org.welratia.hatalib.core.instance

import java.util.Dictionary
import scala.collection.JavaConverters._
import scalaz.{Bifoldable, Monoid}
import scalaz.syntax.bifoldable._

private object BifoldableInstances1 {
  import BifoldableInstances._

  /**
   * Accepts any two-parameter type constructor whose values are iterators of pairs, and builds a
   * new instance on every call.
   */
  private final def PairIteratorSubtypeBifoldable[ExtendsIterator[Element1, Element2] <: Iterator[(Element1, Element2)]]: Bifoldable[ExtendsIterator] =
    new Bifoldable.FromBifoldMap[ExtendsIterator] {
      override final def bifoldMap[Element1, Element2, M](derived: ExtendsIterator[Element1, Element2])(arrow1: Element1 => M)(arrow2: Element2 => M)
                                                         (implicit monoid: Monoid[M]): M =
        // toSeq drains the iterator, so the iterator is empty afterwards. Every pair is folded, in
        // the iterator's order.
        PairIterableSubtypeBifoldable[Lambda[(A, B) => Iterable[(A, B)]]].bifoldMap(derived.toSeq)(arrow1)(arrow2)
    }

  /**
   * A val, because Dictionary is one fixed type constructor and a single shared instance serves
   * every key and value type.
   */
  private final val JavaDictionaryBifoldable: Bifoldable[Dictionary] =
    new Bifoldable.FromBifoldMap[Dictionary] {
      import java.util.Collections.list

      override final def bifoldMap[Key, Value, Result](derived: Dictionary[Key, Value])(keyArrow: Key => Result)(valueArrow: Value => Result)
                                                      (implicit monoid: Monoid[Result]): Result = {
        // keys() and elements() are enumerated separately, and zip pairs them by position. Both
        // must come back in the same order, and zip stops at the shorter one. Pairs are folded in
        // that order.
        val keys: java.util.Collection[Key] = list(derived.keys())
        val values: java.util.Collection[Value] = list(derived.elements())

        // The zipped pairs are viewed as an Iterable of pairs, so the existing pair-iterable fold
        // applies.
        PairIterableSubtypeBifoldable[Lambda[(K, V) => Iterable[(K, V)]]].bifoldMap(keys.asScala zip values.asScala)(keyArrow)(valueArrow)
      }
    }

  private final def JavaMapSubtypeBifoldable[ExtendsMap[Key, Value] <: java.util.Map[Key, Value]]: Bifoldable[ExtendsMap] =
    new Bifoldable.FromBifoldMap[ExtendsMap] {
      // Wraps the Java map with asScala and needs a Bifoldable for the wrapped Scala map in
      // implicit scope. Entries are folded in the Java map's iteration order.
      override final def bifoldMap[Key, Value, Result](derived: ExtendsMap[Key, Value])(keyArrow: Key => Result)(valueArrow: Value => Result)
                                                      (implicit monoid: Monoid[Result]): Result = derived.asScala.bifoldMap(keyArrow)(valueArrow)
    }
}

/**
 * The object's members are private, so code reaches these instances only through this trait.
 */
private trait BifoldableInstances1 {
  import BifoldableInstances._

  final implicit def PairIteratorSubtypeBifoldable[ExtendsIterator[Element1, Element2] <: Iterator[(Element1, Element2)]]: Bifoldable[ExtendsIterator] =
    BifoldableInstances1.PairIteratorSubtypeBifoldable[ExtendsIterator]

  final implicit val JavaDictionaryBifoldable: Bifoldable[Dictionary] = BifoldableInstances1.JavaDictionaryBifoldable

  final implicit def JavaMapSubtypeBifoldable[ExtendsMap[Key, Value] <: java.util.Map[Key, Value]]: Bifoldable[ExtendsMap] =
    BifoldableInstances1.JavaMapSubtypeBifoldable
}
