/*
 * Type class for parser-wide settings on a by-name Derived value, each returning Result. The
 * settings take a whole OParserSetup, rendering mode, unknown-argument handling, usage display,
 * output and error sinks, and termination. Aux exposes Result for implicit search.
 */
package org.welratia.hatalib.argparse.concept

import scalaz._
import scopt._

trait Setup[Derived] extends Any {
  type Result
  
  def apply(derived: => Derived, setup: OParserSetup): Result
  def renderingMode(derived: => Derived, mode: RenderingMode): Result
  def errorOnUnknownArgument(derived: => Derived, isError: Boolean): Result
  /**
   * Any category with a scalaz Optional instance may carry the Boolean, so an empty value is
   * possible.
   */
  def showUsageOnError[UnusedCategory[_] : Optional](derived: => Derived, isShow: UnusedCategory[Boolean]): Result
  /**
   * Unused lets the callback return any type; its result does not affect Result.
   */
  def displayToOut[Unused](derived: => Derived, display: String => Unused): Result
  def displayToErr[Unused](derived: => Derived, display: String => Unused): Result
  def reportError[Unused](derived: => Derived, report: String => Unused): Result
  def reportWarning[Unused](derived: => Derived, report: String => Unused): Result
  def terminate[UnusedResult](derived: => Derived, terminator: Either[String, Unit] => UnusedResult): Result
  
}

object Setup {
  
  final type Aux[Derived, Output] = Setup[Derived] {
    type Result = Output
  }
  
  final def apply[Derived, Output](implicit base: Aux[Derived, Output]): Aux[Derived, Output] = base
  
}
