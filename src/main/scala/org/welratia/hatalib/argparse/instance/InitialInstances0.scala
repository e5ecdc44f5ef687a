/*
 * Closes the building stage by pairing the wrapped parser with the initial config and scopt's
 * default parser and effect setups. This gives the four-part tuple that Setup edits and Args
 * parses. Member here is the config type, so initial takes a config value rather than an option's
 * value.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.argparse.concept.Initial
import org.welratia.hatalib.core.instance.MonadInstances.TaggedCategoryMonad
import scalaz.Monad
import scopt.{DefaultOEffectSetup, DefaultOParserSetup, OEffectSetup, OParser, OParserSetup}

private[instance] trait InitialInstances0 extends Any {
  /**
   * The result holds the parser, the initial config by name and scopt's two setups.
   */
  final implicit def OParserInitial[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : Initial.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]],
    ParsedStruct,
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]
  ] =
    InitialInstances0.OParserInitial[ParsedCategory, ParsedMember, ParsedStruct]
}

private object InitialInstances0 {
  final private def OParserInitial[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : Initial.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]],
    ParsedStruct,
    APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]
  ] =
    new Initial[APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]] {
      override type Member = ParsedStruct
      override type Result =
        APCategory[ParsedCategory, (OParser[ParsedMember, ParsedStruct], () => ParsedStruct, OParserSetup, OEffectSetup)]

      private[this] val category = TaggedCategoryMonad[ParsedCategory, OParser.type]

      // The initial config stays unevaluated until a parse needs it, so an empty parser never builds it.
      override def apply(derived: => APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]], member: => ParsedStruct): Result =
        // Each call makes fresh default setups, and any setting the caller wants goes through
        // Setup afterwards, which wraps these. () => member captures the by-name value without
        // forcing it, and each call of the thunk evaluates it again.
        category.map(derived)(parser => (parser, () => member, new DefaultOParserSetup {}, new DefaultOEffectSetup {}))
    }
}
