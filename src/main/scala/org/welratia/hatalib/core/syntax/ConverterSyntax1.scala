/*
 * Supplies the lower-priority, untagged convert extension, which applies whichever Converter.Aux
 * instance maps the value's type to Output.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Converter

private trait ConverterSyntax1 extends Any {
  final implicit def ConverterOps[Derived](derived: => Derived): ConverterSyntax1.ConverterOps[Derived] =
    new ConverterSyntax1.ConverterOps(() => derived)
}

private object ConverterSyntax1 {
  final private[syntax] case class ConverterOps[Derived](derived: () => Derived) {

    // ===============================================================================================================
    // Methods : Converter
    // ===============================================================================================================

    def convert[Output](implicit base: Converter.Aux[Derived, Output]): Output = Converter[Derived, Output].apply(derived())

  }
}
