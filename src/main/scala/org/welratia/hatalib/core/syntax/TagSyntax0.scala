/*
 * Adds wrap[Tag], which evaluates the captured expression and marks it with scalaz.Tag. The result
 * is typed Derived @@ Tag, and the value itself is unchanged at runtime.
 */
package org.welratia.hatalib.core.syntax

import scalaz._

private[syntax] trait TagSyntax0 extends Any {

  implicit final def TagOps[Derived](derived: => Derived): TagSyntax0.TagOps[Derived] =
    TagSyntax0.TagOps(() => derived)
}

private object TagSyntax0 {

  private[syntax] final case class TagOps[Derived](derived: () => Derived) {

    def wrap[Tag]: Derived @@ Tag =
      scalaz.Tag(derived())
  }
}
