/*
 * Merges instance.All and syntax.All into one trait.
 */
package org.welratia.hatalib.core

trait All
    extends instance.All
    with syntax.All

/**
 * Importing All._ brings in members of both parents at once.
 */
object All extends All
