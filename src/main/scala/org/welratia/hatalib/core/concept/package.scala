/*
 * Declares the concept package object, which has no members.
 */
package org.welratia.hatalib.core

package object concept
