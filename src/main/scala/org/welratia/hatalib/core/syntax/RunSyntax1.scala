/*
 * Provides the fallback run syntax: the receiver is held as a thunk, evaluated once on each run
 * call, and passed to the untagged Run instance found implicitly.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Run

private trait RunSyntax1 extends Any {

  implicit final def RunOps[Derived](derived: => Derived): RunSyntax1.RunOps[Derived] =
    RunSyntax1.RunOps(() => derived)
}

private object RunSyntax1 {

  private[syntax] final case class RunOps[Derived](derived: () => Derived) {

    def run[Output](implicit base: Run.Aux[Derived, Output]): Output =
      Run(base)(derived())
  }
}
