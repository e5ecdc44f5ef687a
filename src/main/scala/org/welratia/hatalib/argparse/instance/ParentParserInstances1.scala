package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.argparse.concept.ParentParser
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.Monad
import scopt.OParser
import shapeless.{::, HList}

private[instance] trait ParentParserInstances1 extends Any {
  /**
   * The tail's parsers may have other member types; they share the head's category and config type.
   */
  final implicit def HConsParentParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct, TailMember, ParsedTail <: HList](
    implicit tailParser: ParentParser.Aux[ParsedTail, APCategory[ParsedCategory, OParser[TailMember, ParsedStruct]]]
  ): ParentParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: ParsedTail,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    ParentParserInstances1.HConsParentParser[ParsedCategory, ParsedMember, ParsedStruct, TailMember, ParsedTail]
}

private object ParentParserInstances1 {
  final private def HConsParentParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct, TailMember, ParsedTail <: HList](
    implicit tailParser: ParentParser.Aux[ParsedTail, APCategory[ParsedCategory, OParser[TailMember, ParsedStruct]]]
  ): ParentParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: ParsedTail,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    new ParentParser[APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: ParsedTail] {
      override type Result = APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]

      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      // The head's definitions come first, as OParser.sequence puts them; an empty element empties the whole.
      override def apply(derived: => Result :: ParsedTail): Result = {
        // Read once, so a by-name HList of builder calls is not built again for the tail.
        val parsers = derived
        category.apply2(parsers.head, tailParser(parsers.tail))(_ ++ _)
      }
    }
}
