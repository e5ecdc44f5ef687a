/*
 * Exposes the run syntax as an importable object and a mixable trait.
 */
package org.welratia.hatalib.core.syntax

object RunSyntax extends RunSyntax

trait RunSyntax extends Any with RunSyntax0
