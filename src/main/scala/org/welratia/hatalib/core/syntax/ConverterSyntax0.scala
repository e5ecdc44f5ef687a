/*
 * Adds a tagged convert extension to any expression, which picks the Converter instance marked
 * with a scalaz tag.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Converter
import scalaz.@@

private[syntax] trait ConverterSyntax0 extends Any with ConverterSyntax1 {
  /**
   * This view is declared in a subtype of ConverterSyntax1, so Scala's implicit rules prefer it
   * over ConverterOps. The by-name value is kept as a thunk and is evaluated only when convert
   * runs.
   */
  final implicit def TaggedConverterOps[Derived](derived: => Derived): ConverterSyntax0.TaggedConverterOps[Derived] =
    new ConverterSyntax0.TaggedConverterOps(() => derived)
}

private object ConverterSyntax0 {

  final private[syntax] case class TaggedConverterOps[Derived](derived: () => Derived) {

    // ===============================================================================================================
    // Methods : Converter
    // ===============================================================================================================

    def convert[Output, Tag](implicit base: Converter.Aux[Derived, Output] @@ Tag): Output =
      Converter.tagged[Derived, Output, Tag].apply(derived())

  }

}
