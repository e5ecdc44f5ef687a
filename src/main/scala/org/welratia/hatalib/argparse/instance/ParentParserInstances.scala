package org.welratia.hatalib.argparse.instance

trait ParentParserInstances extends Any with ParentParserInstances0

/**
 * Importing this object's members brings the ParentParser instances into scope.
 */
object ParentParserInstances extends ParentParserInstances
