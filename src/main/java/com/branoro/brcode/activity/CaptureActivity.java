/*
 * Hosts the scanning screen. A caller builds the launch Intent with a decode mode. onCreate
 * restyles the navigation button as a text Cancel button, then creates the scan fragment through
 * CodeUtils. It passes every Intent extra, including that mode, to the fragment as arguments,
 * gives it the callback that CodeUtils resolves, and places it in the container.
 */
package com.branoro.brcode.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarezo.base.BaseActivity;
import com.branoro.brcode.addition.R;

public class CaptureActivity extends BaseActivity{
    public static final String TAG = CaptureActivity.class.getSimpleName();



    public static Intent intent(Context context, int mode){
        Intent intent=new Intent(context,CaptureActivity.class);
        intent.putExtra(CodeUtils.EXTRA_DECODE_MODE,mode);
        return intent;
    }
    public static void start(Context context, int mode){
        context.startActivity(intent(context, mode));
    }

    @Override
    public int getActionBarTitle() {
        return R.string.scan_title;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);

        // getNavigationButton can return null here, so the restyling is guarded; clearing all four
        // compound drawables leaves only the text.
        TextView backView=getNavigationButton();
        if(backView!=null) {
            backView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            backView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            backView.setText(android.R.string.cancel);
        }

        setWindowLightStatusBar(true);

        // If the fragment class cannot be created, getScanFragment returns null and the screen
        // stays without a scanner.
        Fragment scanFragment = CodeUtils.getScanFragment(this);
        if (scanFragment != null) {
            scanFragment.setArguments(getIntent().getExtras());
            ((ScanFragment)scanFragment).setAnalyzeCallback(CodeUtils.getScanCallback(this));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, scanFragment).commit();
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

}
