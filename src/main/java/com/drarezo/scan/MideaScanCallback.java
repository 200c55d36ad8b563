/*
 * Dispatches decoded or typed scan text to in-app screens, or hands it back to the caller as a
 * result, and wires up the scan screen's album, manual-input and mode controls. Decoded images and
 * text enter through onAnalyzeSuccess or onAnalyzeText. Both parse the text, wrap it in a
 * type-specific ResultHandler, and pass it to handleDecode, which switches on the handler's type.
 * In H5 mode, set once at construction from the launching intent, most branches put SCAN_RESULT on
 * the activity result instead of opening a page. Most branches end in finishActivity, which
 * honours the caller's finish-after-scan extra.
 */
package com.drarezo.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.Result;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.brcode.activity.ResultActivity;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.result.DefaultAnalyzeCallback;
import com.branoro.brcode.result.MideaAddressBookParsedResult;
import com.branoro.brcode.result.MideaAddressBookResultHandler;
import com.branoro.brcode.result.MideaDefaultResultHandler;
import com.branoro.brcode.result.MideaParsedResult;
import com.branoro.brcode.result.MideaWalletParsedResult;
import com.branoro.brcode.result.ParsedResult;
import com.branoro.brcode.result.ResultHandler;
import com.branoro.brcode.result.ResultParser;
import com.branoro.brcode.result.SiGeCodeResultHandler;
import com.branoro.brcode.util.ImageUtil;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.PluginUtil;
import com.branoro.commonui.util.WebHelper;
import com.branoro.wrap.R;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美的扫码
 */
public class MideaScanCallback extends DefaultAnalyzeCallback {
    /**
     * The hosting scan activity. Every navigation, setResult and finish call goes through it, so
     * the context passed to the constructor must be an Activity.
     */
    private Activity activity;
    /**
     * Int extra on the launching intent that selects one of the FROM_TYPE_* values.
     */
    public static final String EXTRA_FROM = "from";
    /**
     * Boolean extra read by finishActivity. When it is absent it counts as true, so only an
     * explicit false keeps the scan screen open after a result.
     */
    public static final String EXTRA_FINISH_AFTER_SCAN = "finish_after_scan";

    /**
     * Possible values of EXTRA_FROM. Only FROM_TYPE_H5 changes behaviour in this class: it returns
     * results to the caller instead of navigating.
     */
    public static int FROM_TYPE_APP = 0;
    public static int FROM_TYPE_H5 = 1;
    public static int FROM_TYPE_QR_CODE = 2;


    /**
     * Fixed by handleFrom during construction and only read afterwards. It stays FROM_TYPE_APP
     * when the intent carries no extras.
     */
    private int mFromType = FROM_TYPE_APP;

    /**
     * Throws ClassCastException if the context is not an Activity. The launch source is read here,
     * so it reflects the intent at creation time only.
     */
    public MideaScanCallback(Context context) {
        super(context);
        activity = (Activity) context;
        handleFrom(activity);
    }

    private void handleFrom(Activity activity) {
        Intent intent = activity.getIntent();
        // An intent without an extras bundle skips both assignments and leaves the field's default
        // of FROM_TYPE_APP.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey(EXTRA_FROM)) {
                mFromType = intent.getIntExtra(EXTRA_FROM, FROM_TYPE_APP);
            } else {
                mFromType = FROM_TYPE_APP;
            }
        }
    }

    /**
     * Entry point for text that did not come from a decoded bitmap. It runs the same parse and
     * dispatch as onAnalyzeSuccess.
     */
    public void onAnalyzeText(final String text) {
        // The synthetic Result carries no raw bytes, points or barcode format. Branches that read
        // the format must therefore cope with null.
        Result barcode = new Result(text, null, null, null);
        ParsedResult parsedResult = parseResult(barcode);
        ResultHandler resultHandler;
        // Maps parsed types to handlers: address-book results get the address-book handler, the
        // five listed types share the default handler, SIGE types get their own handler, and
        // anything else gets the base ResultHandler.
        switch (parsedResult.getType()) {
            case MIDEA_ADDRESS_BOOK:
                resultHandler = new MideaAddressBookResultHandler(activity, parsedResult);
                break;
            case MIDEA:
            case MIDEA_WALLET:
            case MIDEA_JSON:
            case MIDEA_CLOUD:
            case MXP:
                resultHandler = new MideaDefaultResultHandler(activity, parsedResult);
                break;
            case SIGE_URL:
            case SIGE_JSON:
                resultHandler = new SiGeCodeResultHandler(activity, parsedResult);
                break;
            default:
                resultHandler = new ResultHandler(activity, parsedResult);
                break;
        }

        handleDecode(resultHandler, barcode);
    }

    /**
     * Called with the camera or file decode. The bitmap is not used here; only rawResult drives
     * parsing and dispatch.
     */
    @Override
    public void onAnalyzeSuccess(Bitmap barcode, Result rawResult) {
        String code = rawResult.getText().toLowerCase();

        ParsedResult parsedResult = parseResult(rawResult);
        ResultHandler resultHandler;
        switch (parsedResult.getType()) {
            case MIDEA_ADDRESS_BOOK:
                resultHandler = new MideaAddressBookResultHandler(activity, parsedResult);
                break;
            case MIDEA:
            case MIDEA_WALLET:
            case MIDEA_JSON:
            case MIDEA_CLOUD:
            case MXP:
                resultHandler = new MideaDefaultResultHandler(activity, parsedResult);
                break;
            case SIGE_URL:
            case SIGE_JSON:
                resultHandler = new SiGeCodeResultHandler(activity, parsedResult);
                break;
            default:
                resultHandler = new ResultHandler(activity, parsedResult);
                break;

        }
        handleDecode(resultHandler, rawResult);

    }

    /**
     * The toast is posted to the UI thread, so this callback may safely arrive on a decoding
     * thread.
     */
    @Override
    public void onAnalyzeFailed(Bitmap barcode) {
        activity.runOnUiThread(() -> ToastUtils.showShort(activity, R.string.scan_fail));
    }

    /**
     * Thin wrapper so both entry points share one parser call.
     */
    private static ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }



    /**
     * Display the result and handle errors.
     */
    private void handleDecode(ResultHandler resultHandler, Result rawResult) {
        // Any exception thrown inside the switch, such as a number format error or a cast failure,
        // lands in the outer catch, which toasts a format error and logs.
        if (null == resultHandler) {
            return;
        }
        try {
            switch (resultHandler.getType()) {
                case MIDEA_WALLET:
                    // Only RECEIPT wallet codes navigate. Other wallet codes break out without
                    // finishing the activity.
                    MideaWalletParsedResult walletParsedResult = (MideaWalletParsedResult) resultHandler.getResult();
                    if (walletParsedResult != null && walletParsedResult.getMideaWalletQRCodeType() == MideaWalletParsedResult.MideaWalletQRCodeType.RECEIPT) {
                        Intent intent = new Intent();
                        HashMap<String, String> map = walletParsedResult.getValue();
                        Set<String> keys = map.keySet();
                        if (keys.contains("action")) {
                            intent.putExtra("action", map.get("action"));
                        }
                        if (keys.contains("money")) {
                            // Money is converted to a double extra. Non-numeric text throws here
                            // and ends in the outer catch toast, so no transfer screen opens.
                            intent.putExtra("money", Double.parseDouble(map.get("money")));
                        }
                        if (keys.contains("jid")) {
                            intent.putExtra("jid", map.get("jid"));
                        }
                        // The wallet screen is addressed by class name string. startActivity fails
                        // if that class is not in the package, and the failure is caught by the
                        // outer catch.
                        intent.setClassName(activity, "com.branoro.wallet.activity.TransferActivity_");
                        activity.startActivity(intent);
                        finishActivity(false);
                        break;
                    }
                    break;
                case MIDEA:
                    MideaParsedResult mideaParsedResult = (MideaParsedResult) resultHandler.getResult();
                    // Only option "ow" is handled. A null option throws on equals and is caught by
                    // the outer catch.
                    if (mideaParsedResult != null && mideaParsedResult.getOption().equals("ow")) {
                        // H5 callers get the parsed text back with an empty type, instead of a
                        // page being opened.
                        if (mFromType == FROM_TYPE_H5) {
                            Intent intent = new Intent();
                            String code = mideaParsedResult.getText();
                            intent.putExtra("SCAN_RESULT", code);
                            intent.putExtra("SCAN_RESULT_TYPE", "");
                            activity.setResult(Activity.RESULT_OK, intent);
                            finishActivity(false);
                        } else {
                            // The plugin is identified by the w_id value. When it is empty,
                            // nothing opens and the activity stays open, because the flow falls
                            // through to the break.
                            String wId = (String) mideaParsedResult.getValue().get("w_id");
                            if (!TextUtils.isEmpty(wId)) {
                                PluginUtil pluginUtil = PluginUtil.getInstance(activity);
                                if (pluginUtil != null) {
                                    // Parsed values are stored as plugin extras before the web
                                    // page starts, so the plugin can read them once opened.
                                    pluginUtil.createExtra(mideaParsedResult.getValue());
                                }
                                WebHelper.intent(activity)
                                        .from(From.MAIN)//美信插件或者站点
                                        .identifier(wId)
                                        .title("")
                                        .url("")
                                        .defTitle("")
                                        .shareFlag(false)
                                        .start();
                                //关闭鉴权弹出框
                                finishActivity(false);
                                break;
                            }

                        }
                    }
                    break;
                case MIDEA_CLOUD:
                    break;
                case MIDEA_ADDRESS_BOOK: {
                    MideaAddressBookParsedResult mideaAddressBookParsedResult = (MideaAddressBookParsedResult) resultHandler.getResult();
                    if (mideaAddressBookParsedResult != null) {
                        // XIdentify is split on '#' into local, type, id and resource, in that
                        // order. For "a#chat#u1#r" this gives type "chat", midid "u1" and resource
                        // "r". For "a#groupchat#g9", resource stays null.
                        String[] identifys = mideaAddressBookParsedResult.getXIdentify().split("#");
                        String local = null;
                        String resource = null;
                        String type = null;
                        String midid = null;
                        // Each part is read only when that many pieces exist, so short identifiers
                        // leave the later fields null instead of throwing.
                        if (identifys.length > 0) {
                            local = identifys[0];
                        }
                        if (identifys.length > 1) {
                            type = identifys[1];
                        }
                        if (identifys.length > 2) {
                            midid = identifys[2];
                        }
                        if (identifys.length > 3) {
                            resource = identifys[3];
                        }
                        try {
                            // An empty or missing type falls back to the standard vCard contact
                            // flow, as does any exception in this block.
                            if (!TextUtils.isEmpty(type)) {
                                switch (type) {
                                    // Candidate activities are tried in array order. The first one
                                    // that isPresent can load is started with the id as "sid",
                                    // then the method returns.
                                    case "groupchat":
                                        // 扫描群聊，直接进入群详情
                                        String[] groupDetail = {
                                                "com.drarezo.session.activity.GroupJoinActivity"
                                                , "com.branoro.activity.GroupJoinActivity"
                                        };
                                        for (String s : groupDetail) {
                                            if (isPresent(s)) {
                                                Intent intent = new Intent();
                                                intent.setClassName(activity, s);
                                                intent.putExtra("sid", midid);
                                                activity.startActivity(intent);
                                                //关闭鉴权弹出框
                                                finishActivity(false);
                                                return;
                                            }
                                        }
                                        // If no candidate class loads, the method returns without
                                        // finishing and without the vCard fallback.
                                        return;
                                    case "chat":
                                        // 扫描人，进入个人名片页面
                                        String[] userDetail = {
                                                "com.drarezo.contacts.activity.V5VCardActivity",
                                                "com.branoro.activity.VCardActivity"
                                        };
                                        for (String s : userDetail) {
                                            // Same first-loadable search as group chat, passing
                                            // midid as "uid" and the fourth part as "appkey".
                                            if (isPresent(s)) {
                                                Intent intent = new Intent();
                                                intent.putExtra("uid", midid);
                                                intent.putExtra("appkey", resource);
                                                intent.setClassName(activity, s);
                                                activity.startActivity(intent);
                                                //关闭鉴权弹出框
                                                finishActivity(false);
                                                return;
                                            }
                                        }
                                        return;

                                    default:
                                        // Unknown types are treated as ordinary contact cards.
                                        handleDefaultVcard(resultHandler);
                                }
                            } else {
                                handleDefaultVcard(resultHandler);
                            }
                        } catch (Exception e) {
                            handleDefaultVcard(resultHandler);
                        }
                    }
                    break;
                }
                case MIDEA_JSON:
                    // MIDEA_JSON reads the raw text as JSON. Parse errors go to the inner catch,
                    // which toasts a format error.
                    String text = rawResult.getText();
                    try {
                        PluginUtil pluginUtil = PluginUtil.getInstance(activity);
                        JSONObject jsonObject = new JSONObject(text);
                        String target = jsonObject.optString("target");
                        String action = jsonObject.optString("action");
                        JSONObject extra = jsonObject.optJSONObject("param");
                        // The first branch needs action scan_login, a param object and the exact
                        // SDK target. The second needs scan_login with any other target. The third
                        // handles open_h5 or scan_open_h5 and needs no param.
                        if (extra != null && TextUtils.equals(action, "scan_login")
                                && TextUtils.equals(target, "com.branoro.msd.taskScanLogin")) {
                            // 美信SDK扩展协议(扫码登录web站点协议)
                            String uuid = extra.optString("uuid");
                            // Passing true to finishActivity finishes regardless of the caller's
                            // finish-after-scan extra.
                            Intent intent = new Intent();
                            intent.putExtra("uuid", uuid);
                            intent.setClassName(activity, "com.branoro.activity.ScanLoginActivity");
                            activity.startActivity(intent);
                            //关闭鉴权弹出框
                            finishActivity(true);
                        } else if (extra != null && TextUtils.equals(action, "scan_login")) {
                            // 美信JSON扩展协议(站点扫码登录)
                            String url = extra.optString("url");
                            // The url from param is transformed by PluginUtil before being opened
                            // as a web page.
                            url = pluginUtil.getScanLoginUrl(url);
                            WebHelper.intent(activity)
                                    .from(From.WEB)
                                    .url(url)
                                    .shareFlag(false)
                                    .start();
                        } else if (TextUtils.equals(action, "open_h5") || TextUtils.equals(action, "scan_open_h5")) {// 美信JSON协议（插件协议）扫码打开插件
                            //给插件提供扫码参数
                            if (mFromType == FROM_TYPE_H5) {
                                // In H5 mode the whole JSON text is returned, and no
                                // SCAN_RESULT_TYPE is set, unlike the other H5 branches.
                                Intent intent = new Intent();
                                intent.putExtra("SCAN_RESULT", text);
                                activity.setResult(Activity.RESULT_OK, intent);
                                finishActivity(false);
                            } else {
                                // Scan text is stored on PluginUtil before the plugin starts, so
                                // the plugin identified by target can read it.
                                pluginUtil.setScanExtras(text);

                                WebHelper.intent(activity)
                                        .from(From.MAIN)//美信插件或者站点
                                        .identifier(target)
                                        .skipInstallDialog(true)
                                        .shareFlag(false)
                                        .start();

                                //关闭鉴权弹出框
                                finishActivity(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(() -> ToastUtils.showShort(activity, R.string.mc_err_format));
                    } finally {
                        // The finally block runs on every MIDEA_JSON path, including after the
                        // error toast, so this branch finishes unless the caller's extra says
                        // false. The SDK login path may call finish twice.
                        finishActivity(false);
                    }
                    break;
                case MXP:
                    String mxpUrl = rawResult.getText();
                    // Only texts containing ServiceNumber are parsed. Other MXP texts do nothing
                    // and leave the screen open.
                    if (mxpUrl.contains("ServiceNumber")) {
                        try {
                            JSONObject jsonObject = new JSONObject(mxpUrl);
                            String action = jsonObject.optString("action");
                            if (!TextUtils.isEmpty(action)) {
                                if (TextUtils.equals(action, "open_detail")) {
                                    String params = jsonObject.optString("param");
                                    // param holds a JSON string that is parsed a second time to
                                    // reach service_id.
                                    JSONObject serviceJson = new JSONObject(params);
                                    String service_id = serviceJson.optString("service_id");
                                    if (!TextUtils.isEmpty(service_id)) {
                                        Intent intent = new Intent();
                                        // The id is sent as an int. Non-numeric ids throw
                                        // NumberFormatException, which this catch does not match,
                                        // so the outer catch toasts instead.
                                        intent.putExtra("sid", Integer.parseInt(service_id));
                                        intent.putExtra("from_scan", true);
                                        intent.setClassName(activity, "com.branoro.serviceno.ServiceDetailActivity");
                                        activity.startActivity(intent);
                                        finishActivity(false);
                                    }

                                }
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MIDEA_KIT_QRCODE:
                    CharSequence contents = resultHandler.getDisplayContents();
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", contents);
                    // The format is read without a null check. Text from onAnalyzeText has no
                    // format, so this throws and ends in the outer error toast.
                    intent.putExtra("SCAN_RESULT_TYPE", rawResult.getBarcodeFormat().toString());
                    activity.setResult(Activity.RESULT_OK, intent);
                    finishActivity(false);
                    break;
                case URI:
                    String scanResult = rawResult.getText();
                    if (!scanResult.contains("http://")
                            && !scanResult.contains("https://")
                            && !scanResult.contains("ftp://")) {
                        scanResult = "http://" + scanResult;
                    }
                    // H5 callers receive the unprefixed original text. Both paths then finish.
                    if (mFromType == FROM_TYPE_H5) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("SCAN_RESULT", rawResult.getText());
                        resultIntent.putExtra("SCAN_RESULT_TYPE", "");
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                    } else {
                        WebHelper.intent(activity).url(scanResult).from(From.WEB).start();
                    }
                    finishActivity(false);
                    break;
                default:
                    // Unrecognised types return the handler's display text to H5 callers, or show
                    // it in ResultActivity otherwise.
                    if (mFromType == FROM_TYPE_H5) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("SCAN_RESULT", resultHandler.getDisplayContents());
                        // This guard covers the null format of results built by onAnalyzeText.
                        resultIntent.putExtra("SCAN_RESULT_TYPE", rawResult.getBarcodeFormat() != null ? rawResult.getBarcodeFormat().toString() : "");
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        finishActivity(false);
                    } else {
                        Intent ret = new Intent(activity, ResultActivity.class);
                        ret.putExtra("result", resultHandler.getDisplayContents());
                        activity.startActivity(ret);
                        finishActivity(false);
                    }
                    break;
            }
        } catch (Exception e) {
            // Posted to the UI thread because the decode callbacks may run elsewhere. The
            // exception is also logged.
            activity.runOnUiThread(() -> ToastUtils.showShort(activity, R.string.mc_err_format));
            MLog.e(e);
        }

    }

    /**
     * 是否有此Activity
     */
    private boolean isPresent(String className) {
        // Class.forName throws for a class that cannot be loaded, so true means only that the
        // class exists in this process.
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz != null)
                return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Expects an address-book result. Other result types would fail the cast, which the caller's
     * catch handles.
     */
    private void handleDefaultVcard(ResultHandler resultHandler) {
        MideaAddressBookParsedResult vcardParsedResult = (MideaAddressBookParsedResult) resultHandler.getResult();

        // Sanitize the values we were passed
        String[] addresses = vcardParsedResult.getAddresses();
        // Contacts get a single address. Only the first address and the first address type are
        // passed on; the rest are dropped.
        String address = (addresses != null && addresses.length >= 1) ? addresses[0] : null;
        String[] addressTypes = vcardParsedResult.getAddressTypes();
        String addressType = (addressTypes != null && addressTypes.length >= 1) ? addressTypes[0] : null;

        // Hands every contact field to ResultHandler.addContact, which owns creating the contact.
        resultHandler.addContact(vcardParsedResult.getNames(),
                vcardParsedResult.getNicknames(),
                vcardParsedResult.getPronunciation(),
                vcardParsedResult.getPhoneNumbers(),
                vcardParsedResult.getPhoneTypes(),
                vcardParsedResult.getEmails(),
                vcardParsedResult.getEmailTypes(),
                vcardParsedResult.getNote(),
                vcardParsedResult.getInstantMessenger(),
                address,
                addressType,
                vcardParsedResult.getOrg(),
                vcardParsedResult.getTitle(),
                vcardParsedResult.getURLs(),
                vcardParsedResult.getBirthday(),
                vcardParsedResult.getGeo());
    }

    /**
     * Finishes when forced by the argument or when EXTRA_FINISH_AFTER_SCAN is missing or true. An
     * explicit false keeps the scan screen open.
     */
    private void finishActivity(boolean checkPermission) {
        if (checkPermission || activity.getIntent().getBooleanExtra(EXTRA_FINISH_AFTER_SCAN, true))
            activity.finish();
    }

    /**
     * Request codes that tie picker results back to onActivityResult. REQUEST_CODE_ALBUM is the
     * one the album button uses.
     */
    public static final int REQUEST_IMAGE = 112;
    public static final int REQUEST_CODE_ALBUM = 113;

    /**
     * Returns true for the two picker request codes, even when nothing was picked, and false
     * otherwise so other handlers can act.
     */
    @Override
    public boolean onActivityResult(ScanFragment fragment, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(fragment, requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (data != null) {
                    final Uri uri = data.getData();
                    // Resolving the Uri to a file path may touch storage, so it runs on the io
                    // scheduler. Decoding is then started from that thread, and errors are only
                    // logged.
                    io.reactivex.Observable
                            .fromCallable(() -> ImageUtil.getImageAbsolutePath(activity, uri))
                            .subscribeOn(Schedulers.io())
                            .subscribe(path -> fragment.decodeFile(activity, path), MLog::e);
                }
                return true;
            case REQUEST_CODE_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first picked path is decoded. An empty list emits nothing, so no
                    // decode happens.
                    io.reactivex.Observable.fromIterable(Matisse.obtainPathResult(data))
                            .firstElement()
                            .subscribeOn(Schedulers.io())
                            .subscribe(path -> fragment.decodeFile(activity, path), MLog::e);
                }
                return true;
        }

        return false;
    }

    @Override
    public void onClick(View v, final Fragment fragment) {
        // The manual-input button opens a dialog. Typed text is returned directly as SCAN_RESULT
        // without going through parsing or handleDecode.
        if (v.getId() == R.id.btn_input) {
            final FrameLayout fl = new FrameLayout(v.getContext());
            int pading = SizeUtils.dp2px(v.getContext(), 15);
            fl.setPadding(pading, pading, pading, pading);
            TextInputLayout textInputLayout = new TextInputLayout(v.getContext());
            fl.addView(textInputLayout);
            final TextInputEditText textInputEditText = new TextInputEditText(v.getContext());
            textInputLayout.addView(textInputEditText);
            // The visible-password variation keeps the text readable while discouraging keyboard
            // suggestions and autocorrection.
            textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            textInputEditText.setHint(R.string.scan_manual_input_hint);

            // The dialog is built only when there is an activity, because its result and finish go
            // to that activity.
            if (activity != null)
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.scan_manual_input)
                        .setView(fl)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    Intent intent = new Intent();
                                    // An empty field yields an empty string, not null, whenever
                                    // the editable exists.
                                    CharSequence displayContents = textInputEditText.getText() != null ? textInputEditText.getText().toString() : null;
                                    intent.putExtra("SCAN_RESULT", displayContents);
                                    intent.putExtra("SCAN_RESULT_TYPE", "");
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    // Unlike finishActivity, this always finishes, whatever the
                                    // finish-after-scan extra says.
                                    activity.finish();
                                }
                        ).setNegativeButton(android.R.string.cancel, null)
                        .show();
        } else if (v.getId() == R.id.btn_album) {
            // The picker opens only after storage read permission is granted. A denial does
            // nothing.
            RxPermissionsUtils.getInstance(CommonApplication.getAppContext())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (b) {
                            // Configures a single-image picker. Its result comes back through
                            // onActivityResult under REQUEST_CODE_ALBUM.
                            Matisse.from(fragment)
                                    .choose(MimeType.ofImage(), false)
                                    .countable(true)
                                    .maxSelectable(1)
                                    .thumbnailScale(0.85f)
                                    .showSingleMediaType(true)
                                    .actionText(v.getContext().getString(android.R.string.ok))
                                    .countable(false)
                                    .originalEnable(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .forResult(REQUEST_CODE_ALBUM);
                        }
                    });
        } else if (v.getId() == R.id.btn_flash) {
            if (v instanceof CheckBox) {

            }
        }
    }

    @Override
    public void onViewCreated(Fragment fragment, View view) {
        // Views are looked up from the root view, so controls placed outside the fragment's own
        // view are found too.
        View root = view.getRootView();
        View album = root.findViewById(R.id.btn_album);
        if (album != null) {
            album.setOnClickListener(v -> onClick(v, fragment));
        }

        CheckBox mode = root.findViewById(R.id.btn_mode);
        TextView modelabel = root.findViewById(R.id.mode_label);
        if (mode != null) {
            // The whole mode row, the checkbox's parent, is hidden unless the show_barcode_button
            // boolean resource is true.
            boolean showBarcodeButton = view.getContext().getResources().getBoolean(R.bool.show_barcode_button);
            ((View) mode.getParent()).setVisibility(showBarcodeButton ? View.VISIBLE : View.GONE);
            modelabel.setText(R.string.scan_barcode_mode_title);
            // Checking the box tells the ScanFragment to switch scan mode and relabels the row.
            // The cast assumes the fragment is a ScanFragment.
            mode.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                ((ScanFragment) fragment).setScanMode(isChecked);
                                if (isChecked) {
                                    modelabel.setText(R.string.scan_normal_mode_title);
                                } else {
                                    modelabel.setText(R.string.scan_barcode_mode_title);
                                }
                            }
            );
        }

        View input = root.findViewById(R.id.btn_input);
        // The manual-input row is shown only when the fragment's arguments contain
        // show_manual_input set to true.
        if (input != null) {
            ((View) input.getParent()).setVisibility(fragment.getArguments() == null || !fragment.getArguments().getBoolean("show_manual_input") ? View.GONE : View.VISIBLE);
            input.setOnClickListener(v -> onClick(input, fragment));
        }
        View flashlight = root.findViewById(R.id.btn_flash);
        // Flash clicks route to onClick with the flash view, like the other buttons.
        flashlight.setOnClickListener(v -> onClick(flashlight, fragment));
    }
}
