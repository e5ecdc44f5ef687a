/*
 * Supplies one implicit ResultElement marker for String, tagged Argument.type, so that String
 * qualifies as an argument element.
 */
package org.welratia.hatalib.core.instance

import org.welratia.hatalib.core.concept.{Argument, ResultElement}

import scalaz._

sealed private[instance] trait ArgumentElementInstances {
  final implicit val StringArgumentElement: ResultElement[String] @@ Argument.type = Tag(new ResultElement[String] {})
}

object ArgumentElementInstances extends ArgumentElementInstances
