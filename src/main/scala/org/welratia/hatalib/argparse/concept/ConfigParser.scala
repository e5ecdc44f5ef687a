/*
 * Type class of per-option configuration steps over a by-name Derived value, each returning
 * Result. Member is the option's value type and Struct is the record that action folds it into.
 * Occurrence bounds, help text, visibility and display names are set through the remaining
 * methods. Aux fixes all three type members as parameters so implicit search can recover them.
 */
package org.welratia.hatalib.argparse.concept

import scalaz._

trait ConfigParser[Derived] extends Any {
  type Member
  type Struct
  type Result
  
  def abbr(derived: => Derived, name: String): Result
  def action(derived: => Derived, function: (Struct, Member) => Struct): Result
  def text(derived: => Derived, message: String): Result
  def minOccurs(derived: => Derived, occurs: Int): Result
  def maxOccurs(derived: => Derived, occurs: Int): Result
  def required(derived: => Derived): Result
  def optional(derived: => Derived): Result
  def unbounded(derived: => Derived): Result
  def hidden(derived: => Derived): Result
  def keyName(derived: => Derived, name: String): Result
  def valueName(derived: => Derived, name: String): Result
  def keyValueName(derived: => Derived, keyName: String, valueName: String): Result
  
  /**
   * The validator may return any two-parameter category with String on the left, provided implicit
   * natural transformations exist into a scalaz disjunction and from that into Either.
   */
  def validate[UnusedRight, UnusedCategory[_, _]](derived: => Derived, validator: Member => UnusedCategory[String, UnusedRight])
    (implicit toDisjunction: UnusedCategory ~~> \/, toEither: \/ ~~> Either): Result
  
}

object ConfigParser {
  
  final type Aux[Derived, Input, Instance, Output] = ConfigParser[Derived] {
    type Member = Input
    type Struct = Instance
    type Result = Output
  }
  
  final def apply[Derived, Input, Instance, Output](implicit base: Aux[Derived, Input, Instance, Output]): Aux[Derived, Input, Instance, Output] = base
  
}
