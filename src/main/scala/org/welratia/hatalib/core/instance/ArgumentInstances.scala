/*
 * Gathers the argument instances into one trait and an importable object.
 */
package org.welratia.hatalib.core.instance

trait ArgumentInstances extends Any with ArgumentInstances0

object ArgumentInstances extends ArgumentInstances
