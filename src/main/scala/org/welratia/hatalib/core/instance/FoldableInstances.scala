/*
 * Exposes the FoldableInstances0 implicits both as a mixable trait and as an importable object.
 */
package org.welratia.hatalib.core.instance

trait FoldableInstances
  extends FoldableInstances0

object FoldableInstances extends FoldableInstances
