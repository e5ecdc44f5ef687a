/*
 * Type class that applies a by-name Member to a by-name Derived value to give Result; Aux fixes
 * Member and Result for implicit search.
 */
package org.welratia.hatalib.argparse.concept

trait Initial[Derived] extends Any {
  type Member
  type Result
  
  def apply(derived: => Derived, member: => Member): Result
  
}

object Initial {
  
  final type Aux[Derived, Input, Output] = Initial[Derived] {
    type Member = Input
    type Result = Output
  }
  
  final def apply[Derived, Input, Output](implicit base: Aux[Derived, Input, Output]): Aux[Derived, Input, Output] = base
  
}
