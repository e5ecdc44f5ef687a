/*
 * Gathers the ConverterInstances0 implicits into a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.instance

trait ConverterInstances extends Any with ConverterInstances0

object ConverterInstances extends ConverterInstances
