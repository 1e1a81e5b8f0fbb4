package app.animation;

import android.graphics.Path;

/**
 * Subclasses decide the shape of the path from the start point to the end point.
 */
public abstract class PathProvider {

    /**
     * 시작점과 종료점 사이의 경로를 생성
     *
     * @param startX 시작점 X
     * @param startY 시작점 Y
     * @param endX   종료점 X
     * @param endY   종료점 Y
     * @return 생성된 경로
     */
    public abstract Path createPath(float startX, float startY, float endX, float endY);
}
