/*
 * Carries the outcome of FinderDetector.decode: the bit matrix that was actually searched and one
 * eight-slot corner array for each match found in it.
 */
package finder;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {
  private final BitMatrix   matrix;
  private final List<ResultPoint[]>  points;

  public DetectionResult(
      BitMatrix matrix,
      List<ResultPoint[]> points) {
    this.matrix = matrix;
    this.points = points;
  }

  public BitMatrix getMatrix() {
    return matrix;
  }

  public List<ResultPoint[]> getPoints() {
    return points;
  }
}
