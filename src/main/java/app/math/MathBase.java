package app.math;

/**
 * Common base of the sign helpers; it holds nothing of its own.
 */
class MathBase {
}
