/*
 * Drains stored action records from the reporter's preferences to the action API on a background
 * HandlerThread. Once its looper is ready the thread registers itself as an idle handler, so
 * queueIdle checks storage whenever the queue runs empty. A single record is sent as a form post,
 * while several are grouped by topic, compressed and posted as one file. parseAction turns each
 * stored string into a topic and an enriched JSONObject, and lastUploadTime limits batches to one
 * per 30 seconds.
 */
package app.action.report;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.text.TextUtils;

import app.action.payload.TopicMessage;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.snappy.Snappy;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 走http分批压缩上传本地数据,
 * 在队列空闲时去检测数据，为避免多次上传，设定规则
 * 1、30s内sp文件只上传一次
 * 2、当此次上传失败后结束本次上传，直到下个周期(30s)，删除上传失败的数据记录（保留开头1w条数据）
 */
public class ActionUploader extends HandlerThread implements MessageQueue.IdleHandler {
    public static final String TAG = ActionUploader.class.getSimpleName();
    public final AppActionReporter reporter;
    public final ActionApi api;
    /**
     * Set at construction, so no batch can go out in the thread's first 30 seconds; reset before
     * every batch attempt, failed or not.
     */
    public long lastUploadTime = System.currentTimeMillis();

    public ActionUploader(AppActionReporter reporter) {
        super(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        this.reporter = reporter;
        // Built once from reporter.baseUrl as it stands now; later changes to that field do not
        // reach this client.
        this.api = new HttpClientFactory.Builder()
                .url(reporter.baseUrl)
                .build(ActionApi.class);
    }

    /**
     * Returns the topic and the rewritten JSONObject; any exception yields an empty topic and a
     * null object, which both callers treat as invalid.
     */
    public final Object[] parseAction(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            //补充设备标示
            jsonObject.put("device_imei", reporter.fetchDeviceId(reporter.context));
            //动作事件到发送事件的时间差
            long actionTime = jsonObject.optLong("createTimeStamp");
            // Example: a record created 1500 ms before this call gets action_time_gap 1500 and
            // loses createTimeStamp; a missing or zero stamp (optLong gives 0) leaves it as is.
            if (actionTime > 0) {
                jsonObject.put("action_time_gap", System.currentTimeMillis() - actionTime);
                jsonObject.remove("createTimeStamp");
            }
            //未知员工号重新获取一遍,写进去
            final String emp_id = jsonObject.optString("emp_id");
            final String fetchEmpId=reporter.fetchEmpId();
            // Replaced only when the stored id is the literal "unknown" and the reporter now
            // returns something else.
            if(("unknown".equals(emp_id) && !"unknown".equals(fetchEmpId))){
                jsonObject.put("emp_id",fetchEmpId);
            }
            //添加上报系统参数
            jsonObject.put("opt_system_type","Android");
            //移除topic参数
            final String topic = jsonObject.optString("topic");
            jsonObject.remove("topic");
            return new Object[]{topic==null? "":topic, jsonObject};
        } catch (Exception e) {
            //invalid action json
            return new Object[]{"", null};
        }
    }

    @Override
    public void onLooperPrepared() {
        // Registering on this thread's own queue makes queueIdle run on this background thread.
        Looper.myQueue().addIdleHandler(this);
    }

    //消息队列为空时自动上传数据
    @Override
    public boolean queueIdle() {
        /*命名规范：
        app_action_{topic},用于app生命周期
        h5_action_{topic},用于h5事件
        user_custom_action_{topic} 用于用户自定义事件
         */
        try {
            // Returning true at the end keeps this idle handler registered; any exception,
            // including a failed upload, is only logged.
            if (reporter.getPrefs() != null) {//上传
                final long size = reporter.getPrefs().size();
                // Two or more records take the throttled batch path, which sends every key
                // whatever its prefix; exactly one record takes the unthrottled single path below.
                if (size > 1) {//批量上传
                    String[] allKeys = reporter.getPrefs().allKeys();
                    if (allKeys != null) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Example: after a batch attempt at t, an idle pass at t+20 s does nothing
                        // and one at t+31 s uploads.
                        if (currentTimeMillis - lastUploadTime<30000) {//在30s内，不上传本次数据
                            //ignore upload
                        } else {
                            lastUploadTime=currentTimeMillis;//更新上次上传时间
                            Exception error=null;
                            //一方面解析数据，一方面组装数据
                            Map<String, JSONObject> actions = new HashMap<>();
                            // allKeys is a snapshot, so records stored during the upload are not
                            // removed below.
                            for (String key : allKeys) {
                                String message = reporter.getPrefs().getString(key, null);
                                Object[] result = parseAction(message);
                                //校验检查
                                String topic = result[0].toString();
                                JSONObject action = (JSONObject) result[1];
                                if (action != null && !TextUtils.isEmpty(topic)) {
                                    // Each distinct topic becomes one object {"topic": t, "data":
                                    // [...]}, e.g. three records of topic A and one of B give two
                                    // groups holding 3 and 1 actions.
                                    JSONObject data = actions.get(topic);
                                    if (data == null) {
                                        //init
                                        data = new JSONObject();
                                        data.put("topic", topic);
                                        JSONArray array = new JSONArray();
                                        array.put(action);
                                        data.put("data", array);
                                        actions.put(topic, data);
                                    } else {
                                        //append
                                        data.optJSONArray("data").put(action);
                                    }
                                }
                            }
                            //将分类后的数据压缩上传
                            JSONArray data = new JSONArray();
                            for (JSONObject map : actions.values()) {
                                data.put(map);
                            }
                            MultipartBody.Part file = MultipartBody.Part.createFormData("file", "file",
                                    RequestBody.create(MediaType.parse("multipart/form-data"), Snappy.compress(data.toString())));
                            //处理结果
                            final retrofit2.Response<Result> response = api.sendBatch(file).execute();
                            // A non-2xx status, a null body and a body whose own success flag is
                            // false all become one error.
                            if (!response.isSuccessful()) {
                                error = new HttpException(response);
                            } else if (response.body() == null) {
                                error = new IllegalArgumentException("response body is null");
                            } else if (!response.body().isSuccess()) {
                                error = new McHttpException(response.body().getCode(), response.body().getMsg());
                            }
                            if (error != null) {//本次上传失败,删除上传失败的数据10000条以后的数据
                                // Example: 12000 keys on failure lose indices 10000 to 11999 and
                                // the first 10000 stay for the next attempt; 10000 or fewer keys
                                // are all kept.
                                if(allKeys.length>10000){
                                    for (int i = 10000; i < allKeys.length; i++) {
                                        reporter.getPrefs().remove(allKeys[i]);
                                    }
                                }
                                throw error;
                            } else {//上传成功，清空所有上传成功的数据
                                for (String key : allKeys) {
                                    reporter.getPrefs().remove(key);
                                }
                            }
                        }
                    }
                } else if (size > 0) {//非移动端产生的埋点不做上报
                    String[] allKeys = reporter.getPrefs().allKeys();
                    String key=allKeys[0];
                    // A lone record under any other key is neither sent nor removed, so it stays
                    // until more records arrive and the batch path takes it.
                    if(key.startsWith("app_action")||key.startsWith("h5_action")||key.startsWith("user_custom_action")){
                        String message = reporter.getPrefs().getString(key, null);
                        Object[] result = parseAction(message);

                        //校验检查
                        String topic = result[0].toString();
                        if (result[1] != null && !TextUtils.isEmpty(topic)) {
                            String msgJson = result[1].toString();
                            //处理结果
                            final retrofit2.Response<Result> response = api.sendMessage(new TopicMessage(topic, msgJson)).execute();
                            // Each failure throws before the removal below, so the record stays
                            // for a later idle pass; a record that failed to parse skips the
                            // request and is removed.
                            if (!response.isSuccessful()) {
                                throw new HttpException(response);
                            }
                            if (response.body() == null) {
                                throw new IllegalArgumentException("response body is null");
                            }
                            if (!response.body().isSuccess()) {
                                throw new McHttpException(response.body().getCode(), response.body().getMsg());
                            }
                        }
                        //清除已发送数据,出现解析异常的数据也清除
                        reporter.getPrefs().remove(key);
                    }
                }
            }
        } catch (Throwable t) {
            MLog.e(t);
        }
        return true;
    }
}
