/*
 * Locates pairs of bar patterns in a binarized image whose run widths fit START_RATIOS and
 * END_RATIOS, and returns the corner points of each pair. decode calls findPatterns, which loops
 * over locatePatterns. locatePatterns runs findPatternRow for one pattern, runs it again from
 * where the first pattern's top row ends, and merges the two four-point results into one
 * eight-slot array. findPatternRow scans rows with findRunBounds, which slides a window of run
 * lengths along a row and scores it with patternError. No state is shared between calls.
 */
package finder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FinderDetector {

  /**
   * The first pattern's top-left, top-right, bottom-left and bottom-right corners land in slots 0,
   * 4, 1 and 5; SECOND_ORDER puts the second pattern's corners in slots 6, 2, 7 and 3.
   */
  private static final int[] FIRST_ORDER = {0, 4, 1, 5};
  private static final int[] SECOND_ORDER = {6, 2, 7, 3};

  private static void scatter(
    ResultPoint[] destination, ResultPoint[] source, int[] order) {
    for (int i = 0; i < order.length; ++i) {
      destination[order[i]] = source[i];
    }
  }

  /**
   * Point coordinates refer to the returned matrix, which is the rotated clone when the first pass
   * found nothing; an empty list, not an exception, reports that no orientation matched.
   */
  public static DetectionResult decode(
      final BinaryBitmap bitmapSource,
      final Map<DecodeHintType, ?> hints,
      final boolean tryHarder) throws NotFoundException {
    BitMatrix binaryImage = bitmapSource.getBlackMatrix();
    List<ResultPoint[]> points = findPatterns(tryHarder, binaryImage);
    if (points.isEmpty()) {
      // nothing found: retry on a transformed copy of the image
      binaryImage = binaryImage.clone();
      binaryImage.rotate180();
      points = findPatterns(tryHarder, binaryImage);
    }
    return new DetectionResult(binaryImage, points);
  }

  /**
   * Without tryHarder the list holds at most one array. With it, each match restarts the search at
   * the row and column where that match ended. A miss after matches jumps at least five rows below
   * the lowest bottom edge so far and rescans from x = 0, and a miss with no match since the last
   * jump ends the loop.
   */
  private static List<ResultPoint[]> findPatterns(final boolean tryHarder, BitMatrix image) {
    List<ResultPoint[]> patterns = new ArrayList<>();
    boolean done = false;
    boolean foundInRow = false;
    int offset = 0;
    int rowStep = 0;
    while (!done && offset < image.getHeight()) {
      ResultPoint[] centers = locatePatterns(image, offset, rowStep);
      // Whichever search succeeded set all four of its corners, so the point read below is never
      // null.
      if (centers[0] != null || centers[3] != null) {
        patterns.add(centers);
        if (!tryHarder) {
          done = true;
        } else {
          // keep searching from the end of the last match
          rowStep = (int) (centers[2] != null ? centers[2].getX() : centers[4].getX());
          offset = (int) (centers[2] != null ? centers[2].getY() : centers[4].getY());
          foundInRow = true;
        }
      } else {
        if (foundInRow) {
          // move below everything found so far and start again at the left edge
          for (ResultPoint[] result : patterns) {
            if (result[1] != null) {
              offset = (int) Math.max(offset, result[1].getY());
            }
            if (result[3] != null) {
              offset = Math.max(offset, (int) result[3].getY());
            }
          }
          offset += 5;
          rowStep = 0;
          foundInRow = false;
        } else {
          done = true;
        }
      }
    }
    return patterns;
  }

  /**
   * Returns the start and end columns of the first window of widths.length alternating runs,
   * beginning with a set pixel, that scores below 0.42, or null when none does; counters is
   * scratch space the length of widths. The end is the first column past the window, or end - 1
   * when the window reaches the row's end.
   */
  private static int[] findRunBounds(
    BitMatrix image, int start, int row, int end, int[] widths, int[] counters) {
    Arrays.fill(counters, 0, counters.length, 0);

    // step back over at most three set pixels before the start
    int freedom = 3;
    while (image.get(start, row) && start > 0 && freedom-- > 0) {
      start--;
    }

    int counterPos = 0;
    int patternStart = start;
    boolean isWhite = false;
    for (int x = start; x < end; x++) {
      boolean pixel = image.get(x, row);
      if (pixel != isWhite) {
        counters[counterPos]++;
      } else {
        // On failure the first two runs are dropped, so counters[0] is still a set-pixel run; for
        // example, leading runs 5 and 2 wide move patternStart on by 7.
        if (counterPos == widths.length - 1) {
          if (patternError(counters, widths) < 0.42f) {
            return new int[] {patternStart, x};
          }
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPos - 1);
          counters[counterPos - 1] = 0;
          counters[counterPos] = 0;
          counterPos--;
        } else {
          counterPos++;
        }
        counters[counterPos] = 1;
        isWhite = !isWhite;
      }
    }
    if (counterPos == widths.length - 1 && patternError(counters, widths) < 0.42f) {
      return new int[] {patternStart, end - 1};
    }
    return null;
  }

  /**
   * Returns the top-left, top-right, bottom-left and bottom-right corners. It returns four nulls
   * when no row from startY on matches (rows are checked every fifth one) or when the match spans
   * fewer than 10 rows.
   */
  private static ResultPoint[] findPatternRow(BitMatrix image,
      int height,
      int width,
      int startY,
      int startX,
      int[] pattern) {

    int missingRowLeeway = 25;
    int currentMaxError = 5;
    ResultPoint[] result = new ResultPoint[4];
    int skippedRowCount = 0;
    int[] counters = new int[pattern.length];
    boolean patternFound = false;

    // look for the first row holding the pattern, then walk back up to where it begins
    while (startY < height) {
      int[] bounds = findRunBounds(image, startX, startY, width, pattern, counters);
      if (bounds != null) {
        while (startY > 0) {
          int[] rowBounds = findRunBounds(image, startX, startY - 1, width, pattern, counters);
          if (rowBounds != null) {
            bounds = rowBounds;
            startY--;
          } else {
            break;
          }
        }
        result[0] = new ResultPoint(bounds[0], startY);
        result[1] = new ResultPoint(bounds[1], startY);
        patternFound = true;
        break;
      }
      startY += 5;
    }

    int y = startY + 1;
    if (patternFound) {
      // follow the pattern downwards, tolerating a few rows where it is missing
      int[] range = { (int) result[0].getX(), (int) result[1].getX() };
      // A row counts only if both edges moved by less than 5 pixels from the last accepted row, so
      // slow drift is followed but a jump counts as a missing row.
      for (; y < height; y++) {
        int[] loc = findRunBounds(image, range[0], y, width, pattern, counters);
        if (loc != null
            && Math.abs(range[0] - loc[0]) < currentMaxError
            && Math.abs(range[1] - loc[1]) < currentMaxError) {
          range = loc;
          skippedRowCount = 0;
        } else {
          if (skippedRowCount > missingRowLeeway) {
            break;
          }
          skippedRowCount++;
        }
      }
      // Steps back to the last accepted row. For example, with a row accepted at 200 and rows 201
      // to 226 missing, the loop breaks at 227 with 26 skipped, and 227 - 27 = 200.
      y -= skippedRowCount + 1;
      result[2] = new ResultPoint(range[0], y);
      result[3] = new ResultPoint(range[1], y);
    }

    if (y - startY < 10) {
      Arrays.fill(result, null);
    }

    return result;
  }

  private static ResultPoint[] locatePatterns(BitMatrix image, int startY, int startX) {
    int height = image.getHeight();
    int width = image.getWidth();

    ResultPoint[] result = new ResultPoint[8];
    scatter(result, findPatternRow(image, height, width, startY, startX, START_RATIOS), FIRST_ORDER);

    if (result[4] != null) {
      startX = (int) result[4].getX();
      startY = (int) result[4].getY();
    }

    scatter(result, findPatternRow(image, height, width, startY, startX, END_RATIOS), SECOND_ORDER);

    return result;
  }

  private static final int[] START_RATIOS = {8, 1, 1, 1, 1, 1, 1, 3};
  private static final int[] END_RATIOS = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  // Average deviation of the run widths from the expected ratios, or infinity when one run is too far off.
  private static float patternError(int[] counters, int[] widths) {
    int size = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < size; i++) {
      total += counters[i];
      patternLength += widths[i];
    }
    if (total < patternLength) {
      return Float.POSITIVE_INFINITY;
    }
    // Example for START_RATIOS (17 units): counters {17,2,2,2,2,2,2,5} total 34, so the unit is 2
    // and the cap is 1.6; the two end runs are each off by 1, giving a score of 2/34 ≈ 0.06.
    float unitBarWidth = (float) total / patternLength;
    float maxIndividualVariance = .8f * unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < size; x++) {
      int counter = counters[x];
      float scaledBarWidth = widths[x] * unitBarWidth;
      float barWidthError = counter > scaledBarWidth ? counter - scaledBarWidth : scaledBarWidth - counter;
      if (barWidthError > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += barWidthError;
    }
    return totalVariance / total;
  }
}
