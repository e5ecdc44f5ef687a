/*
 * Exposes the phantom syntax as a mixin trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait PhantomSyntax extends Any
  with PhantomSyntax0

object PhantomSyntax
  extends PhantomSyntax
