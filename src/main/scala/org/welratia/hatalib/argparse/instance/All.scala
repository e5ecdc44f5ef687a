package org.welratia.hatalib.argparse.instance

trait All
    extends UnitParserInstances
    with ElementParserInstances
    with ConfigParserInstances
    with ParentParserInstances
    with ChildrenParserInstances
    with InitialInstances
    with SetupInstances
    with ArgsInstances

/**
 * Importing All._ brings every argparse instance into scope at once.
 */
object All extends All
