/*
 * Re-exports scalaz's standard MonadPlus instances for Vector, List, Stream and Option as stable
 * implicit vals.
 */
package org.welratia.hatalib.core.instance

import scalaz._

/**
 * Visible only inside the instance package, so callers reach these through MonadPlusInstances.
 */
private[instance] trait MonadPlusInstances0 {
  implicit final val VectorMonadPlus: MonadPlus[Vector] =
    std.vector.vectorInstance
  implicit final val ListMonadPlus    : MonadPlus[List]   =
    std.list.listInstance
  implicit final val StreamMonadPlus  : MonadPlus[Stream] =
    std.stream.streamInstance
  implicit final val OptionMonadPlus  : MonadPlus[Option] =
    std.option.optionInstance
}
