package org.welratia.hatalib.argparse.instance

trait UnitParserInstances extends Any with UnitParserInstances0

/**
 * Importing this object's members brings the UnitParser instances into scope.
 */
object UnitParserInstances extends UnitParserInstances
