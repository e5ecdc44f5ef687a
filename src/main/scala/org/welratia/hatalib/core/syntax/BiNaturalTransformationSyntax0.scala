/*
 * Gives any value of a two-parameter type constructor a biTransform method that applies an
 * implicit scalaz ~~> to it and keeps both type arguments unchanged.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.BiNaturalTransformation
import scalaz.~~>

private[syntax] trait BiNaturalTransformationSyntax0 extends Any {
  final implicit def BiNaturalTransformationOps[Category[_, _], Element1, Element2]
  (derived: => Category[Element1, Element2]): BiNaturalTransformationSyntax0.BiNaturalTransformationOps[Category, Element1, Element2] =
    new BiNaturalTransformationSyntax0.BiNaturalTransformationOps(derived _)
}

private object BiNaturalTransformationSyntax0 {

  private[syntax] final case class BiNaturalTransformationOps[Category[_, _], Element1, Element2]
  (derived: () => Category[Element1, Element2]) {
    /**
     * Output is inferred from whichever ~~> instance is found in scope, and derived() runs again
     * on each call.
     */
    def biTransform[Output[_, _]](implicit base: Category ~~> Output): Output[Element1, Element2] =
      BiNaturalTransformation(base)(derived())
  }

}
