/*
 * Adds a tag-selected builder method to any value, resolving an implicit Builder tagged with Tag
 * and applying it via Builder.tagged.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Builder
import scalaz.@@

/**
 * This trait extends BuilderSyntax1, so TaggedBuilderOps outranks BuilderOps when both conversions
 * apply.
 */
private[syntax] trait BuilderSyntax0 extends Any with BuilderSyntax1 {
  final implicit def TaggedBuilderOps[Derived](derived: => Derived): BuilderSyntax0.TaggedBuilderOps[Derived] =
    // Eta-expanding the by-name argument into a thunk defers evaluating the value until builder
    // runs, and re-evaluates it on each call.
    new BuilderSyntax0.TaggedBuilderOps(derived _)
}

private object BuilderSyntax0 {

  private[syntax] final case class TaggedBuilderOps[Derived](derived: () => Derived) {
    def builder[Output, Tag](implicit base: Builder.Aux[Derived, Output] @@ Tag): Output =
      Builder.tagged(base)(derived())
  }

}
