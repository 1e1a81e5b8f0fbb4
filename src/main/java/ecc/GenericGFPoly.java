/*
 * Polynomial over the GenericGF field, stored with the highest-degree coefficient first and
 * normalized so that only the zero polynomial has a leading zero. Each arithmetic method works on
 * coefficients through the field's add, subtract and multiply. Results are new instances, except
 * for trivial operands, which return this, the other operand or the field's zero.
 * ReedSolomonDecoder relies on evaluateAt for syndromes and root search, on multiplyByMonomial,
 * subtract and add for long division, and on scale for normalization.
 */
package ecc;

/**
 * <p>Represents a polynomial whose coefficients are elements of a GF.
 * Instances of this class are immutable.
 *
 */
final class GenericGFPoly {

  private final GenericGF field;
  private final int[] coefficients;

  /**
   * @param field the {@link GenericGF} instance representing the field to use
   * to perform computations
   * @param coefficients coefficients as ints representing elements of GF(size), arranged
   * from most significant (highest-power term) coefficient to least significant
   * @throws IllegalArgumentException if argument is empty
   */
  GenericGFPoly(GenericGF field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int length = coefficients.length;
    // Strips leading zeros. For example, {0,0,3,1} becomes {3,1}, and {0,0} becomes {0}.
    if (length > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < length && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == length) {
        this.coefficients = new int[] {0};
      } else {
        this.coefficients = new int[length - firstNonZero];
        System.arraycopy(coefficients,
            firstNonZero,
            this.coefficients,
            0,
            this.coefficients.length);
      }
    } else {
      // The caller's array is stored directly, without a copy, so it must not be changed while
      // this polynomial is in use.
      this.coefficients = coefficients;
    }
  }

  /**
   * @return coefficient of x^degree term in this polynomial
   */
  int getCoefficient(int degree) {
    // Degree 0 is the last element. With {3,1}, getCoefficient(1) is 3 and getCoefficient(0) is 1;
    // any degree above getDegree gives a negative index and throws.
    return coefficients[coefficients.length - 1 - degree];
  }

  /**
   * @return true iff this polynomial is the monomial "0"
   */
  boolean isZero() {
    // Correct only because the constructor removes leading zeros; otherwise a zero first element
    // would not imply the whole polynomial is zero.
    return coefficients[0] == 0;
  }

  /**
   * @return evaluation of this polynomial at a given point
   */
  int evaluateAt(int a) {
    if (a == 0) {
      // Just return the x^0 coefficient
      return getCoefficient(0);
    }
    if (a == 1) {
      // Just the sum of the coefficients
      int result = 0;
      int s = coefficients.length;
      for (int i = 0; i < s; i++) {
        int coefficient = coefficients[i];
        result = field.add(result, coefficient);
      }
      return result;
    }
    // Horner's rule, starting from the highest coefficient. For example, {3,1} at a=2 computes
    // add(multiply(2,3),1).
    int result = coefficients[0];
    int s = coefficients.length;
    for (int i = 1; i < s; i++) {
      result = field.add(field.multiply(a, result), coefficients[i]);
    }
    return result;
  }

  GenericGFPoly add(GenericGFPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    // Puts the longer array in largerCoefficients so the shorter one lines up with its low-degree
    // end.
    int[] smallerCoefficients = this.coefficients;
    int[] largerCoefficients = other.coefficients;
    if (smallerCoefficients.length > largerCoefficients.length) {
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    int[] sumDiff = new int[largerCoefficients.length];
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    // High terms that have no partner are copied. For example, {1,2,3}+{4,5} gives lengthDiff 1,
    // so the result is {1, add(2,4), add(3,5)}; the constructor renormalizes if leading terms
    // cancel.
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
    }

    return new GenericGFPoly(field, sumDiff);
  }

  GenericGFPoly subtract(GenericGFPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (other.isZero()) {
      return this;
    }
    // Subtraction is done as adding the negation.
    return add(other.negative());
  }

  GenericGFPoly multiply(GenericGFPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (isZero() || other.isZero()) {
      return field.getZero();
    }

    int[] aCoefficients = this.coefficients;
    int aLength = aCoefficients.length;
    int[] bCoefficients = other.coefficients;
    int bLength = bCoefficients.length;
    // Degrees add, so lengths add minus one. For example, degree 2 times degree 1 gives 4
    // coefficients.
    int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      int aCoeff = aCoefficients[i];
      for (int j = 0; j < bLength; j++) {
        // With both arrays stored highest-first, the term from index i times the term from index j
        // lands at index i+j.
        product[i + j] = field.add(product[i + j],
                                   field.multiply(aCoeff, bCoefficients[j]));
      }
    }
    return new GenericGFPoly(field, product);
  }

  GenericGFPoly negative() {
    int size = coefficients.length;
    int[] negativeCoefficients = new int[size];
    for (int i = 0; i < size; i++) {
      // Each coefficient is negated as 0 minus it in the field.
      negativeCoefficients[i] = field.subtract(0, coefficients[i]);
    }
    return new GenericGFPoly(field, negativeCoefficients);
  }

  GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return field.getZero();
    }
    int size = coefficients.length;
    // The extra degree slots stay zero at the low end, which multiplies by x^degree. For example,
    // {a,b} with degree 2 gives {a·c, b·c, 0, 0}.
    int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new GenericGFPoly(field, product);
  }

  GenericGFPoly scale(int scalar) {
    // Scalar 0 yields the field's zero and scalar 1 returns this, so no array is built for either.
    if (scalar == 0) {
      return field.getZero();
    }
    if (scalar == 1) {
      return this;
    }
    int size = coefficients.length;
    int[] product = new int[size];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], scalar);
    }
    return new GenericGFPoly(field, product);
  }

  /**
   * @return degree of this polynomial
   */
  int getDegree() {
    return coefficients.length - 1;
  }

  @Override
  public String toString() {
    // Terms are printed from the highest degree down, skipping zero terms. A coefficient of 1 is
    // shown only on the constant, so {1,0,5} prints "x^2 + 5"; negative values print as " - n".
    StringBuilder result = new StringBuilder(getDegree() * 8);
    for (int degree = getDegree(); degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        if (degree == 0 || coefficient != 1) {
          result.append(coefficient);
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }

}
