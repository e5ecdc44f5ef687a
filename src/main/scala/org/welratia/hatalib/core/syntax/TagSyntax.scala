/*
 * Exposes the wrap syntax as an importable object and a mixable trait.
 */
package org.welratia.hatalib.core.syntax

object TagSyntax extends TagSyntax

trait TagSyntax extends Any with TagSyntax0
