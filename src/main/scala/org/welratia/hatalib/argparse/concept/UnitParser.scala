/*
 * Type class for program-level parser entries over a by-name Derived value: program name, head
 * text, commands, help, version, notes and whole-config checks, each returning Result. Struct is
 * the configuration record that checkConfig inspects.
 */
package org.welratia.hatalib.argparse.concept

import scalaz._

trait UnitParser[Derived] extends Any {
  type Struct
  type Result
  
  def programName(derived: => Derived, name: String): Result
  def head(derived: => Derived, message: String*): Result
  def cmd(derived: => Derived, name: String): Result
  def help(derived: => Derived, name: String): Result
  def version(derived: => Derived, name: String): Result
  def note(derived: => Derived, message: String): Result
  
  /**
   * The checker may return any two-parameter category with a String error on the left, converted
   * through the implicit transformations first to a disjunction, then to Either.
   */
  def checkConfig[UnusedRight, UnusedCategory[_, _]](derived: => Derived, checker: Struct => UnusedCategory[String, UnusedRight])
    (implicit toDisjunction: UnusedCategory ~~> \/, toEither: \/ ~~> Either): Result
  
}

object UnitParser {
  
  final type Aux[Derived, Instance, Output] = UnitParser[Derived] {
    type Struct = Instance
    type Result = Output
  }
  
  final def apply[Derived, Instance, Output](implicit base: Aux[Derived, Instance, Output]): Aux[Derived, Instance, Output] = base
  
}
