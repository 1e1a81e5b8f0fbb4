/*
 * Adds nothing; it forms the next link of the chain that Comparables extends.
 */
package app.util.compare;

class ComparatorHelper extends ComparatorBase {
}
