/*
 * Ends the recursion that joins a list of wrapped parsers: for an HList holding exactly one
 * parser, the result is that parser unchanged.
 */
package org.welratia.hatalib.argparse.instance

import org.welratia.hatalib.argparse.concept.Datatype.APCategory
import org.welratia.hatalib.argparse.concept.ParentParser
import scalaz.Monad
import scopt.OParser
import shapeless.{::, HNil}

/**
 * Ranked above ParentParserInstances1, so a one-element HList gives its head, as HCons1Argument does.
 */
private[instance] trait ParentParserInstances0 extends Any with ParentParserInstances1 {
  final implicit def HCons1ParentParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : ParentParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: HNil,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    ParentParserInstances0.HCons1ParentParser[ParsedCategory, ParsedMember, ParsedStruct]
}

private object ParentParserInstances0 {
  final private def HCons1ParentParser[ParsedCategory[_]: Monad, ParsedMember, ParsedStruct]
  : ParentParser.Aux[
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: HNil,
    APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]
  ] =
    new ParentParser[APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]] :: HNil] {
      override type Result = APCategory[ParsedCategory, OParser[ParsedMember, ParsedStruct]]

      // For a :: b :: HNil, HConsParentParser combines a with what this instance returns for b ::
      // HNil, giving a ++ b; no ++ happens for the single element itself.
      override def apply(derived: => Result :: HNil): Result = derived.head
    }
}
