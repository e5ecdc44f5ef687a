package org.welratia.hatalib.argparse.syntax

/**
 * Extending Any lets value classes mix in this trait.
 */
trait ParserSyntax
    extends Any
    with ParserSyntax0

/**
 * Importing ParserSyntax._ brings its inherited members into scope.
 */
object ParserSyntax extends ParserSyntax
