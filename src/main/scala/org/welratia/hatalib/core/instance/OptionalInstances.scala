/*
 * Gathers the Optional instances into a trait to mix in and an object to import from.
 */
package org.welratia.hatalib.core.instance

trait OptionalInstances extends OptionalInstances0

object OptionalInstances extends OptionalInstances
