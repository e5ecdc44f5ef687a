/*
 * Bundles the inherited implicit instances as a mixin trait and an importable object.
 */
package org.welratia.hatalib.core.instance

trait MonadPlusInstances extends MonadPlusInstances0

object MonadPlusInstances extends MonadPlusInstances
