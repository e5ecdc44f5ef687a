/*
 * Exposes the error-message syntax as a mixable trait and an importable object.
 */
package org.welratia.hatalib.core.syntax

trait ErrorHandlingSyntax extends Any with ErrorHandlingSyntax0 {}

object ErrorHandlingSyntax extends ErrorHandlingSyntax
