/*
 * Merges the listed syntax traits into one universal trait and one object, so a single import
 * brings all their implicit conversions.
 */
package org.welratia.hatalib.core.syntax

trait All
  extends Any
    with GenericSyntax
    with LazyIdSyntax
    with TagSyntax
    with PhantomSyntax
    with ConverterSyntax
    with NaturalTransformationSyntax
    with BiNaturalTransformationSyntax
    with BuilderSyntax
    with ArgumentSyntax
    with FieldSyntax
    with RunSyntax

object All extends All
