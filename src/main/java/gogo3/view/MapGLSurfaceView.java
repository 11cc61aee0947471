package gogo3.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The main map's GL view (EnNavCore2Activity.mGLSurfaceView). The map screens move it between
 * the main layout and their own frame: they wait until its surface is gone (isDestroyed) before
 * adding it, and set lockScreen while it is shown there, which keeps touches off the map.
 * The engine's renderer is not part of this build, so it renders nothing.
 */
public class MapGLSurfaceView extends GLSurfaceView {

	public boolean lockScreen = false;
	private boolean mDestroyed = true;	// no surface yet

	public MapGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// GLSurfaceView needs a renderer for onPause / onResume and the surface callbacks
		setRenderer(new Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
			public void onSurfaceChanged(GL10 gl, int width, int height) {}
			public void onDrawFrame(GL10 gl) {}
		});
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		mDestroyed = false;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mDestroyed = true;
		super.surfaceDestroyed(holder);
	}

	@Override
	protected void onDetachedFromWindow() {
		mDestroyed = true;
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (lockScreen)
			return false;
		return super.dispatchTouchEvent(event);
	}
}
