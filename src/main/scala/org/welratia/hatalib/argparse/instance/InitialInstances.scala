package org.welratia.hatalib.argparse.instance

trait InitialInstances extends Any with InitialInstances0

/**
 * Importing this object's members brings the Initial instances into scope.
 */
object InitialInstances extends InitialInstances
