/*
 * Mixes eleven instance traits into one trait and object, so one import of All's members reaches
 * them all.
 */
package org.welratia.hatalib.core.instance

trait All
    extends ConverterInstances
    with FoldableInstances
    with MonadInstances
    with MonadPlusInstances
    with OptionalInstances
    with NaturalTransformationInstances
    with BifoldableInstances
    with BiNaturalTransformationInstances
    with UnapplyInstances
    with ArgumentInstances
    with FieldInstances

/**
 * Gives the trait a single object whose members can be imported.
 */
object All extends All
