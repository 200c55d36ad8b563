/*
 * Checks three HTTP helpers. McObserver routes a Result to onSuccess or onFailed by its code.
 * HttpMessage gives error texts in the app language. ExpiredRetry logs in again when a reply says
 * the token expired. deliver pushes one Result through an McObserver and collects what it
 * received. server answers with an expired token for a set number of calls and with success after
 * that.
 */
package com.drarezo.http.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.HttpMessage;
import com.drarezo.http.error.IgnoreException;
import com.drarezo.http.error.MaxRetryException;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.util.LocaleHelper;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** HTTP plumbing: McObserver sorts server replies by code; error texts follow the app language. */
@RunWith(RobolectricTestRunner.class)
public class McObserverTest {

    /**
     * Observable.just emits on the calling thread during subscribe, so the list is already filled
     * when it is returned. No scheduler or waiting is needed.
     */
    private static List<Object> deliver(int code) {
        Result<String> result = new Result<>();
        result.setCode(code);
        result.setMsg("msg " + code);
        result.setData("data");
        List<Object> seen = new ArrayList<>();
        Observable.just(result).subscribe(new McObserver<Result<String>>(ApplicationProvider.getApplicationContext()) {
            @Override
            public void onSuccess(Result<String> r) {
                seen.add(r.getData());
            }

            @Override
            public void onFailed(Throwable e) {
                seen.add(e);
            }
        });
        return seen;
    }

    @Test
    public void repliesAreSortedByCode() {
        // Only a success code reaches onSuccess, which passes on the Result's data, here "data".
        assertEquals("data", deliver(Result.STATE_SUCCESS).get(0));
        // 200 counts as success for Result.isSuccess but not for McObserver.
        McHttpException other = (McHttpException) deliver(Result.STATE_OK).get(0);
        // The failure keeps the Result's code and message, so code 200 gives error code 200 and
        // message "msg 200".
        assertEquals(200, other.getErrorCode());
        assertEquals("msg 200", other.getMessage());
        // Both expired-token codes map to the same exception type, and the ignore code maps to
        // IgnoreException.
        assertTrue(deliver(Result.STATE_TOKEN_EXPIRE).get(0) instanceof AccessTokenExpiredException);
        assertTrue(deliver(Result.STATE_TOKEN_MAS_EXPIRE).get(0) instanceof AccessTokenExpiredException);
        assertTrue(deliver(Result.STATE_IGNORE).get(0) instanceof IgnoreException);
    }

    @Test
    public void errorTextsFollowTheAppLanguage() {
        Context context = ApplicationProvider.getApplicationContext();
        // Each language switch is followed by a new HttpMessage lookup, so the text read matches
        // the language just set.
        LocaleHelper.setLocale(context, "en");
        assertEquals("Wrong password", HttpMessage.getInstance(context).getHttpProperties().getString("61003", "61003"));
        LocaleHelper.setLocale(context, "ja");
        assertEquals("パスワードが正しくありません", HttpMessage.getInstance(context).getHttpProperties().getString("61003", "61003"));
        // Unknown codes fall back to the code itself.
        assertEquals("12345", HttpMessage.getInstance(context).getHttpProperties().getString("12345", "12345"));
    }

    /** Logs in again on each call and counts the logins. */
    private static class CountingReLogin extends AbsRequestReLoginFunction<String> {
        /**
         * Shared between the re-login step and the test, which reads the count after the stream
         * ends.
         */
        final AtomicInteger logins = new AtomicInteger();

        @Override
        protected Observable<String> requestReLogin() {
            logins.incrementAndGet();
            return Observable.just("token");
        }
    }

    /**
     * fromCallable runs again on every subscription, so each retry counts as a new call. With
     * expiredReplies 1, call 1 answers expired and call 2 answers success. With Integer.MAX_VALUE,
     * every call answers expired.
     */
    private static Observable<Result<String>> server(AtomicInteger calls, int expiredReplies) {
        return Observable.fromCallable(() -> {
            Result<String> result = new Result<>();
            result.setCode(calls.incrementAndGet() <= expiredReplies ? Result.STATE_TOKEN_EXPIRE : Result.STATE_SUCCESS);
            result.setData("answer");
            return result;
        });
    }

    @Test
    public void expiredTokenLogsInAgainAndRepeatsTheRequestOnce() {
        AtomicInteger calls = new AtomicInteger();
        CountingReLogin reLogin = new CountingReLogin();
        // Trace: call 1 is expired, so one re-login runs; call 2 succeeds. That gives one login
        // and two calls.
        Result<String> result = server(calls, 1).compose(new ExpiredRetry<>(reLogin)).blockingFirst();
        assertEquals(Result.STATE_SUCCESS, result.getCode());
        assertEquals(1, reLogin.logins.get());
        assertEquals(2, calls.get());

        // Still expired after the new login: the request fails instead of looping.
        CountingReLogin failing = new CountingReLogin();
        // test() subscribes without blocking and records the error. After one re-login the
        // repeated call is still expired, so the stream must end with MaxRetryException.
        server(new AtomicInteger(), Integer.MAX_VALUE).compose(new ExpiredRetry<>(failing)).test()
                .assertError(MaxRetryException.class);
        assertEquals(1, failing.logins.get());
    }
}
