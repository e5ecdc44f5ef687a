/*
 * Gathers the layered converter syntax into one mixable trait and one importable object.
 */
package org.welratia.hatalib.core.syntax

trait ConverterSyntax extends Any with ConverterSyntax0 {}

object ConverterSyntax extends ConverterSyntax
