/*
 * Turns a wrapped OParserBuilder into a wrapped OParser for one member type. arg and opt call the
 * builder's positional-argument and option factories with that type, and apply swaps in a parser
 * built elsewhere. The builder's config type fixes the parser's config type, and the Read instance
 * is what scopt uses to convert the string.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.argparse.concept.ElementParser
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.Monad
import scopt.{OParser, OParserBuilder, Read}

private[instance] trait ElementParserInstances0 extends Any {
  /**
   * The member type must have a scopt Read, which turns one command-line string into it.
   */
  final implicit def BuilderElementParser[ParsedCategory[_]: Monad, ParsedMember: Read, ParsedStruct]
  : ElementParser.Aux[
    APCategory[ParsedCategory, OParserBuilder[ParsedStruct]],
    ParsedMember,
    ParsedStruct,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    ElementParserInstances0.BuilderElementParser[ParsedCategory, ParsedMember, ParsedStruct]
}

private object ElementParserInstances0 {
  final private def BuilderElementParser[ParsedCategory[_]: Monad, ParsedMember: Read, ParsedStruct]
  : ElementParser.Aux[
    APCategory[ParsedCategory, OParserBuilder[ParsedStruct]],
    ParsedMember,
    ParsedStruct,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    new ElementParser[APCategory[ParsedCategory, OParserBuilder[ParsedStruct]]] {
      // Member is fixed per instance, which is how the syntax's arg[Input] selects this instance.
      override type Member = ParsedMember
      override type Struct = ParsedStruct
      override type Result = APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]

      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      // The given parser takes the builder's place, so an empty builder still gives an empty result.
      override def apply(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], parser: OParser[ParsedMember, ParsedStruct]): Result =
        category.map(derived)(_ => parser)

      override def arg(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], name: String): Result =
        // With ParsedMember = String, builder.arg[String]("name") becomes a positional argument
        // whose value arrives as a String.
        category.map(derived)(_.arg[ParsedMember](name))

      override def opt(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], name: String): Result =
        // In the example, opt[Int]("count") gives scopt's --count option, whose string is read as
        // an Int.
        category.map(derived)(_.opt[ParsedMember](name))
    }
}
