package org.welratia.hatalib.argparse.instance

trait ConfigParserInstances extends Any with ConfigParserInstances0

/**
 * Importing this object's members brings the ConfigParser instances into scope.
 */
object ConfigParserInstances extends ConfigParserInstances
