/*
 * Type class that applies a by-name Arg to a by-name Derived value to give Result; Aux fixes Arg
 * and Result for implicit search.
 */
package org.welratia.hatalib.argparse.concept

trait Args[Derived] extends Any {
  type Arg
  type Result
  
  def apply(derived: => Derived, arg: => Arg): Result
  
}

object Args {
  
  final type Aux[Derived, Input, Output] = Args[Derived] {
    type Arg = Input
    type Result = Output
  }
  
  final def apply[Derived, Input, Output](implicit base: Aux[Derived, Input, Output]): Aux[Derived, Input, Output] = base
  
}
