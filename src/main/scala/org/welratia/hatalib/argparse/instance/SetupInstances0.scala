/*
 * Edits the two scopt setups inside the tuple that Initial produces, leaving the parser and
 * initial config as they are. Each single-field method goes through one of two helpers. A helper
 * wraps the previous setup in a new one that overrides only that field and forwards every other
 * field to the previous one. Input and output have the same type, so these calls chain in any
 * order between initial and args. A later call on the same field wins because the newest wrapper
 * answers first.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.argparse.concept.Setup
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.{Monad, Optional}
import scopt.{OEffectSetup, OParser, OParserSetup, RenderingMode}

private[instance] trait SetupInstances0 extends Any {
  /**
   * Works on what Initial gives: the parser, the initial config by name and scopt's two setups.
   */
  final implicit def StateSetup[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : Setup.Aux[
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)],
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]
  ] =
    SetupInstances0.StateSetup[ParsedCategory, ParsedMember, ParsedStruct]
}

private object SetupInstances0 {
  final private def StateSetup[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : Setup.Aux[
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)],
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]
  ] =
    new Setup[APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]] {
      override type Result =
        APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]

      // Every helper and method maps over the tuple, so an empty input yields an empty result and
      // the lambdas never run.
      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      // Each member that is not given keeps the previous parser setup's value.
      private[this] def replaceParserSetup(derived: => Result)(
        mode: OParserSetup => RenderingMode = _.renderingMode,
        isError: OParserSetup => Boolean = _.errorOnUnknownArgument,
        isShow: OParserSetup => Option[Boolean] = _.showUsageOnError
      ): Result =
        // For example, errorOnUnknownArgument(true) followed by renderingMode(m) gives a setup
        // whose errorOnUnknownArgument asks the earlier wrapper, which answers true, while its
        // renderingMode answers m.
        category.map(derived) { case (parser, initial, previous, effectSetup) =>
          (parser, initial, new OParserSetup {
            // These are defs, so each read goes through the chain of earlier setups at the moment
            // scopt asks.
            override def renderingMode: RenderingMode = mode(previous)
            override def errorOnUnknownArgument: Boolean = isError(previous)
            override def showUsageOnError: Option[Boolean] = isShow(previous)
          }, effectSetup)
        }

      // Each member that is not given hands its message to the previous effect setup.
      private[this] def replaceEffectSetup(derived: => Result)(
        out: OEffectSetup => String => Unit = previous => previous.displayToOut(_),
        err: OEffectSetup => String => Unit = previous => previous.displayToErr(_),
        error: OEffectSetup => String => Unit = previous => previous.reportError(_),
        warning: OEffectSetup => String => Unit = previous => previous.reportWarning(_),
        exit: OEffectSetup => Either[String, Unit] => Unit = previous => previous.terminate(_)
      ): Result =
        category.map(derived) { case (parser, initial, parserSetup, previous) =>
          (parser, initial, parserSetup, new OEffectSetup {
            // msg is passed straight to the chosen function; for untouched fields, that function
            // is the previous setup's own method.
            override def displayToOut(msg: String): Unit = out(previous)(msg)
            override def displayToErr(msg: String): Unit = err(previous)(msg)
            override def reportError(msg: String): Unit = error(previous)(msg)
            override def reportWarning(msg: String): Unit = warning(previous)(msg)
            override def terminate(exitState: Either[String, Unit]): Unit = exit(previous)(exitState)
          })
        }

      // The given setup replaces the old one whole, dropping earlier single-field edits; later
      // edits wrap the given setup.
      override def apply(derived: => Result, setup: OParserSetup): Result =
        category.map(derived) { case (parser, initial, _, effectSetup) => (parser, initial, setup, effectSetup) }

      override def renderingMode(derived: => Result, mode: RenderingMode): Result =
        // mode = _ => mode ignores the previous value, so only this field changes.
        replaceParserSetup(derived)(mode = _ => mode)

      override def errorOnUnknownArgument(derived: => Result, isError: Boolean): Result =
        replaceParserSetup(derived)(isError = _ => isError)

      // An empty container leaves the choice to scopt, which shows the usage unless there is a help option.
      override def showUsageOnError[UnusedCategory[_] : Optional](derived: => Result, isShow: UnusedCategory[Boolean]): Result =
        // toOption turns the container into Option[Boolean], the type of scopt's showUsageOnError
        // field.
        replaceParserSetup(derived)(isShow = _ => Optional[UnusedCategory].toOption(isShow))

      override def displayToOut[Unused](derived: => Result, display: String => Unused): Result =
        // display's result is discarded, since displayToOut returns Unit; any function from String
        // may be passed.
        replaceEffectSetup(derived)(out = _ => display(_))

      override def displayToErr[Unused](derived: => Result, display: String => Unused): Result =
        replaceEffectSetup(derived)(err = _ => display(_))

      override def reportError[Unused](derived: => Result, report: String => Unused): Result =
        replaceEffectSetup(derived)(error = _ => report(_))

      override def reportWarning[Unused](derived: => Result, report: String => Unused): Result =
        replaceEffectSetup(derived)(warning = _ => report(_))

      override def terminate[UnusedResult](derived: => Result, terminator: Either[String, Unit] => UnusedResult): Result =
        // terminator receives scopt's exit state in place of the previous setup's terminate, with
        // Left carrying an error message.
        replaceEffectSetup(derived)(exit = _ => terminator(_))
    }
}
