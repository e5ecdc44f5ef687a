/*
 * Marker type class with no members over a one-parameter type constructor, summoned by apply.
 */
package org.welratia.hatalib.core.concept

trait ResultCategory[Derived[_]] extends Any

object ResultCategory {
  @inline final def apply[Derived[_]]
  (implicit base: ResultCategory[Derived]): ResultCategory[Derived] =
    base
}
