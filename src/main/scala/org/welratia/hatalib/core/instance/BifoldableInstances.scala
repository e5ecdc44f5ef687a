/*
 * Exposes the instances from BifoldableInstances0 both by mixing in and by import.
 */
package org.welratia.hatalib.core.instance

trait BifoldableInstances extends BifoldableInstances0
object BifoldableInstances extends BifoldableInstances
