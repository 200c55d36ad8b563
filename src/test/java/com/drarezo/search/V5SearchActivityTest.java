package com.drarezo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.widget.McSearchView;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The global search: a keyword typed into the search box finds the installed light apps on the
 * app tab; searched keywords are kept as history, newest first, each once, ten at most.
 */
@RunWith(RobolectricTestRunner.class)
public class V5SearchActivityTest {

    private static final int APP_TAB = 6;

    private Application app;
    private ActivityController<V5SearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        MucRepository.saveInfo("last_uid", "u" + System.nanoTime());
        // the user's emp id as the MUC SDK stores it, which the app's start-up hands to the MAM SDK
        String emp = "emp" + System.nanoTime();
        MucRepository.saveInfo("last_emp_id", emp);
        MamSdk.refresh(emp, "token", "uid", "pwd");
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.todo");
        module.setName("Todo planner");
        module.setBuildNo("1");
        module.setVersion("1.1");
        module.setDisplayType(2);
        ModuleDao.getInstance(app).insertOrUpdate(module);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MucRepository.removeInfo("last_uid", "last_emp_id");
    }

    private V5SearchActivity open(int tab) {
        controller = Robolectric.buildActivity(V5SearchActivity.class,
                new V5SearchActivity.IntentBuilder(app).tabPosition(tab).get()).setup();
        return controller.get();
    }

    private static EditText box(V5SearchActivity activity) {
        return ((McSearchView) activity.findViewById(R.id.search_view)).getEditText();
    }

    @Test
    public void appTabFindsInstalledAppByName() throws Exception {
        V5SearchActivity activity = open(APP_TAB);
        box(activity).setText("todo");

        RecyclerView list = activity.getFragmentArrayMap().get(APP_TAB).getView().findViewById(R.id.result_list);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void historyKeepsTheTenNewestKeywordsEachOnce() {
        V5SearchActivity activity = open(APP_TAB);
        EditText box = box(activity);
        for (int i = 0; i < 12; i++) {
            box.setText("word" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        box.setText("word5");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();

        FlexboxLayout history = activity.findViewById(R.id.history_list);
        assertEquals(10, history.getChildCount());
        assertEquals("word5", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("word11", ((TextView) history.getChildAt(1)).getText().toString());
        assertEquals("word2", ((TextView) history.getChildAt(9)).getText().toString());
    }
}
