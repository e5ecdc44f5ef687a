/*
 * Type class that builds a Result from a by-name Derived value and either an existing scopt
 * OParser[Member, Struct] or a name passed to arg or opt. Aux fixes Member, Struct and Result for
 * implicit search.
 */
package org.welratia.hatalib.argparse.concept

import scopt._

trait ElementParser[Derived] extends Any {
  type Member
  type Struct
  type Result
  
  def apply(derived: => Derived, parser: OParser[Member, Struct]): Result
  def arg(derived: => Derived, name: String): Result
  def opt(derived: => Derived, name: String): Result
  
}

object ElementParser {
  
  final type Aux[Derived, Input, Instance, Output] = ElementParser[Derived] {
    type Member = Input
    type Struct = Instance
    type Result = Output
  }
  
  final def apply[Derived, Input, Instance, Output](implicit base: Aux[Derived, Input, Instance, Output]): Aux[Derived, Input, Instance, Output] = base
  
}
