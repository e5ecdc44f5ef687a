/*
 * Marker type class with no members over a plain type, summoned by apply.
 */
package org.welratia.hatalib.core.concept

trait ResultElement[Derived] extends Any

object ResultElement {
  @inline final def apply[Derived]
  (implicit base: ResultElement[Derived]): ResultElement[Derived] =
    base
}
