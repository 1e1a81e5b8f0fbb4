/*
 * Holds the four corner points of a region in a bit matrix and caches the integer minimum and
 * maximum x and y they span. The main constructor fills in a missing left or right side by
 * projecting the other side's y values onto the image's first or last column. merge joins the left
 * side of one box with the right side of another, and expand pushes one side's top or bottom edge
 * outward. All fields are final, so these operations return new boxes (merge may return one of its
 * inputs).
 */
package detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * Four corner points of a detected region in an image, together with the pixel bounds derived from them.
 * </p>
 */
final class BoundingBox {

	/**
	 * Read only for its width and height, when filling in a missing right side or clamping in
	 * expand.
	 */
	private final BitMatrix image;
	private final ResultPoint topLeft;
	private final ResultPoint bottomLeft;
	private final ResultPoint topRight;
	private final ResultPoint bottomRight;
	private final int minX;
	private final int maxX;
	private final int minY;
	private final int maxY;

	BoundingBox(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight,
			ResultPoint bottomRight) throws NotFoundException {
		// A side counts as missing if either of its corners is null; only when both sides are
		// missing is there nothing to build from.
		boolean leftUnspecified = topLeft == null || bottomLeft == null;
		boolean rightUnspecified = topRight == null || bottomRight == null;
		if (leftUnspecified && rightUnspecified) {
			throw NotFoundException.getNotFoundInstance();
		}
		if (leftUnspecified) {
			// Example: topRight (40,10) and bottomRight (42,90) with no left side give topLeft
			// (0,10) and bottomLeft (0,90).
			topLeft = new ResultPoint(0, topRight.getY());
			bottomLeft = new ResultPoint(0, bottomRight.getY());
		} else if (rightUnspecified) {
			// width - 1 is the last valid pixel column.
			topRight = new ResultPoint(image.getWidth() - 1, topLeft.getY());
			bottomRight = new ResultPoint(image.getWidth() - 1, bottomLeft.getY());
		}

		this.image = image;
		this.topLeft = topLeft;
		this.bottomLeft = bottomLeft;
		this.topRight = topRight;
		this.bottomRight = bottomRight;
		// Bounds take the outer value of each pair of corners, so a skewed box still contains all
		// four; the casts truncate, so x 3.7 becomes 3.
		this.minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
		this.maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
		this.minY = (int) Math.min(topLeft.getY(), topRight.getY());
		this.maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
	}

	/**
	 * Shares the same image and point objects rather than copying them.
	 */
	BoundingBox(BoundingBox boundingBox) {
		this.image = boundingBox.image;
		this.topLeft = boundingBox.topLeft;
		this.bottomLeft = boundingBox.bottomLeft;
		this.topRight = boundingBox.topRight;
		this.bottomRight = boundingBox.bottomRight;
		this.minX = boundingBox.minX;
		this.maxX = boundingBox.maxX;
		this.minY = boundingBox.minY;
		this.maxY = boundingBox.maxY;
	}

	/**
	 * If either box is null the other is returned as is, so two nulls give null; otherwise the
	 * constructor recomputes the bounds from the combined corners.
	 */
	static BoundingBox merge(BoundingBox leftBox, BoundingBox rightBox) throws NotFoundException {
		if (leftBox == null) {
			return rightBox;
		}
		if (rightBox == null) {
			return leftBox;
		}
		return new BoundingBox(leftBox.image, leftBox.topLeft, leftBox.bottomLeft, rightBox.topRight,
				rightBox.bottomRight);
	}

	// Moves the top and bottom edge of one side outwards by the given rows, clamped to the image.
	BoundingBox expand(int missingStartRows, int missingEndRows, boolean isLeft) throws NotFoundException {
		ResultPoint newTopLeft = topLeft;
		ResultPoint newBottomLeft = bottomLeft;
		ResultPoint newTopRight = topRight;
		ResultPoint newBottomRight = bottomRight;
		// A count of zero or less leaves that edge unchanged.
		if (missingStartRows > 0) {
			ResultPoint top = isLeft ? topLeft : topRight;
			// Example: top y 5.8 with 10 missing rows gives 5 - 10 = -5, clamped to row 0; x is
			// kept.
			int newMinY = (int) top.getY() - missingStartRows;
			if (newMinY < 0) {
				newMinY = 0;
			}
			ResultPoint newTop = new ResultPoint(top.getX(), newMinY);
			if (isLeft) {
				newTopLeft = newTop;
			} else {
				newTopRight = newTop;
			}
		}
		if (missingEndRows > 0) {
			ResultPoint bottom = isLeft ? bottomLeft : bottomRight;
			int newMaxY = (int) bottom.getY() + missingEndRows;
			// Example: height 100, bottom y 95 and 10 rows give 105, clamped to 99.
			if (newMaxY >= image.getHeight()) {
				newMaxY = image.getHeight() - 1;
			}
			ResultPoint newBottom = new ResultPoint(bottom.getX(), newMaxY);
			if (isLeft) {
				newBottomLeft = newBottom;
			} else {
				newBottomRight = newBottom;
			}
		}
		// The other side's corners pass through unchanged.
		return new BoundingBox(image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
	}

	ResultPoint getBottomLeft() {
		return bottomLeft;
	}

	ResultPoint getBottomRight() {
		return bottomRight;
	}

	int getMaxX() {
		return maxX;
	}

	int getMaxY() {
		return maxY;
	}

	int getMinX() {
		return minX;
	}

	int getMinY() {
		return minY;
	}

	ResultPoint getTopLeft() {
		return topLeft;
	}

	ResultPoint getTopRight() {
		return topRight;
	}
}
