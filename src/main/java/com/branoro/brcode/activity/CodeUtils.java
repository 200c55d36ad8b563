/*
 * Builds scanning components by reflection and runs one-off decodes through them. getScanFragment
 * creates the fragment class named in a string resource, and getScanCallback does the same for the
 * result callback, falling back to DefaultAnalyzeCallback. Each analyzeBitmap overload creates a
 * new fragment, sets a callback on it and asks it to decode a file or bitmap. The two-argument
 * bitmap form waits on a latch so it can return the decoded Result directly.
 */
package com.branoro.brcode.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.branoro.brcode.R;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.brcode.result.DefaultAnalyzeCallback;

import java.lang.reflect.Constructor;
import java.util.concurrent.CountDownLatch;

public class CodeUtils {
    public static final String TAG = CodeUtils.class.getSimpleName();
    public static final String EXTRA_DECODE_MODE = "mode";
    public static final String EXTRA_SHOW_INPUT = "show_manual_input";

    /**
     * Each call makes a fresh fragment that is not added to any FragmentManager here; if it cannot
     * be created, nothing happens and the callback is never invoked.
     */
    public static void analyzeBitmap(Context context,String path, AnalyzeCallback analyzeCallback){
        ScanFragment  scanFragment = (ScanFragment) getScanFragment(context);
        if(scanFragment!=null){
            scanFragment.setAnalyzeCallback(analyzeCallback);
            scanFragment.decodeFile(context, path);
        }
    }
    public static void analyzeBitmap(Context context,Bitmap bitmap, AnalyzeCallback analyzeCallback){
        ScanFragment  scanFragment = (ScanFragment) getScanFragment(context);
        if (scanFragment != null) {
            scanFragment.setAnalyzeCallback(analyzeCallback);
            scanFragment.decodeBitmap(context, bitmap);
        }
    }

    public static Result analyzeBitmap(Context context,Bitmap bitmap){
        ScanFragment  scanFragment = (ScanFragment) getScanFragment(context);
        // The latch of one lets the caller block until either callback fires; the one-slot array
        // carries the result out of the anonymous class, which can only capture effectively final
        // locals.
        final CountDownLatch latch=new CountDownLatch(1);
        final Result[] decodeResult= {null};
        if (scanFragment != null) {
            scanFragment.setAnalyzeCallback(new AnalyzeCallback() {

                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                    //success
                    decodeResult[0] =result;
                    latch.countDown();
                }

                @Override
                public void onAnalyzeFailed(Bitmap mBitmap) {
                    // A failed decode releases the wait but leaves the slot null, so a failure and
                    // a missing fragment both return null.
                    latch.countDown();
                }

                @Override
                public boolean onActivityResult(ScanFragment scanFragment, int requestCode, int resultCode, Intent data) {
                    return false;
                }
            });
            try {
                scanFragment.decodeBitmap(context, bitmap);
                // If decodeBitmap invokes the callback before returning, the count is already zero
                // and await returns at once; an interrupt ends the wait with null.
                latch.await();
            } catch (InterruptedException e) {
                latch.countDown();
                return null;
            }
        }
        return decodeResult[0];
    }


    public static Fragment getScanFragment(@NonNull Context context) {

        String className=context.getString(R.string.default_capture_fragment);

        try {
            Class clazz = Class.forName(className);
            Constructor constructor = clazz.getConstructor();
            return (Fragment) constructor.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Get ScanFragment error", e);
        }
        return null;
    }


    public static AnalyzeCallback getScanCallback(@NonNull Context context) {

        String className=context.getString(R.string.default_analyze_callback);
        AnalyzeCallback analyzeCallback=null;
        try {
            Class clazz = Class.forName(className);
            Constructor constructor;
            // Subclasses of DefaultAnalyzeCallback are built with the Context constructor and any
            // other class needs a public no-arg constructor. Any reflection or cast failure falls
            // through to a new DefaultAnalyzeCallback, so this never returns null.
            if(DefaultAnalyzeCallback.class.isAssignableFrom(clazz)){
                constructor = clazz.getConstructor(Context.class);
                analyzeCallback=(AnalyzeCallback) constructor.newInstance(context);
                return analyzeCallback;
            }
            constructor = clazz.getConstructor();
            analyzeCallback=(AnalyzeCallback) constructor.newInstance();
            return analyzeCallback;
        } catch (Exception e) {
            Log.e(TAG, "Get AnalyzeCallback error", e);
        }

        analyzeCallback=new DefaultAnalyzeCallback(context);
        return analyzeCallback;

    }


}
