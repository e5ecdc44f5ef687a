package org.welratia.hatalib.argparse.instance

trait ElementParserInstances extends Any with ElementParserInstances0

/**
 * Importing this object's members brings the ElementParser instances into scope.
 */
object ElementParserInstances extends ElementParserInstances
