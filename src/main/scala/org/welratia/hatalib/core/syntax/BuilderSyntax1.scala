/*
 * Adds a builder method to any value, held as a thunk until builder is called.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Builder

private trait BuilderSyntax1 extends Any {
  final implicit def BuilderOps[Derived](derived: => Derived): BuilderSyntax1.BuilderOps[Derived] =
    new BuilderSyntax1.BuilderOps(derived _)
}

private object BuilderSyntax1 {

  private[syntax] final case class BuilderOps[Derived](derived: () => Derived) {
    /**
     * The implicit Builder.Aux fixes Output from Derived, so the result type follows the instance
     * found.
     */
    def builder[Output](implicit base: Builder.Aux[Derived, Output]): Output = Builder(base)(derived())
  }

}
