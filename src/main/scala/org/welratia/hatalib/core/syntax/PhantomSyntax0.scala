/*
 * Lets any value be tagged with a type-level key, producing a shapeless FieldType usable in
 * labelled records.
 */
package org.welratia.hatalib.core.syntax

import org.welratia.hatalib.core.concept.Phantom
import org.welratia.hatalib.core.syntax.PhantomSyntax0.PhantomOps
import shapeless.labelled._

private[syntax] trait PhantomSyntax0 extends Any {

  final implicit def PhantomOps[Value](derived: => Value): PhantomOps[Value] = new PhantomOps(() => derived)
}

private object PhantomSyntax0 {

  final private[syntax] case class PhantomOps[Value](derived: () => Value) {

    /**
     * The value is computed at this call; Key must be given explicitly, as in x.phantom[K].
     */
    def phantom[Key]: FieldType[Key, Value] = Phantom[Key, Value](derived())
  }
}
