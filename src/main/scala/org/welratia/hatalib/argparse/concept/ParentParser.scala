/*
 * Same shape as ChildrenParser: a by-name Derived value maps to Result, with Aux naming Result for
 * implicit search.
 */
package org.welratia.hatalib.argparse.concept

trait ParentParser[Derived] extends Any {
  type Result
  
  def apply(derived: => Derived): Result
  
}

object ParentParser {
  
  final type Aux[Derived, Output] = ParentParser[Derived] {
    type Result = Output
  }
  
  final def apply[Derived, Output](implicit base: Aux[Derived, Output]): Aux[Derived, Output] = base
  
}
