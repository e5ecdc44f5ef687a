/*
 * Exposes the argument conversions as a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait ArgumentSyntax
  extends Any
    with ArgumentSyntax0

object ArgumentSyntax extends ArgumentSyntax
