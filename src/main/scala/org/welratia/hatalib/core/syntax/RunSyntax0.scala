/*
 * Adds a run method that finds a Tag-tagged Run instance and passes it to Run.tagged. Because this
 * trait extends RunSyntax1, Scala gives its conversion precedence over RunOps when both apply.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Run

import scalaz._

private[syntax] trait RunSyntax0 extends Any with RunSyntax1 {

  implicit final def TaggedRunOps[Derived](derived: => Derived): RunSyntax0.TaggedRunOps[Derived] =
    RunSyntax0.TaggedRunOps(() => derived)
}

private object RunSyntax0 {

  private[syntax] final case class TaggedRunOps[Derived](derived: () => Derived) {

    def run[Output, Tag](implicit base: Run.Aux[Derived, Output] @@ Tag): Output =
      Run.tagged(base)(derived())
  }
}
