/*
 * Declares the `instance` package object, which has no members.
 */
package org.welratia.hatalib.core

package object instance {}
