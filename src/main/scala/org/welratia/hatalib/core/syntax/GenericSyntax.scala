/*
 * Mixes in GenericSyntax0 and offers its members through an importable object.
 */
package org.welratia.hatalib.core.syntax

trait GenericSyntax extends Any with GenericSyntax0 {}

object GenericSyntax extends GenericSyntax
