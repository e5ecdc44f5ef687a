/*
 * Gives the builder steps that parse no value of their own: program name, header lines, commands,
 * help and version options, notes and whole-config checks. Each maps over the wrapped
 * OParserBuilder and calls the scopt method of the same name, yielding OParser[Unit,
 * ParsedStruct]. Their member type is Unit, unlike the parsers from arg and opt. That is why
 * ParentParserInstances1 lets tail elements differ in member type, as in the example's programName
 * :: help :: opt :: arg list.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.argparse.concept.UnitParser
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.{Monad, \/, ~~>}
import scopt.{OParser, OParserBuilder}

private[instance] trait UnitParserInstances0 extends Any {
  /**
   * Each method maps the builder inside its category, so an empty builder gives an empty parser.
   */
  final implicit def BuilderUnitParser[ParsedCategory[_]: Monad, ParsedStruct]
  : UnitParser.Aux[
    APCategory[ParsedCategory, OParserBuilder[ParsedStruct]],
    ParsedStruct,
    APCategory[ParsedCategory, OParser[Unit, ParsedStruct]]
  ] =
    UnitParserInstances0.BuilderUnitParser[ParsedCategory, ParsedStruct]
}

private object UnitParserInstances0 {
  final private def BuilderUnitParser[ParsedCategory[_]: Monad, ParsedStruct]
  : UnitParser.Aux[
    APCategory[ParsedCategory, OParserBuilder[ParsedStruct]],
    ParsedStruct,
    APCategory[ParsedCategory, OParser[Unit, ParsedStruct]]
  ] =
    new UnitParser[APCategory[ParsedCategory, OParserBuilder[ParsedStruct]]] {
      override type Struct = ParsedStruct
      override type Result = APCategory[ParsedCategory, OParser[Unit, ParsedStruct]]

      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      override def programName(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], name: String): Result =
        category.map(derived)(_.programName(name))

      override def head(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], message: String*): Result =
        // The varargs are forwarded as a sequence, so several header lines can be given in one
        // call.
        category.map(derived)(_.head(message: _*))

      override def cmd(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], name: String): Result =
        // A cmd parser is what ChildrenParser usually receives as its head, with the command's
        // options as children.
        category.map(derived)(_.cmd(name))

      override def help(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], name: String): Result =
        category.map(derived)(_.help(name))

      override def version(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], name: String): Result =
        category.map(derived)(_.version(name))

      override def note(derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]], message: String): Result =
        category.map(derived)(_.note(message))

      // scopt wants Either[String, Unit]: the checker's left side is the message, its right side is dropped.
      override def checkConfig[UnusedRight, UnusedCategory[_, _]](
        derived: => APCategory[ParsedCategory, OParserBuilder[ParsedStruct]],
        checker: ParsedStruct => UnusedCategory[String, UnusedRight]
      )(implicit toDisjunction: UnusedCategory ~~> \/, toEither: \/ ~~> Either): Result =
        // For checker c => if (c.count > 0) \/-(c) else -\/("count must be positive"), scopt gets
        // Right(()) or a Left with that message, checked against the finished config.
        category.map(derived)(_.checkConfig(struct => toEither(toDisjunction(checker(struct)).map(_ => ()))))
    }
}
