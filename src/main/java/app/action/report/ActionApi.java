/*
 * Retrofit endpoints used by ActionUploader: a form-encoded post carrying the topic and message
 * fields of one record, and a multipart post carrying one Snappy-compressed file of grouped
 * records.
 */
package app.action.report;

import com.drarezo.http.result.Result;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ActionApi {
    //发送单条消息
    @POST("actions/sendmsg")
    @FormUrlEncoded
    Call<Result> sendMessage(@FieldMap Map<String, String> msg);
    //批量上报日志,文件方式,并做snappy压缩
    @POST("actions/batchmsg")
    @Multipart
    Call<Result> sendBatch(@Part MultipartBody.Part file);
}
