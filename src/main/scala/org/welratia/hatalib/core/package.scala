/*
 * Declares the core package object, which has no members.
 */
package org.welratia.hatalib

package object core
