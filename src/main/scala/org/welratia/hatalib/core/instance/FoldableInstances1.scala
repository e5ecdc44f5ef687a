/*
 * Supplies scalaz Foldable instances for any type constructor extending a Scala Iterable, Iterator
 * or ParIterable, a Java Iterable or Iterator, or a Java AtomicReference or AtomicReferenceArray.
 * The trait exposes them as implicit defs. The Scala Iterable case reuses scalaz's own instance,
 * and the rest delegate to factories in the companion object. Each factory defines only foldRight
 * through FromFoldr, which builds the other Foldable operations from it.
 */
package org.welratia.hatalib.core.instance

import java.util.concurrent.atomic.{
  AtomicReference => JAtomicReference,
  AtomicReferenceArray => JAtomicReferenceArray
}

import scala.collection.JavaConverters._
import scala.collection.parallel.ParIterable
import scalaz.Foldable
import scalaz.Foldable.FromFoldr
import scalaz.std.iterable.iterableSubtypeFoldable

/**
 * Extending Any makes this a universal trait, so it can also be mixed into value classes.
 */
private trait FoldableInstances1 extends Any
    with FoldableInstances2 {

  implicit final def IterableSubtypeFoldable[ExtendsIterable[Element] <: Iterable[Element]]: Foldable[ExtendsIterable] =
    iterableSubtypeFoldable

  implicit final def IteratorSubtypeFoldable[ExtendsIterator[Element] <: Iterator[Element]]: Foldable[ExtendsIterator] =
    FoldableInstances1.IteratorSubtypeFoldable[ExtendsIterator]

  implicit final def ParIterableSubtypeFoldable[ExtendsParIterable[Element] <: ParIterable[Element]]: Foldable[ExtendsParIterable] =
    FoldableInstances1.ParIterableSubtypeFoldable[ExtendsParIterable]

  implicit final def JavaIterableSubtypeFoldable[ExtendsIterable[Element] <: java.lang.Iterable[Element]]: Foldable[ExtendsIterable] =
    FoldableInstances1.JavaIterableSubtypeFoldable[ExtendsIterable]

  implicit final def JavaIteratorSubtypeFoldable[ExtendsIterator[Element] <: java.util.Iterator[Element]]: Foldable[ExtendsIterator] =
    FoldableInstances1.JavaIteratorSubtypeFoldable[ExtendsIterator]

  implicit final def JavaAtomicReferenceFoldable[ExtendsAtomicReference[Element] <: JAtomicReference[Element]]: Foldable[ExtendsAtomicReference] =
    FoldableInstances1.JavaAtomicReferenceFoldable[ExtendsAtomicReference]

  implicit final def JavaAtomicReferenceArrayFoldable[ExtendsAtomicReferenceArray[Element] <: JAtomicReferenceArray[Element]]: Foldable[ExtendsAtomicReferenceArray] =
    FoldableInstances1.JavaAtomicReferenceArrayFoldable[ExtendsAtomicReferenceArray]

}

private object FoldableInstances1 {

  /**
   * Folding consumes the iterator, so a second fold over the same iterator sees no elements.
   */
  final private def IteratorSubtypeFoldable[ExtendsIterator[Element] <: Iterator[Element]]: Foldable[ExtendsIterator] =
    new FromFoldr[ExtendsIterator] {
      override def foldRight[A, B](derived: ExtendsIterator[A], initial: => B)(folder: (A, => B) => B): B =
        // The collection's foldRight takes a strict operator, so folder(_, _) passes an already
        // computed accumulator to the by-name parameter, and the input is traversed in full even
        // when folder ignores its second argument.
        derived.foldRight(initial)(folder(_, _))
    }

  final private def ParIterableSubtypeFoldable[ExtendsParIterable[Element] <: ParIterable[Element]]: Foldable[ExtendsParIterable] =
    new FromFoldr[ExtendsParIterable] {
      override def foldRight[A, B](derived: ExtendsParIterable[A], initial: => B)(folder: (A, => B) => B): B =
        derived.foldRight(initial)(folder(_, _))
    }

  final private def JavaIterableSubtypeFoldable[ExtendsIterable[Element] <: java.lang.Iterable[Element]]: Foldable[ExtendsIterable] =
    new FromFoldr[ExtendsIterable] {
      override def foldRight[A, B](derived: ExtendsIterable[A], initial: => B)(folder: (A, => B) => B): B =
        // asScala wraps the Java Iterable so that the Scala foldRight can run over it.
        derived.asScala.foldRight(initial)(folder(_, _))
    }

  final private def JavaIteratorSubtypeFoldable[ExtendsIterator[Element] <: java.util.Iterator[Element]]: Foldable[ExtendsIterator] =
    new FromFoldr[ExtendsIterator] {
      override def foldRight[A, B](derived: ExtendsIterator[A], initial: => B)(folder: (A, => B) => B): B =
        derived.asScala.foldRight(initial)(folder(_, _))
    }

  final private def JavaAtomicReferenceFoldable[ExtendsAtomicReference[Element] <: JAtomicReference[Element]]: Foldable[ExtendsAtomicReference] =
    new FromFoldr[ExtendsAtomicReference] {
      // The reference holds exactly one element: its current value.
      override def foldRight[A, B](derived: ExtendsAtomicReference[A], initial: => B)(folder: (A, => B) => B): B =
        // The value is read once and handed to folder as is, even if it is null. For example, a
        // reference holding 3 summed from 0 gives 3.
        folder(derived.get(), initial)
    }

  final private def JavaAtomicReferenceArrayFoldable[ExtendsAtomicReferenceArray[Element] <: JAtomicReferenceArray[Element]]: Foldable[ExtendsAtomicReferenceArray] =
    new FromFoldr[ExtendsAtomicReferenceArray] {
      // Each index is read once into a sequence and then folded. Values a, b, c give folder(a,
      // folder(b, folder(c, initial))), and length 0 gives initial.
      override def foldRight[A, B](derived: ExtendsAtomicReferenceArray[A], initial: => B)(folder: (A, => B) => B): B =
        (0 until derived.length()).map(derived.get).foldRight(initial)(folder(_, _))
    }

}
