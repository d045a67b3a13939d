/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.favorites

abstract class BaseHolder
