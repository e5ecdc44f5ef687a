/*
 * Runs the actual parse as the last step of the chain. The Args instance takes the tuple that
 * Initial and Setup build: the parser, the initial-config thunk, the parser setup and the effect
 * setup. It turns the caller's input into a List[String] through the core's Argument and hands all
 * of it to OParser.parse. The public implicit in the trait only forwards to a private builder in
 * the companion object, which creates a new instance on each call.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Args
import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.core.concept.Argument
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import org.welratia.hatalib.core.syntax.TagSyntax._
import scalaz.{Monad, ~>}
import scopt.{OEffectSetup, OParser, OParserSetup}

private[instance] trait ArgsInstances0 extends Any {
  /**
   * The argument may be anything the core's Argument turns into strings: a List[String], an HList,
   * a record or a case class.
   */
  final implicit def StateArgs[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct, ArgumentInput](
    implicit argument: Argument.Aux[ArgumentInput, List[String]],
    transformer: Option ~> ParsedCategory
  ): Args.Aux[
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)],
    ArgumentInput,
    APCategory[ParsedCategory, ParsedStruct]
  ] =
    ArgsInstances0.StateArgs[ParsedCategory, ParsedMember, ParsedStruct, ArgumentInput]
}

private object ArgsInstances0 {
  final private def StateArgs[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct, ArgumentInput](
    implicit argument: Argument.Aux[ArgumentInput, List[String]],
    transformer: Option ~> ParsedCategory
  ): Args.Aux[
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)],
    ArgumentInput,
    APCategory[ParsedCategory, ParsedStruct]
  ] =
    new Args[APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]] {
      override type Arg = ArgumentInput
      override type Result = APCategory[ParsedCategory, ParsedStruct]

      // category gives bind over APCategory values tagged with OParser.type.
      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      // scopt's Option result is brought into the category, so a failed parse gives an empty result.
      override def apply(
        derived: => APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)],
        arg: => ArgumentInput
      ): Result =
        // bind is used rather than map because the parse's own result is already in the category,
        // so the two layers collapse into one.
        category.bind(derived) { case (parser, initial, parserSetup, effectSetup) =>
          // initial() is called here, so the config is built once per parse.
          transformer(OParser.parse(parser, argument(arg), initial(), parserSetup, effectSetup)).wrap[OParser.type]
        }
    }
}
