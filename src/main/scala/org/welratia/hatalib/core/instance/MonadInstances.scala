/*
 * Bundles the members of MonadInstances0 into a mixin trait and an object that can be imported.
 */
package org.welratia.hatalib.core.instance

trait MonadInstances extends Any with MonadInstances0

object MonadInstances extends MonadInstances
