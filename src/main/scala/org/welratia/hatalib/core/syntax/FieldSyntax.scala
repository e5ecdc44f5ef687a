/*
 * Exposes the field extension syntax as a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait FieldSyntax extends Any with FieldSyntax0 {}

object FieldSyntax extends FieldSyntax
