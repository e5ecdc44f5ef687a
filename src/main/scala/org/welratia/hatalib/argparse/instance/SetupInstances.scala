package org.welratia.hatalib.argparse.instance

trait SetupInstances extends Any with SetupInstances0

/**
 * Importing this object's members brings the Setup instances into scope.
 */
object SetupInstances extends SetupInstances
