/*
 * Exposes the point-or-empty syntax as a mixin trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait PointOrEmptySyntax extends Any
  with PointOrEmptySyntax0

object PointOrEmptySyntax
  extends PointOrEmptySyntax
