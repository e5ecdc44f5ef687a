/*
 * Public entry point that mixes in the point-or-empty implicits.
 */
package org.welratia.hatalib.core.instance

trait PointOrEmptyInstances extends Any with PointOrEmptyInstances0
object PointOrEmptyInstances extends PointOrEmptyInstances
