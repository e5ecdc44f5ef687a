/*
 * Exposes the builder conversions as a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait BuilderSyntax
  extends Any
    with BuilderSyntax0

object BuilderSyntax extends BuilderSyntax
