/*
 * Type class mapping a by-name Derived value to Result; Aux exposes Result as a type parameter so
 * implicit search can infer it.
 */
package org.welratia.hatalib.argparse.concept

trait ChildrenParser[Derived] extends Any {
  type Result
  
  def apply(derived: => Derived): Result
  
}

object ChildrenParser {
  
  final type Aux[Derived, Output] = ChildrenParser[Derived] {
    type Result = Output
  }
  
  final def apply[Derived, Output](implicit base: Aux[Derived, Output]): Aux[Derived, Output] = base
  
}
