package gogo3.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3-D flip of a view around its centre: rotates from fromDegrees to toDegrees about the
 * Y axis (axis 0) or the X axis (axis 1), moving the view back by depthZ on the way
 * out (reverse) or forward from depthZ on the way in.
 */
public class RotationAnimation extends Animation {

	private static final int AXIS_Y = 0;
	private static final int AXIS_X = 1;

	private final int mAxis;
	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;
	private final float mDepthZ;
	private final boolean mReverse;
	private Camera mCamera;

	public RotationAnimation(int axis, float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		mAxis = axis;
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		mDepthZ = depthZ;
		mReverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();

		mCamera.save();
		if (mReverse)
			mCamera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
		else
			mCamera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
		if (mAxis == AXIS_X)
			mCamera.rotateX(degrees);
		else
			mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();

		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
