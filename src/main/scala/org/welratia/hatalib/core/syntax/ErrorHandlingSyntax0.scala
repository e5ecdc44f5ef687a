/*
 * Builds fixed error messages around any value's string form and hands them to a function the
 * caller supplies, which decides the result type.
 */
package org.welratia.hatalib.core.syntax

private[syntax] trait ErrorHandlingSyntax0 extends Any {
  final implicit def ErrorHandlingOps[Derived](derived: Derived): ErrorHandlingSyntax0.ErrorHandlingOps[Derived] =
    new ErrorHandlingSyntax0.ErrorHandlingOps(derived)
}

private object ErrorHandlingSyntax0 {

  final private[syntax] case class ErrorHandlingOps[Derived](derived: Derived) {

    // ===============================================================================================================
    // Methods
    // ===============================================================================================================

    def typeClassError[Raise](raise: String => Raise): Raise =
      // With derived as Foo, raise receives "Null was detected in the type class instance of Foo."
      // Raise may throw it or wrap it.
      raise(s"Null was detected in the type class instance of ${derived}.")

    def buildingInstanceError[Raise](raise: String => Raise): Raise =
      raise(s"${derived} has failed, The reason is that building instance is null.")

  }

}
