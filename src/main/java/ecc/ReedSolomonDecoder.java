/*
 * Corrects errors in place in a received codeword array using the default field. decode computes
 * syndromes, then runs the extended Euclidean algorithm on x^numParity and the syndrome polynomial
 * to get an error locator and an error evaluator. It finds the locator's roots by trying every
 * nonzero field element, computes magnitudes from the evaluator and the locator's formal
 * derivative, and subtracts them at the mapped array positions. Any inconsistency raises
 * ChecksumException. A bad position is detected inside the final loop, so it can throw after
 * earlier positions were already corrected.
 */
package ecc;

import com.google.zxing.ChecksumException;

public final class ReedSolomonDecoder {
  private final GenericGF field;

  public ReedSolomonDecoder() {
    field = GenericGF.DEFAULT_FIELD;
  }

  /**
   * <p>
   * Decodes given set of received codewords, which include both data and error-correction codewords.
   * Really, this means it uses Reed-Solomon to detect and correct errors, in-place, in the input.
   * </p>
   *
   * @param received data and error-correction codewords
   * @param numParity number of error-correction codewords available
   * @param erasures positions of known erasures, or null
   * @return number of errors corrected
   * @throws ChecksumException if decoding fails for any reason
   */
  public int decode(int[] received, int numParity, int[] erasures) throws ChecksumException {
    // received[0] is the highest-power coefficient, so array position p corresponds to power
    // length-1-p.
    GenericGFPoly poly = new GenericGFPoly(this.field, received);
    int[] s = new int[numParity];
    boolean error = false;
    // Evaluates at exp(i) for i from numParity down to 1, stored highest power first. With
    // numParity 3, s is {S(exp 3), S(exp 2), S(exp 1)}, so the syndrome polynomial's constant term
    // is S(exp 1).
    for (int i = numParity; i > 0; i--) {
      int eval = poly.evaluateAt(this.field.exp(i));
      s[numParity - i] = eval;
      if (eval != 0) {
        error = true;
      }
    }

    // All-zero syndromes mean a valid codeword; received is left unchanged.
    if (!error) {
      return 0;
    }

    GenericGFPoly knownErrors = this.field.getOne();
    if (erasures != null) {
      for (int erasure : erasures) {
        int b = this.field.exp(received.length - 1 - erasure);
        // Add (1 - bx) term:
        GenericGFPoly term = new GenericGFPoly(field, new int[] { this.field.subtract(0, b), 1 });
        knownErrors = knownErrors.multiply(term);
      }
    }

    GenericGFPoly syndrome = new GenericGFPoly(this.field, s);

    // The loop stops once the remainder's degree is below numParity/2; the first result is the
    // locator (sigma) and the second the evaluator (omega).
    GenericGFPoly[] euclId = this.runEuclideanAlgorithm(field.buildMonomial(numParity, 1), syndrome, numParity);
    GenericGFPoly euclSigma = euclId[0];
    GenericGFPoly euclOmega = euclId[1];

    int[] eloc = this.findErrorLocations(euclSigma);
    int[] mag = this.findErrorMagnitudes(euclOmega, euclSigma, eloc);
    
    for (int i = 0; i < eloc.length; i++) {
      // field.log turns a locator back into a power, which maps to array position length-1-power;
      // a negative result points outside the array.
      int position = received.length - 1 - this.field.log(eloc[i]);
      if (position < 0) {
        throw ChecksumException.getChecksumInstance();
      }
      // Subtracting the magnitude in the field restores the original codeword value.
      received[position] = this.field.subtract(received[position], mag[i]);
    }
    
    // The count equals sigma's degree, since findErrorLocations throws unless it finds that many
    // roots.
    return eloc.length;
  }

  private GenericGFPoly[] runEuclideanAlgorithm(GenericGFPoly a, GenericGFPoly b, int R)
      throws ChecksumException {
    // Assume a's degree is >= b's
    if (a.getDegree() < b.getDegree()) {
      GenericGFPoly temp = a;
      a = b;
      b = temp;
    }

    GenericGFPoly rLast = a;
    GenericGFPoly r = b;
    GenericGFPoly tLast = field.getZero();
    GenericGFPoly t = field.getOne();

    // Run Euclidean algorithm until r's degree is less than R/2
    while (r.getDegree() >= R / 2) {
      GenericGFPoly rLastLast = rLast;
      GenericGFPoly tLastLast = tLast;
      rLast = r;
      tLast = t;

      // Divide rLastLast by rLast, with quotient in q and remainder in r
      if (rLast.isZero()) {
        // Euclidean algorithm already terminated?
        throw ChecksumException.getChecksumInstance();
      }
      r = rLastLast;
      GenericGFPoly q = field.getZero();
      int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      int dltInverse = field.inverse(denominatorLeadingTerm);
      // Long division: each step cancels r's leading term with scale = lead(r)/lead(rLast),
      // shifted by degreeDiff, and adds the same monomial to q.
      while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
        int degreeDiff = r.getDegree() - rLast.getDegree();
        int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
        q = q.add(field.buildMonomial(degreeDiff, scale));
        r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
      }

      // t is updated from the quotient in step with the remainders, keeping t·syndrome ≡ r (mod a)
      // up to sign.
      t = q.multiply(tLast).subtract(tLastLast).negative();
      
    }

    // Sigma is normalized to constant term 1; a zero constant term cannot be normalized, so
    // decoding fails.
    int sigmaTildeAtZero = t.getCoefficient(0);
    if (sigmaTildeAtZero == 0) {
      throw ChecksumException.getChecksumInstance();
    }

    int inverse = field.inverse(sigmaTildeAtZero);
    // Dividing sigma and omega by the same value leaves their ratio, which the magnitude step
    // depends on, unchanged.
    GenericGFPoly sigma = t.scale(inverse);
    GenericGFPoly omega = r.scale(inverse);
    return new GenericGFPoly[] { sigma, omega };
  }

  private int[] findErrorLocations(GenericGFPoly errorLocator) throws ChecksumException {
    // The locator's degree is the number of errors it claims.
    int numErrors = errorLocator.getDegree();
    int[] result = new int[numErrors];
    int e = 0;

    // Tries each nonzero field element in turn and stops early once enough roots are found. Each
    // root is stored as its inverse, which is the error locator.
    for (int i = 1; i < this.field.getSize() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        result[e] = this.field.inverse(i);
        e++;
      }
    }

    // Fewer roots than the degree means sigma does not split over the field. For example, degree 2
    // with one root found throws.
    if (e != numErrors) {
      throw ChecksumException.getChecksumInstance();
    } 

    return result;
  }

  private int[] findErrorMagnitudes(GenericGFPoly errorEvaluator, GenericGFPoly errorLocator,
                                    int[] errorLocations) {
    int errorLocatorDegree = errorLocator.getDegree();
    int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
    // The formal derivative's x^(i-1) coefficient is field.multiply(i, sigma_i). For degree 2 this
    // gives {multiply(2,σ2), multiply(1,σ1)}.
    for (int i = 1; i <= errorLocatorDegree; i++) {
      formalDerivativeCoefficients[errorLocatorDegree - i] =
          this.field.multiply(i, errorLocator.getCoefficient(i));
    }
    GenericGFPoly formalDerivative = new GenericGFPoly(this.field, formalDerivativeCoefficients);
    
    int errorLocationsLength = errorLocations.length;
    int[] result = new int[errorLocationsLength];
    for (int i = 0; i < errorLocationsLength; i++) {
      int xiInverse = this.field.inverse(errorLocations[i]);
      // The magnitude is -omega(X⁻¹) divided by sigma'(X⁻¹), where X is the error locator, with
      // the division done as multiplication by the field inverse.
      int numerator = field.subtract(0, errorEvaluator.evaluateAt(xiInverse));
      int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
      result[i] = field.multiply(numerator, denominator);
    }
    return result;
  }
}
