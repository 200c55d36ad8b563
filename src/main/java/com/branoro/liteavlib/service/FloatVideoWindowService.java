/*
 * Runs a floating video window as an Android service. onCreate inflates the float layout, builds
 * the FloatWindow tagged "LiveVideo" if none exists, and appends the layout to that window's
 * vertical LinearLayout container. onBind then moves the live TextureView held in
 * Constents.mVideoViewLayout into the float's TXCloudVideoView, sets the shared flag
 * Constents.isShowFloatWindow and shows the window. onDestroy destroys the window and clears the
 * flag. Tapping the float opens ExLiveAVActivity, and the close button posts a VideoStateEvent on
 * the default EventBus.
 */
package com.branoro.liteavlib.service;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.branoro.commonui.widget.floatwindow.FloatWindow;
import com.branoro.liteavlib.Constents;
import com.branoro.liteavlib.ExLiveAVActivity;
import com.branoro.liteavlib.R;
import com.branoro.liteavlib.events.VideoStateEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

public class FloatVideoWindowService extends Service {
    private final String FLOAT_TAG = "LiveVideo";
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private ValueAnimator mAnimator;
    private TXCloudVideoView mTXCloudVideoView;
    private LayoutInflater inflater;

    private View mFloatingLayout;

    @Override
    public IBinder onBind(Intent intent) {
        // This relies on mFloatingLayout from onCreate, which Android runs before onBind, so the
        // layout exists when the video is moved.
        showMarkFloatWindow();//准备显示浮标
        return new CustomBinder();
    }

    /**
     * Service是通过这个BInder类和外界进行通信，我们可以把外部需要Service做的工作放到这里
     */
    public class CustomBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        markFloatWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying by tag removes the window built or reused in markFloatWindow; resetting the
        // shared flag tells other code the float is gone.
        FloatWindow.destroy(FLOAT_TAG);
        Constents.isShowFloatWindow = false;
    }

    /**
     * 准备显示浮标：把视频画面移到浮窗中并显示浮窗
     */
    private void showMarkFloatWindow() {
        mTXCloudVideoView = (TXCloudVideoView) mFloatingLayout.findViewById(R.id.float_videoview);
        TextureView videoView = Constents.mVideoViewLayout.getCloudVideoView().getVideoView();
        // A view can have only one parent, so it is detached before addVideoView. If it is null or
        // unattached, nothing moves, but the window is still shown.
        if (videoView != null && videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            mTXCloudVideoView.addVideoView(videoView);
        }
        Constents.isShowFloatWindow = true;
        FloatWindow.get(FLOAT_TAG).show();
    }

    /**
     * 创建浮动窗口布局
     */
    private void markFloatWindow() {
        inflater = LayoutInflater.from(getApplicationContext());
        // A null root means the view is attached later, to the FloatWindow container below.
        mFloatingLayout = inflater.inflate(R.layout.layout_alert_float_video, null);

        mFloatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FloatVideoWindowService.this, ExLiveAVActivity.class);
                // NEW_TASK is required because startActivity is called from a Service context
                // rather than an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        mFloatingLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service does not close the window itself; subscribers to this event handle
                // it.
                EventBus.getDefault().post(new VideoStateEvent(true));
            }
        });

        // The window is built only when FloatWindow.get(FLOAT_TAG) returns null. Otherwise the existing
        // window is reused and the layout is appended to its container.
        if (FloatWindow.get(FLOAT_TAG) == null) {
            LinearLayout container = new LinearLayout(getApplicationContext());
            container.setOrientation(LinearLayout.VERTICAL);
            // The window starts at 80% of screen width and 30% of screen height.
            FloatWindow.with(getApplicationContext())
                    .setView(container)
                    .setX(FloatWindow.SCREEN_WIDTH, 0.80f)
                    .setY(FloatWindow.SCREEN_HEIGHT, 0.3f)
                    .setMoveType(FloatWindow.MOVE_SLIDE, 0, 0)
                    .setFilter(false, ExLiveAVActivity.class)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setMoveType(FloatWindow.MOVE_SLIDE, 12, 12)
                    .setTag(FLOAT_TAG)
                    .setDesktopShow(true)
                    .build();
        }

        // The drag listener goes on the inner layout because it receives the touches. The cast
        // holds for a window built above, whose view is a LinearLayout.
        mFloatingLayout.setOnTouchListener(FloatWindow.get(FLOAT_TAG).getDragTouchListener());
        ((LinearLayout)(FloatWindow.get(FLOAT_TAG).getView())).addView(mFloatingLayout);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
