/*
 * Lifts any implicit natural transformation Source ~> Target into one whose results carry a scalaz
 * Tag, so Source values convert straight to Target[Element] @@ Tag. As the parent of
 * NaturalTransformationInstances0, this instance ranks below the untagged ones there in implicit
 * resolution.
 */
package org.welratia.hatalib.core.instance

import scalaz._

import org.welratia.hatalib.core.syntax.NaturalTransformationSyntax._
import org.welratia.hatalib.core.syntax.TagSyntax._

private trait NaturalTransformationInstances1 extends Any {
  final implicit def TaggedCategoryNaturalTransformation[Source[_], Target[_], Tag](
    implicit transformer: Source ~> Target
  ): Source ~> ({ type Tagged[Element] = Target[Element] @@ Tag })#Tagged =
    NaturalTransformationInstances1.TaggedCategoryNaturalTransformation[Source, Target, Tag]
}

// Implementation behind the trait's implicit instance.
private object NaturalTransformationInstances1 {
  final private def TaggedCategoryNaturalTransformation[Source[_], Target[_], Tag](
    implicit transformer: Source ~> Target
  ): Source ~> ({ type Tagged[Element] = Target[Element] @@ Tag })#Tagged =
    new (Source ~> ({ type Tagged[Element] = Target[Element] @@ Tag })#Tagged) {
      override def apply[Element](derived: Source[Element]): Target[Element] @@ Tag =
        // Converts with the implicit transformer first, then applies the tag; with Option ~> Maybe
        // in scope, Some(1) becomes Just(1) tagged with Tag.
        derived.transform[Target].wrap[Tag]
    }
}
