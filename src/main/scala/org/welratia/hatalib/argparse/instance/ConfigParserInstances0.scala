/*
 * Supplies the settings that refine one option or argument. Each method maps over the wrapped
 * OParser and calls the scopt method of the same name, so an empty input stays empty and the
 * result type equals the input type. That equality is what lets calls chain, as in
 * opt[Int]("count").abbr("c").action(...).text("how many"). Member and Struct are exposed as type
 * members so the syntax can infer the types of the action and validate functions.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.ConfigParser
import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.{Monad, \/, ~~>}
import scopt.OParser

private[instance] trait ConfigParserInstances0 extends Any {
  /**
   * Each method maps the parser inside its category and keeps its member and config types.
   */
  final implicit def OParserConfigParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : ConfigParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]],
    ParsedMember,
    ParsedStruct,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    ConfigParserInstances0.OParserConfigParser[ParsedCategory, ParsedMember, ParsedStruct]
}

private object ConfigParserInstances0 {
  final private def OParserConfigParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : ConfigParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]],
    ParsedMember,
    ParsedStruct,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    new ConfigParser[APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]] {
      // These type members are read back through ConfigParser.Aux in the syntax to pick Member and
      // Struct.
      override type Member = ParsedMember
      override type Struct = ParsedStruct
      override type Result = APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]

      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      override def abbr(derived: => Result, name: String): Result = category.map(derived)(_.abbr(name))

      // scopt hands the member first and the config second; the function takes them the other way round.
      override def action(derived: => Result, function: (ParsedStruct, ParsedMember) => ParsedStruct): Result =
        // In the example, (c: Config, n: Int) => c.copy(count = n) reaches scopt as (n, c) =>
        // c.copy(count = n).
        category.map(derived)(_.action((member, struct) => function(struct, member)))

      override def text(derived: => Result, message: String): Result = category.map(derived)(_.text(message))

      // occurs is handed to scopt unchanged; no range check happens here.
      override def minOccurs(derived: => Result, occurs: Int): Result = category.map(derived)(_.minOccurs(occurs))

      override def maxOccurs(derived: => Result, occurs: Int): Result = category.map(derived)(_.maxOccurs(occurs))

      // required and optional take no value; they only set scopt's flag on the wrapped parser.
      override def required(derived: => Result): Result = category.map(derived)(_.required())

      override def optional(derived: => Result): Result = category.map(derived)(_.optional())

      override def unbounded(derived: => Result): Result = category.map(derived)(_.unbounded())

      override def hidden(derived: => Result): Result = category.map(derived)(_.hidden())

      override def keyName(derived: => Result, name: String): Result = category.map(derived)(_.keyName(name))

      override def valueName(derived: => Result, name: String): Result = category.map(derived)(_.valueName(name))

      override def keyValueName(derived: => Result, keyName: String, valueName: String): Result =
        category.map(derived)(_.keyValueName(keyName, valueName))

      // scopt wants Either[String, Unit]: the validator's left side is the message, its right side is dropped.
      override def validate[UnusedRight, UnusedCategory[_, _]](derived: => Result, validator: ParsedMember => UnusedCategory[String, UnusedRight])
        (implicit toDisjunction: UnusedCategory ~~> \/, toEither: \/ ~~> Either): Result =
        // For a validator returning -\/("too small"), scopt gets Left("too small"); any right
        // value, such as \/-(n), becomes Right(()). Both conversions come from the caller's
        // implicit scope.
        category.map(derived)(_.validate(member => toEither(toDisjunction(validator(member)).map(_ => ()))))
    }
}
