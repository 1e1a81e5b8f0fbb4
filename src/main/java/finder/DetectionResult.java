package finder;

import G0.s_2;

import N0.b_2;

import java.util.List;

/**
 * Holds the image actually searched, which may be the transformed copy, and one eight-slot corner
 * array per match.
 */
public final class DetectionResult {
  private final b_2   matrix;
  private final List<s_2[]>  points;

  public DetectionResult(
      b_2 matrix,
      List<s_2[]> points) {
    this.matrix = matrix;
    this.points = points;
  }

  public b_2 getMatrix() {
    return matrix;
  }

  public List<s_2[]> getPoints() {
    return points;
  }
}
