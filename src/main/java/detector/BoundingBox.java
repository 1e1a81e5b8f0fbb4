package detector;

import G0.m_2;
import G0.s_2;
import N0.b_2;

/**
 * <p>
 * Four corner points of a detected region in an image, together with the pixel bounds derived from them.
 * </p>
 */
final class BoundingBox {

	private final b_2 image;
	private final s_2 topLeft;
	private final s_2 bottomLeft;
	private final s_2 topRight;
	private final s_2 bottomRight;
	private final int minX;
	private final int maxX;
	private final int minY;
	private final int maxY;

	BoundingBox(b_2 image, s_2 topLeft, s_2 bottomLeft, s_2 topRight,
			s_2 bottomRight) throws m_2 {
		boolean leftUnspecified = topLeft == null || bottomLeft == null;
		boolean rightUnspecified = topRight == null || bottomRight == null;
		if (leftUnspecified && rightUnspecified) {
			throw m_2.a();
		}
		if (leftUnspecified) {
			topLeft = new s_2(0, topRight.d());
			bottomLeft = new s_2(0, bottomRight.d());
		} else if (rightUnspecified) {
			topRight = new s_2(image.l() - 1, topLeft.d());
			bottomRight = new s_2(image.l() - 1, bottomLeft.d());
		}

		this.image = image;
		this.topLeft = topLeft;
		this.bottomLeft = bottomLeft;
		this.topRight = topRight;
		this.bottomRight = bottomRight;
		this.minX = (int) Math.min(topLeft.c(), bottomLeft.c());
		this.maxX = (int) Math.max(topRight.c(), bottomRight.c());
		this.minY = (int) Math.min(topLeft.d(), topRight.d());
		this.maxY = (int) Math.max(bottomLeft.d(), bottomRight.d());
	}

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

	static BoundingBox merge(BoundingBox leftBox, BoundingBox rightBox) throws m_2 {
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
	BoundingBox expand(int missingStartRows, int missingEndRows, boolean isLeft) throws m_2 {
		s_2 newTopLeft = topLeft;
		s_2 newBottomLeft = bottomLeft;
		s_2 newTopRight = topRight;
		s_2 newBottomRight = bottomRight;
		if (missingStartRows > 0) {
			s_2 top = isLeft ? topLeft : topRight;
			int newMinY = (int) top.d() - missingStartRows;
			if (newMinY < 0) {
				newMinY = 0;
			}
			s_2 newTop = new s_2(top.c(), newMinY);
			if (isLeft) {
				newTopLeft = newTop;
			} else {
				newTopRight = newTop;
			}
		}
		if (missingEndRows > 0) {
			s_2 bottom = isLeft ? bottomLeft : bottomRight;
			int newMaxY = (int) bottom.d() + missingEndRows;
			if (newMaxY >= image.h()) {
				newMaxY = image.h() - 1;
			}
			s_2 newBottom = new s_2(bottom.c(), newMaxY);
			if (isLeft) {
				newBottomLeft = newBottom;
			} else {
				newBottomRight = newBottom;
			}
		}
		return new BoundingBox(image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
	}

	s_2 getBottomLeft() {
		return bottomLeft;
	}

	s_2 getBottomRight() {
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

	s_2 getTopLeft() {
		return topLeft;
	}

	s_2 getTopRight() {
		return topRight;
	}
}
