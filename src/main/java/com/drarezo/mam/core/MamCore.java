/*
 * Declares the MAM calls as RxJava Observables, each emitting a Result wrapper around its reply
 * type. They cover the update check, widget lists with or without an identifier or token, module
 * ordering and favourites, comments and scores per identifier, the start and home ad pages,
 * feedback with its templates, and the found settings. Callers get data only by subscribing to the
 * returned Observable and reading the Result.
 */
package com.drarezo.mam.core;

import com.drarezo.http.result.Result;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.Template;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.GetWidgets;

import io.reactivex.Observable;

import java.util.List;

/**
 * The MAM calls MamCoreImpl offers over MamRestClient.
 */
public interface MamCore {

    Observable<Result<CheckUpdate>> checkUpdate();

    Observable<Result<GetWidgets>> getWidgets();

    Observable<Result<GetWidgets>> getWidgets(String identifier);

    /**
     * Takes platform, app key and build number from the caller instead of from any stored token.
     */
    Observable<Result<GetWidgets>> getWidgetsWithoutToken(int platform, String appKey, String buildNo);

    Observable<Result<Boolean>> sort(String[] modules);

    Observable<Result<Boolean>> sort(String[] modules, String[] freqModules);

    Observable<Result<Boolean>> addFavor(String[] modules);

    Observable<Result<Boolean>> removeFavor(String[] modules);

    /**
     * addComment, addScore and addFeedback emit an untyped Result, so callers see only the wrapper
     * and no typed reply body.
     */
    Observable<Result> addComment(String identifier, boolean hiddenName, String content);

    Observable<Result<CommentList>> getCommentList(String identifier, int page);

    Observable<Result> addScore(String identifier, int score);

    Observable<Result<CommentAndScore>> getCommentAndScore(String identifier);

    Observable<Result<AdPage>> getStartPage();

    Observable<Result<AdPage>> getHomePage();

    Observable<Result> addFeedback(String content);

    Observable<Result<List<Template>>> getFeedbackTemplate();

    Observable<Result<FoundSetting>> getFoundSetting();
}
