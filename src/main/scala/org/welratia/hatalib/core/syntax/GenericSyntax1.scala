package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.syntax.GenericSyntax0.GenericOps

/**
 * Lowest-priority layer; LabelledGenericOps in GenericSyntax0 takes precedence.
 */
private[syntax] trait GenericSyntax1 extends Any {
  final implicit def GenericOps[Derived](derived: => Derived): GenericOps[Derived] = new GenericOps(() => derived)
}
