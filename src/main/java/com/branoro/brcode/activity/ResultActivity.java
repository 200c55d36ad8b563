/*
 * Shows a scan result or collects one typed by hand, chosen by the mode extra (NORMAL when
 * absent). In input mode it reveals the entry area, raises the keyboard once the main queue is
 * idle, and on OK returns the text as RESULT_OK. Otherwise it displays the result extra and offers
 * a copy action in the menu.
 */
package com.branoro.brcode.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drarezo.base.BaseActivity;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.brcode.addition.R;

public class ResultActivity extends BaseActivity {

    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_MODE = "mode";
    public static final int NORMAL = 0;
    public static final int INPUT_MODE = 1;
    private String result;
    private int mode;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources and strings are later resolved from whatever context LocaleHelper.onAttach
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setWindowLightStatusBar(true);

        mode=getIntent().getIntExtra(EXTRA_MODE,0);

        if(mode==INPUT_MODE){
            setToolbarTitle(R.string.scan_manual_input);
            final EditText editText=findViewById(R.id.input_area);
            View parent= (View) editText.getParent();
            parent.setVisibility(View.VISIBLE);

            // Returning false removes the idle handler after one run, so focus and the keyboard
            // request happen once, after the messages already queued at creation are handled.
            Looper.myQueue().addIdleHandler(() -> {
                editText.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputManager!=null){
                    inputManager.showSoftInput(editText,0);
                }
                return false;
            });

            findViewById(R.id.action_ok).setOnClickListener(v -> {
                Intent intent=new Intent();
                String text=editText.getText().toString();
                // The typed text goes out under both "SCAN_RESULT" and EXTRA_RESULT, so callers
                // reading either key get the same value.
                intent.putExtra("SCAN_RESULT",text);
                intent.putExtra(EXTRA_RESULT,text);
                setResult(RESULT_OK,intent);
                finish();
            });

        }else{
            setToolbarTitle(R.string.scan_result);
            result = getIntent().getStringExtra(EXTRA_RESULT);

            findViewById(R.id.content).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.content)).setText(result);
        }
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.brcode_back;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The copy menu is inflated only in display mode; returning true still shows the options
        // menu, which is empty in input mode.
        if(mode!=INPUT_MODE){
            getMenuInflater().inflate(R.menu.brcode_result, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_copy) {
            // 复制文本
            ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // result is only set in display mode, which is also the only mode that has this
                // menu item.
                cm.setPrimaryClip(ClipData.newPlainText(null, result));
                ToastUtils.showShort(this,R.string.copy_success);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
