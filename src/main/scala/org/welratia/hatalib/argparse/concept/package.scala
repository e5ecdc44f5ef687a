/*
 * Package object for concept; it declares no members.
 */
package org.welratia.hatalib.argparse

package object concept {}
