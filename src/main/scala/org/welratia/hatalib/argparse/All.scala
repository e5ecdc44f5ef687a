package org.welratia.hatalib.argparse

trait All
    extends instance.All
    with syntax.ParserSyntax

/**
 * Lets import All._ bring in both the argparse instances and their syntax.
 */
object All extends All
