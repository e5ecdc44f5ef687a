/*
 * Exposes what BiNaturalTransformationInstances0 holds both as a mixin trait and as an importable
 * object.
 */
package org.welratia.hatalib.core.instance

trait BiNaturalTransformationInstances extends BiNaturalTransformationInstances0

object BiNaturalTransformationInstances extends BiNaturalTransformationInstances
