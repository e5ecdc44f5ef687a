/*
 * Bundles the by-name pipe syntax as a mixin trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait LazyIdSyntax extends Any
  with LazyIdSyntax0

object LazyIdSyntax
  extends LazyIdSyntax
