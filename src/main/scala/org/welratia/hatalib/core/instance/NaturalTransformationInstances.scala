/*
 * Offers the inherited members as both a mixin trait and an importable object.
 */
package org.welratia.hatalib.core.instance

trait NaturalTransformationInstances
  extends NaturalTransformationInstances0

object NaturalTransformationInstances
  extends NaturalTransformationInstances
