/*
 * Adds a transform method to any value shaped Category[Element], mapping it into another type
 * constructor through the Category ~> Output instance in implicit scope. An implicit conversion
 * wraps the receiver as a thunk in an ops class, whose transform summons that instance and applies
 * it.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.NaturalTransformation
import org.welratia.hatalib.core.syntax.NaturalTransformationSyntax0.NaturalTransformationOps
import scalaz.~>

private[syntax] trait NaturalTransformationSyntax0 extends Any {

  /**
   * The by-name parameter means wrapping the receiver evaluates nothing.
   */
  final implicit def NaturalTransformationOps[Category[_], Element](derived: => Category[Element]): NaturalTransformationOps[Category, Element] = new NaturalTransformationOps(() => derived)
}

private object NaturalTransformationSyntax0 {

  final private[syntax] case class NaturalTransformationOps[Category[_], Element](derived: () => Category[Element]) {

    /**
     * Output comes from the Category ~> Output instance in scope. The receiver is evaluated once
     * per call.
     */
    def transform[Output[_]](implicit base: Category ~> Output): Output[Element] = NaturalTransformation[Category, Output].apply(derived())
  }
}
