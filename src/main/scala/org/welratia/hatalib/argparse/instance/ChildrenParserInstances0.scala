/*
 * Nests parsers under a head parser. For an HList of wrapped parsers, the tail is combined through
 * its ParentParser and attached to the head with scopt's children, and the result keeps the head's
 * member type. The tail may hold one parser or several, since its ParentParser instance handles
 * both.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.{ChildrenParser, ParentParser}
import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.Monad
import scopt.OParser
import shapeless.{::, HList}

private[instance] trait ChildrenParserInstances0 extends Any {
  /**
   * The tail is joined into one parser by its ParentParser before it becomes the head's children.
   */
  final implicit def HConsChildrenParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct, TailMember, ParsedTail <: HList](
    implicit tailParser: ParentParser.Aux[ParsedTail, APCategory[ParsedCategory, OParser[TailMember, ParsedStruct]]]
  ): ChildrenParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: ParsedTail,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    ChildrenParserInstances0.HConsChildrenParser[ParsedCategory, ParsedMember, ParsedStruct, TailMember, ParsedTail]
}

private object ChildrenParserInstances0 {
  final private def HConsChildrenParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct, TailMember, ParsedTail <: HList](
    implicit tailParser: ParentParser.Aux[ParsedTail, APCategory[ParsedCategory, OParser[TailMember, ParsedStruct]]]
  ): ChildrenParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: ParsedTail,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    new ChildrenParser[APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: ParsedTail] {
      override type Result = APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]

      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      // The tail's options are valid only after the head, which is usually a command.
      override def apply(derived: => Result :: ParsedTail): Result = {
        // derived is by-name, so it is read once here, and head and tail come from the same
        // evaluation.
        val parsers = derived
        // In an Option-like category, an empty head or tail makes the result empty. For a
        // cmd("run") head followed by opt a and opt b, the result is run's parser with a ++ b as
        // its children.
        category.apply2(parsers.head, tailParser(parsers.tail))(_ children _)
      }
    }
}
