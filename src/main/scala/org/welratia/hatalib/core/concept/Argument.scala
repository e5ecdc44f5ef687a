/*
 * Declares Argument, a type class that maps a by-name Derived value to a Result type member. Its
 * companion holds Converter instances to String, each wrapped in a scalaz tag of Argument.type,
 * and callers reach them through a tagged lookup such as Converter.tagged[Int, String,
 * Argument.type], which removes the tag. Fixed types get one shared val. Open hierarchies such as
 * CharSequence, Number, Enum and AtomicBoolean get a def over a bounded type parameter instead,
 * which builds a new instance on every resolution because a val cannot take type parameters.
 */
package org.welratia.hatalib.core.concept

import java.util.concurrent.atomic.AtomicBoolean
import scalaz.{@@, Tag}

/**
 * Extending Any makes this a universal trait, so value classes may implement it; each instance
 * fixes Result as a type member rather than through a type parameter.
 */
trait Argument[Derived] extends Any {
  type Result

  /**
   * The argument is by-name, so it is evaluated only when, and as often as, the implementation
   * reads it; every converter below reads it exactly once.
   */
  def apply(derived: => Derived): Result
}

object Argument {
  /**
   * Aux lifts the Result member into a type parameter, so implicit search can return an instance
   * whose output type is known at the call site.
   */
  final type Aux[Derived, Output] = Argument[Derived]{type Result = Output}

  @inline final def apply[Derived, Output]
  (implicit base: Argument.Aux[Derived, Output]): Argument.Aux[Derived, Output] =
    base

  implicit final val BooleanToStringConverter
  : Converter.Aux[Boolean, String] @@ Argument.type =
    Tag(new Converter[Boolean]{
      override final type Result = String

      @inline override final def apply(derived: => Boolean): Result = derived.toString
    })

  implicit final val CharToStringConverter
  : Converter.Aux[Char, String] @@ Argument.type =
    Tag(new Converter[Char]{
      override final type Result = String

      @inline override final def apply(derived: => Char): Result = derived.toString
    })

  implicit final val ByteToStringConverter
  : Converter.Aux[Byte, String] @@ Argument.type =
    Tag(new Converter[Byte]{
      override final type Result = String

      @inline override final def apply(derived: => Byte): Result = derived.toString
    })

  implicit final val ShortToStringConverter
  : Converter.Aux[Short, String] @@ Argument.type =
    Tag(new Converter[Short]{
      override final type Result = String

      @inline override final def apply(derived: => Short): Result = derived.toString
    })

  /**
   * Numbers use the JVM decimal text: 42 gives "42", and in the Float instance below, 1.5f gives
   * "1.5".
   */
  implicit final val IntToStringConverter
  : Converter.Aux[Int, String] @@ Argument.type =
    Tag(new Converter[Int]{
      override final type Result = String

      @inline override final def apply(derived: => Int): Result = derived.toString
    })

  implicit final val LongToStringConverter
  : Converter.Aux[Long, String] @@ Argument.type =
    Tag(new Converter[Long]{
      override final type Result = String

      @inline override final def apply(derived: => Long): Result = derived.toString
    })

  implicit final val FloatToStringConverter
  : Converter.Aux[Float, String] @@ Argument.type =
    Tag(new Converter[Float]{
      override final type Result = String

      @inline override final def apply(derived: => Float): Result = derived.toString
    })

  implicit final val DoubleToStringConverter
  : Converter.Aux[Double, String] @@ Argument.type =
    Tag(new Converter[Double]{
      override final type Result = String

      @inline override final def apply(derived: => Double): Result = derived.toString
    })

  implicit final def CharSequenceSubtypeToStringConverter[ExtendsCharSequence <: CharSequence]
  : Converter.Aux[ExtendsCharSequence, String] @@ Argument.type =
    Tag(new Converter[ExtendsCharSequence]{
      override final type Result = String

      @inline override final def apply(derived: => ExtendsCharSequence): Result = derived.toString
    })

  /**
   * A null box makes toString throw NullPointerException, here and in the Character instance.
   */
  implicit final val JavaBooleanToStringConverter
  : Converter.Aux[java.lang.Boolean, String] @@ Argument.type =
    Tag(new Converter[java.lang.Boolean]{
      override final type Result = String

      @inline override final def apply(derived: => java.lang.Boolean): Result = derived.toString
    })

  implicit final val JavaCharacterToStringConverter
  : Converter.Aux[java.lang.Character, String] @@ Argument.type =
    Tag(new Converter[java.lang.Character]{
      override final type Result = String

      @inline override final def apply(derived: => java.lang.Character): Result = derived.toString
    })

  implicit final def JavaNumberSubtypeToStringConverter[ExtendsNumber <: java.lang.Number]
  : Converter.Aux[ExtendsNumber, String] @@ Argument.type =
    Tag(new Converter[ExtendsNumber]{
      override final type Result = String

      @inline override final def apply(derived: => ExtendsNumber): String = derived.toString
    })

  /**
   * Uses the enum's toString, which is its constant name unless the enum overrides it.
   */
  implicit final def JavaEnumSubtypeToStringConverter[ExtendsEnum <: java.lang.Enum[_]]
  : Converter.Aux[ExtendsEnum, String] @@ Argument.type =
    Tag(new Converter[ExtendsEnum]{
      override final type Result = String

      @inline override final def apply(derived: => ExtendsEnum): Result = derived.toString
    })

  /**
   * AtomicBoolean's toString reads the current value, so the text shows the flag at the moment
   * apply runs.
   */
  implicit final def JavaAtomicBooleanSubtypeToStringConverter[ExtendsAtomicBoolean <: AtomicBoolean]
  : Converter.Aux[ExtendsAtomicBoolean, String] @@ Argument.type =
    Tag(new Converter[ExtendsAtomicBoolean]{
      override final type Result = String

      @inline override final def apply(derived: => ExtendsAtomicBoolean): Result = derived.toString
    })
}
