package org.welratia.hatalib.argparse.instance

trait ArgsInstances extends Any with ArgsInstances0

/**
 * Importing this object's members brings the Args instances into scope.
 */
object ArgsInstances extends ArgsInstances
