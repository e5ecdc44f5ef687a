/*
 * Exposes the FieldInstances0 implicits through a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.instance

trait FieldInstances extends Any with FieldInstances0

object FieldInstances extends FieldInstances
