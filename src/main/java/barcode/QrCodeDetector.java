package barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

/**
 * Grows a box outward from a starting box until none of its borders holds a black pixel,
 * then looks for black points along the box's corners and returns them as the corners
 * of the region.
 */
public final class QrCodeDetector {

    private final BitMatrix image;
    private final int bottom;
    private final int height;
    private final int left;
    private final int right;
    private final int top;
    private final int width;

    /**
     * Starts the search from a box of size 10 at the centre of the image.
     *
     * @param image image to detect the region in
     */
    public QrCodeDetector(BitMatrix image) throws NotFoundException {
        // Uses getWidth() as width and getHeight() as height. For a 101 by 51 image the start box spans x 45..55
        // and y 20..30.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * @param image image to detect the region in
     * @param size size of the square starting box in pixels
     * @param centerX center's x component (horizontal)
     * @param centerY center's y component (vertical)
     * @throws NotFoundException if the starting box does not fit in the image
     */
    public QrCodeDetector(BitMatrix image, int size, int centerX, int centerY) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // Integer halving makes sizes 10 and 11 both give an inclusive box 11 pixels on a side.
        int halfSize = size / 2;
        this.left = centerX - halfSize;
        this.right = centerX + halfSize;
        this.top = centerY - halfSize;
        this.bottom = centerY + halfSize;
        // Edges are inclusive pixel indices, so bottom and right must be strictly below height and
        // width.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    private ResultPoint[] adjustCorners(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight) {
        float tlX = topLeft.getX();
        float tlY = topLeft.getY();
        float trX = topRight.getX();
        float trY = topRight.getY();
        float blX = bottomLeft.getX();
        float blY = bottomLeft.getY();
        float brX = bottomRight.getX();
        float brY = bottomRight.getY();
        ResultPoint newTopLeft;
        ResultPoint newTopRight;
        ResultPoint newBottomLeft;
        ResultPoint newBottomRight;
        if (tlX < width / 2.0f) {
            newTopLeft = new ResultPoint(brX - 1.0f, brY + 1.0f);
            newTopRight = new ResultPoint(trX + 1.0f, trY + 1.0f);
            newBottomLeft = new ResultPoint(blX - 1.0f, blY - 1.0f);
            newBottomRight = new ResultPoint(tlX + 1.0f, tlY - 1.0f);
        } else {
            newTopLeft = new ResultPoint(brX + 1.0f, brY + 1.0f);
            newTopRight = new ResultPoint(trX + 1.0f, trY - 1.0f);
            newBottomLeft = new ResultPoint(blX - 1.0f, blY + 1.0f);
            newBottomRight = new ResultPoint(tlX - 1.0f, tlY - 1.0f);
        }
        return new ResultPoint[] {
            newTopLeft,
            newTopRight,
            newBottomLeft,
            newBottomRight,
        };
    }

    /**
     * Scans the inclusive range a..b along row fixed when horizontal, otherwise along column
     * fixed. It stops at the first pixel for which image.get is true.
     */
    private boolean containsBlackPixel(int a, int b, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = a; x <= b; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = a; y <= b; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private ResultPoint findBlackPointOnLine(float startX, float startY, float endX, float endY) {
        // Takes about one sample per pixel of the segment and never tests the end point itself.
        // Callers start at i = 1, so the length is at least 1.41 and numSteps is at least 1.
        int numSteps = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
        float xStep = (endX - startX) / numSteps;
        float yStep = (endY - startY) / numSteps;
        for (int i = 0; i < numSteps; i++) {
            float fi = i;
            int x = MathUtils.round(startX + fi * xStep);
            int y = MathUtils.round(startY + fi * yStep);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    /**
     * @return {@link ResultPoint}[] describing the corners of the box found around the black region
     * @see #adjustCorners(ResultPoint, ResultPoint, ResultPoint, ResultPoint)
     * @throws NotFoundException if the box reaches the image border or a corner point is not found
     */
    public ResultPoint[] detect() throws NotFoundException {
        // The fields are final, so the box grows in locals and every call starts again from the
        // constructor's box.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean encounteredBlack;
        boolean sizeExceeded = false;
        boolean blackFoundOnRight = false;
        boolean blackFoundOnBottom = false;
        boolean blackFoundOnLeft = false;
        boolean blackFoundOnTop = false;
        boolean moved = true;
        // Sweeps right, bottom, left and top in turn. It repeats while any side moved, because
        // widening one side can put new pixels on the other sides' edges.
        while (moved) {
            moved = false;
            encounteredBlack = true;
            // Before its first hit a side advances even across empty lines. After that it advances
            // only while its edge line has a hit, and stops at the first empty line.
            while ((encounteredBlack || !blackFoundOnRight) && right < width) {
                encounteredBlack = containsBlackPixel(top, bottom, right, false);
                if (encounteredBlack) {
                    right++;
                    blackFoundOnRight = true;
                    moved = true;
                } else if (!blackFoundOnRight) {
                    right++;
                }
            }
            // Touching the image border ends the search, and the region is reported as not found.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }
            encounteredBlack = true;
            while ((encounteredBlack || !blackFoundOnBottom) && bottom < height) {
                encounteredBlack = containsBlackPixel(left, right, bottom, true);
                if (encounteredBlack) {
                    bottom++;
                    blackFoundOnBottom = true;
                    moved = true;
                } else if (!blackFoundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }
            encounteredBlack = true;
            while ((encounteredBlack || !blackFoundOnLeft) && left >= 0) {
                encounteredBlack = containsBlackPixel(top, bottom, left, false);
                if (encounteredBlack) {
                    left--;
                    blackFoundOnLeft = true;
                    moved = true;
                } else if (!blackFoundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            encounteredBlack = true;
            while ((encounteredBlack || !blackFoundOnTop) && top >= 0) {
                encounteredBlack = containsBlackPixel(left, right, top, true);
                if (encounteredBlack) {
                    top--;
                    moved = true;
                    blackFoundOnTop = true;
                } else if (!blackFoundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The box width bounds the diagonal length for all four corner searches.
        int maxSide = right - left;
        ResultPoint z = null;
        // Cuts across the bottom-left corner with diagonals of growing length until one holds a
        // hit. The three searches below do the same for the top-left, top-right and bottom-right
        // corners.
        for (int i = 1; z == null && i < maxSide; i++) {
            z = findBlackPointOnLine(left, bottom - i, left + i, bottom);
        }
        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint t = null;
        for (int i = 1; t == null && i < maxSide; i++) {
            t = findBlackPointOnLine(left, top + i, left + i, top);
        }
        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint x = null;
        for (int i = 1; x == null && i < maxSide; i++) {
            x = findBlackPointOnLine(right, top + i, right - i, top);
        }
        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint y = null;
        for (int i = 1; y == null && i < maxSide; i++) {
            y = findBlackPointOnLine(right, bottom - i, right - i, bottom);
        }
        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return adjustCorners(y, z, x, t);
    }
}
