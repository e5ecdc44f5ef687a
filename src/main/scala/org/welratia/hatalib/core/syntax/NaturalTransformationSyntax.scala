/*
 * Exposes the natural transformation syntax as a mixin trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait NaturalTransformationSyntax extends Any
  with NaturalTransformationSyntax0

object NaturalTransformationSyntax
  extends NaturalTransformationSyntax
