/*
 * Declares the package object for the syntax package, which has no members of its own.
 */
package org.welratia.hatalib.core

package object syntax
