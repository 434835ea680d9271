/*
 * Builds an android.graphics.Matrix that scales content in a view according to a ScaleType, using
 * the view size and image size given at construction. createMatrix picks a family of cases, and
 * each family works out a horizontal and a vertical factor. createPivotMatrix turns a PivotPoint
 * into a fixed point in view coordinates, and createScaleMatrix combines both in a new Matrix.
 * Factors are relative to the view's own width and height, so a factor of 1 leaves an axis
 * spanning the whole view. Every call returns a fresh Matrix.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Custom utility class for returning a {@link Matrix} representing the transformation for a specific
 * scale type.
 */
public class ScaleMatrixBuilder
{

    private ImageSize viewSize;
    private ImageSize imageSize;

    /**
     * Create the builder with required information.
     * @param viewSize the dimensions of the view that displays the image.
     * @param imageSize the dimensions of the image.
     */
    public ScaleMatrixBuilder(final ImageSize viewSize, final ImageSize imageSize)
    {
        this.viewSize = viewSize;
        this.imageSize = imageSize;
    }

    /**
     * Get the {@link Matrix} representing the transformation for the given type.
     * @param scaleType the scale type to create a Matrix representation for.
     * @return the Matrix representing the transformation for the given type.
     */
    public Matrix createMatrix(final ScaleType scaleType)
    {
        // A null scaleType makes the switch throw NullPointerException. Any ScaleType value not
        // listed below falls to the default, and the caller gets null instead of a Matrix.
        switch (scaleType)
        {
            case NONE:
                return createNoneMatrix();
            case FIT_XY:
                return createFitXyMatrix();
            case FIT_CENTER:
                return createFitCenterMatrix();
            case FIT_START:
                return createFitStartMatrix();
            case FIT_END:
                return createFitEndMatrix();
            case LEFT_TOP:
                return createFillMatrix(PivotPoint.LEFT_TOP);
            case LEFT_CENTER:
                return createFillMatrix(PivotPoint.LEFT_CENTER);
            case LEFT_BOTTOM:
                return createFillMatrix(PivotPoint.LEFT_BOTTOM);
            case CENTER_TOP:
                return createFillMatrix(PivotPoint.CENTER_TOP);
            case CENTER:
                return createFillMatrix(PivotPoint.CENTER);
            case CENTER_BOTTOM:
                return createFillMatrix(PivotPoint.CENTER_BOTTOM);
            case RIGHT_TOP:
                return createFillMatrix(PivotPoint.RIGHT_TOP);
            case RIGHT_CENTER:
                return createFillMatrix(PivotPoint.RIGHT_CENTER);
            case RIGHT_BOTTOM:
                return createFillMatrix(PivotPoint.RIGHT_BOTTOM);
            case LEFT_TOP_CROP:
                return createCropMatrix(PivotPoint.LEFT_TOP);
            case LEFT_CENTER_CROP:
                return createCropMatrix(PivotPoint.LEFT_CENTER);
            case LEFT_BOTTOM_CROP:
                return createCropMatrix(PivotPoint.LEFT_BOTTOM);
            case CENTER_TOP_CROP:
                return createCropMatrix(PivotPoint.CENTER_TOP);
            case CENTER_CROP:
                return createCropMatrix(PivotPoint.CENTER);
            case CENTER_BOTTOM_CROP:
                return createCropMatrix(PivotPoint.CENTER_BOTTOM);
            case RIGHT_TOP_CROP:
                return createCropMatrix(PivotPoint.RIGHT_TOP);
            case RIGHT_CENTER_CROP:
                return createCropMatrix(PivotPoint.RIGHT_CENTER);
            case RIGHT_BOTTOM_CROP:
                return createCropMatrix(PivotPoint.RIGHT_BOTTOM);
            case START_INSIDE:
                return createStartInsideMatrix();
            case CENTER_INSIDE:
                return createCenterInsideMatrix();
            case END_INSIDE:
                return createEndInsideMatrix();
            default:
                return null;
        }
    }

    /**
     * setScale overwrites whatever the new matrix held and keeps the point (pivotX, pivotY) fixed
     * while every other point moves toward or away from it.
     */
    private Matrix createScaleMatrix(final float scaleX, final float scaleY, final float pivotX, final float pivotY)
    {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }

    private Matrix createPivotMatrix(final float scaleX, final float scaleY, final PivotPoint pivotPoint)
    {
        // Pivot coordinates come only from viewSize. For a 1000x500 view, CENTER gives (500, 250),
        // RIGHT_BOTTOM gives (1000, 500) and LEFT_TOP gives the origin.
        switch (pivotPoint)
        {
            case LEFT_TOP:
                return createScaleMatrix(scaleX, scaleY, 0, 0);
            case LEFT_CENTER:
                return createScaleMatrix(scaleX, scaleY, 0, viewSize.getHeight() / 2f);
            case LEFT_BOTTOM:
                return createScaleMatrix(scaleX, scaleY, 0, viewSize.getHeight());
            case CENTER_TOP:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, 0);
            case CENTER:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);
            case CENTER_BOTTOM:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, viewSize.getHeight());
            case RIGHT_TOP:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth(), 0);
            case RIGHT_CENTER:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth(), viewSize.getHeight() / 2f);
            case RIGHT_BOTTOM:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth(), viewSize.getHeight());
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    private Matrix createNoneMatrix()
    {
        // Each factor is image size over view size, so a 200x100 image in a 1000x500 view gets 0.2
        // on both axes, anchored top left. The int sizes are cast to float so the division keeps
        // its fraction. A zero view size yields Infinity or NaN rather than an exception.
        float scaleX = (float)imageSize.getWidth() / (float)viewSize.getWidth();
        float scaleY = (float)imageSize.getHeight() / (float)viewSize.getHeight();
        return createPivotMatrix(scaleX, scaleY, PivotPoint.LEFT_TOP);
    }

    private Matrix createFitMatrix(final PivotPoint pivotPoint)
    {
        float scaleX = (float)viewSize.getWidth() / (float)imageSize.getWidth();
        float scaleY = (float)viewSize.getHeight() / (float)imageSize.getHeight();
        // The smaller view-to-image ratio is the uniform scale that fits the whole image, and
        // dividing it by each axis ratio makes it relative to the view. For a 1000x500 view and a
        // 200x200 image, the ratios are 5 and 2.5 and the scale is 2.5. The factors become 0.5 and
        // 1, so the width shrinks to half the view around the pivot while the height still spans
        // it.
        float scale = Math.min(scaleX, scaleY);
        scaleX = scale / scaleX;
        scaleY = scale / scaleY;
        return createPivotMatrix(scaleX, scaleY, pivotPoint);
    }

    private Matrix createFitXyMatrix()
    {
        // Factors of 1 leave the content covering the view exactly, whatever the image's
        // proportions.
        return createPivotMatrix(1f, 1f, PivotPoint.LEFT_TOP);
    }

    private Matrix createFitStartMatrix()
    {
        return createFitMatrix(PivotPoint.LEFT_TOP);
    }

    private Matrix createFitCenterMatrix()
    {
        return createFitMatrix(PivotPoint.CENTER);
    }

    private Matrix createFitEndMatrix()
    {
        return createFitMatrix(PivotPoint.RIGHT_BOTTOM);
    }

    private Matrix createFillMatrix(final PivotPoint pivotPoint)
    {
        float scaleX = (float)imageSize.getWidth() / (float)viewSize.getWidth();
        float scaleY = (float)imageSize.getHeight() / (float)viewSize.getHeight();
        return createPivotMatrix(scaleX, scaleY, pivotPoint);
    }

    private Matrix createCropMatrix(final PivotPoint pivotPoint)
    {
        float scaleX = (float)viewSize.getWidth() / (float)imageSize.getWidth();
        float scaleY = (float)viewSize.getHeight() / (float)imageSize.getHeight();
        // Same as createFitMatrix but with the larger ratio, so one axis stays at 1 and the other
        // extends past the view. With a 1000x500 view and a 200x200 image, the scale is 5 and the
        // factors are 1 and 2, so the height doubles around the pivot.
        float scale = Math.max(scaleX, scaleY);
        scaleX = scale / scaleX;
        scaleY = scale / scaleY;
        return createPivotMatrix(scaleX, scaleY, pivotPoint);
    }

    private Matrix createStartInsideMatrix()
    {
        // The image counts as fitting only when it is no larger than the view on both axes. It is
        // then shown at its own size through the fill case; otherwise it is shrunk to fit. A
        // 200x200 image in a 1000x500 view fits and gets 0.2 and 0.4 from the top left.
        return (imageSize.getWidth() <= viewSize.getWidth() && imageSize.getHeight() <= viewSize.getHeight())
                ? createFillMatrix(PivotPoint.LEFT_TOP)
                : createFitStartMatrix();
    }

    private Matrix createCenterInsideMatrix()
    {
        // Same size test as createStartInsideMatrix, centred on the view.
        return (imageSize.getWidth() <= viewSize.getWidth() && imageSize.getHeight() <= viewSize.getHeight())
                ? createFillMatrix(PivotPoint.CENTER)
                : createFitCenterMatrix();
    }

    private Matrix createEndInsideMatrix()
    {
        // Same size test again, anchored at the bottom right corner.
        return (imageSize.getWidth() <= viewSize.getWidth() && imageSize.getHeight() <= viewSize.getHeight())
                ? createFillMatrix(PivotPoint.RIGHT_BOTTOM)
                : createFitEndMatrix();
    }
}
