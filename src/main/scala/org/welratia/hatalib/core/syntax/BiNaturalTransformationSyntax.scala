/*
 * Exposes the bi-natural-transformation conversions as a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait BiNaturalTransformationSyntax
  extends Any
    with BiNaturalTransformationSyntax0

object BiNaturalTransformationSyntax extends BiNaturalTransformationSyntax
