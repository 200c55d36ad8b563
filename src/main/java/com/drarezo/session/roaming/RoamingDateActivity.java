/*
 * Lets the user pick a day on a month calendar and, if the message manager returns a message for
 * that day, opens the session's chat read-only at that date. onCreate reads the session id from
 * the launching intent, fills the weekday header, styles each calendar cell and starts the picker
 * with today selected. Each selection calls queryRoamingMsgByDate, which fetches on an IO thread
 * and handles the result on the main thread, either starting the chat screen or showing a tip.
 */
package com.drarezo.session.roaming;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.exception.ImHttpException;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ErrorTipBean;
import com.branoro.map.en.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoamingDateActivity extends McBaseActivity {
    @BindView(R.id.date_picker_view)
    CalendarPickerView datePickerView;
    @BindView(R.id.day_names_header_row)
    LinearLayout dayNamesHeaderRow;

    /**
     * Session id from the intent extra "sid"; queryRoamingMsgByDate calls contains on it, so the
     * activity needs that extra to be present.
     */
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_date);
        ButterKnife.bind(this);

        sid = getIntent().getStringExtra("sid");

        // Weekday labels use a format pattern from string resources, in the device locale.
        DateFormat weekdayNameFormat = new SimpleDateFormat(getString(R.string.day_name_format), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Starting at the locale's first weekday, each offset names one header cell; the lenient
        // Calendar carries values past Saturday into the next week, e.g. with Monday (2) first,
        // offset 6 sets 8, which resolves to Sunday. The header row needs at least seven TextView
        // children.
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        for (int offset = 0; offset < 7; offset++) {
            calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
            TextView textView = (TextView) dayNamesHeaderRow.getChildAt(offset);
            textView.setText(weekdayNameFormat.format(calendar.getTime()));
            // Weekdays get color M11 and Saturday and Sunday get M06, matching the weekend
            // highlight in the cell decorator below.
            if(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                textView.setTextColor(ContextCompat.getColor(getContext(), com.branoro.wrap.R.color.M11));
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), com.branoro.wrap.R.color.M06));
            }
        }

        datePickerView.setCustomDayView(new DefaultDayViewAdapter());
        // Runs for every cell: days outside the shown month are hidden, weekend days are
        // highlighted, and the day number is set to 14dp in the default typeface.
        datePickerView.setDecorators(Collections.singletonList((CalendarCellDecorator) (cellView, date) -> {
            cellView.setVisibility(cellView.isCurrentMonth() ? View.VISIBLE : View.GONE);
            Calendar cellCalendar = Calendar.getInstance();
            cellCalendar.setTime(date);
            if(cellCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cellCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                cellView.setHighlighted(true);
            }
            cellView.getDayOfMonthTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            cellView.getDayOfMonthTextView().setTypeface(Typeface.DEFAULT);
        }));
        // Only a selection triggers a query; unselecting does nothing.
        datePickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                queryRoamingMsgByDate(date);
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
        datePickerView.setOnInvalidDateSelectedListener(null);
        // Hour 24 rolls the lenient Calendar into the next day with minutes and seconds kept, e.g.
        // 15:30:12 today becomes 00:30:12 tomorrow, so the range ends just after today.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.HOUR_OF_DAY, 24);
        // The selectable range runs from the epoch to that bound, one day at a time, with today
        // selected at the start.
        datePickerView.init(new Date(0), maxCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(new Date());
    }

    /**
     * Asks the message manager for messages at the selected time and opens the read-only chat only
     * if the first result falls before the end of that day.
     */
    private void queryRoamingMsgByDate(final Date date) {
        // The session id may carry a suffix after "{&}"; only the part before it is queried
        final String querySid;
        if(sid.contains("{&}")) {
            querySid = sid.substring(0, sid.indexOf("{&}"));
        } else {
            querySid = sid;
        }

        // The request runs inside map so it executes on the IO scheduler; the time is passed in
        // seconds, e.g. 1,700,000,000,000 ms becomes 1,700,000,000.
        Observable.just(date)
                .map(date1 -> MessageManager.get().getRoamingMessage(querySid, date1.getTime() / 1000, 1, Roaming.getFilterSubType()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<IMMessage>>(getContext()) {
                    @Override
                    public void onSuccess(List<IMMessage> msgs) throws Exception {
                        // Only the first message's timestamp is checked, against the selected time
                        // plus 86,400 seconds; e.g. for a selection at 1,700,000,000 the first
                        // message must be earlier than 1,700,086,400. An empty list goes straight
                        // to the tip.
                        if(msgs.size() > 0 && msgs.get(0).getTimestamp() < ((date.getTime() / 1000) + 24 * 3600)) {
                            hideTipsDialog();
                            // The chat is opened with the full sid, suffix included, and with the
                            // name and uid extras passed through from this activity's intent.
                            V5ChatActivity.intent(getContext())
                                    .sid(sid)
                                    .name(getIntent().getStringExtra("name"))
                                    .uid(getIntent().getStringExtra("uid"))
                                    .rollback(1)
                                    .date(date)
                                    .readOnly(true)
                                    .start();
                        } else {
                            showTips(3, getString(R.string.p_session_roaming_no_day_record_tip));
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // HTTP errors show their raw message, IM errors are mapped by error code,
                        // and anything else is logged, the loading dialog closed and the error handler's toast shown.
                        if(throwable instanceof HttpException) {
                            showTips(3, throwable.getMessage());
                        } else if (throwable instanceof ImHttpException) {
                            ImHttpException e = ((ImHttpException) throwable);
                            showTips(3, ErrorTipBean.getErrorMsg(e.getCode(), e.getMessage()));
                        } else {
                            MLog.e(throwable);
                            hideTipsDialog();
                            ErrorHandler.showError(getContext(), throwable);
                        }

                    }

                    // Left empty, so this observer adds no reporting of its own.
                    @Override
                    public void report(Context context, Throwable throwable) {

                    }
                });
    }

    /**
     * Title string resource shown in the action bar.
     */
    @Override
    public int getActionBarTitle() {
        return R.string.p_session_roaming_title_search_by_date;
    }
}
