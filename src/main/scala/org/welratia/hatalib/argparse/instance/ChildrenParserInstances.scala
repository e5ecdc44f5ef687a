package org.welratia.hatalib.argparse.instance

trait ChildrenParserInstances extends Any with ChildrenParserInstances0

/**
 * Importing this object's members brings the ChildrenParser instances into scope.
 */
object ChildrenParserInstances extends ChildrenParserInstances
