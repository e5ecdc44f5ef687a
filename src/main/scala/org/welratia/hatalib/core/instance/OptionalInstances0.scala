/*
 * Exposes scalaz's Option instance implicitly as Optional[Option], ahead of instances inherited
 * from OptionalInstances1.
 */
package org.welratia.hatalib.core.instance

import scalaz._
import std.option._

private[instance] trait OptionalInstances0 extends OptionalInstances1 {
  final implicit val OptionOptional: Optional[Option] = optionInstance
}
