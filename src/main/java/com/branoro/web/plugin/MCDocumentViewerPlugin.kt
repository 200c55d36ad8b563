/*
 * Opens native document viewers for the web page. One action starts a viewer for a result: it
 * replies at once with code 0, keeps the callback open, and replies again from onActivityResult
 * when the viewer returns. The other action checks the file type and URL scheme, reports failures
 * as Result strings with codes 2 and 1, then opens a pager screen and succeeds immediately. Both
 * intents are built from the app's package name plus a fixed suffix, so the matching activities
 * must answer those actions.
 */
package com.branoro.web.plugin

import android.content.Intent
import com.drarezo.http.result.Result
import com.drarezo.log.MLog
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MCDocumentViewerPlugin : CordovaPlugin(){
	/**
	 * Overwritten on every execute call, so onActivityResult answers whichever call came last.
	 */
	private var mCallbackContext: CallbackContext? = null

	companion object{
		private const val EXTRA_TYPE = "type"
		private const val EXTRA_PATH = "path"
		private const val EXTRA_TITLE = "title"
		private const val EXTRA_URL = "url"

		/**
		 * Matched in onActivityResult to tell the viewer's return from other results.
		 */
		private const val REQUEST_DOC = 1

		//	支持的文件类型
		private val SUPPORT_TYPE = arrayOf("doc", "docx", "txt", "xls", "xlsx", "ppt", "pptx","pdf")
		private val SUPPORT_PROTOCOL = arrayOf("http://", "https://", "file://")
	}

	@Throws(JSONException::class)
	override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
		mCallbackContext = callbackContext
		when (action) {
			"previewDocuments" -> {
				// getJSONObject throws when the first argument is missing or not an object, and
				// that JSONException leaves execute uncaught in this branch.
				val json = args.getJSONObject(0)
				val type = json.optString("type")
				val url = json.optString("url")
				val title = json.optString("title")
				val previewByOther = json.optInt("previewByOther",0)
                val moduleName = json.optString("moduleName","")
				val intentAction = cordova.activity.packageName+".DocumentViewerActivity"
				val intent = Intent(intentAction)
				intent.putExtra(EXTRA_TYPE, type)
				intent.putExtra(EXTRA_PATH, url)
				intent.putExtra(EXTRA_TITLE, title)
				// Only the value 1 becomes true; 0, 2 or an absent key all give false.
				intent.putExtra("previewByOther", previewByOther == 1)
                intent.putExtra("moduleName", moduleName)
				this.cordova.startActivityForResult(this, intent, REQUEST_DOC);
				// Reports code 0 as soon as the viewer is launched, before it returns, and keeps the
				// callback open for the viewer's return.
				callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, Result.empty<Any>()
						.apply {
							this.code = 0
						}.toString()).apply { keepCallback = true })
			}
			"previewWithFiles" -> {
				// 预览WEB端传过来的文件
				try {
					// Unlike the first branch, a missing argument here is caught below and
					// reported as an error carrying the exception message.
					val type = args.getJSONObject(0).optString("type")
					val url = args.getJSONObject(0).optString("url")
					// 检查文档类型
					if (!SUPPORT_TYPE.contains(type)) {
						callbackContext.error(Result.empty<Any>().apply {
							this.code = 2
							this.msg = "不支持的文档类型"
						}.toString())

					} else {
						// 检查地址
						if (SUPPORT_PROTOCOL.none { url != null && url.startsWith(it) }) {
							callbackContext.error(Result.empty<Any>()
									.apply {
										this.code = 1
										this.msg = "文档地址无效"
									}.toString())
						} else {
							try {
								// 跳转到查看页面
								val urlArray = ArrayList<String>(args.length())
								val titleArray = ArrayList<String>(args.length())

								titleArray.add(args.getJSONObject(0).optString("title"))
								urlArray.add(url)
								val intentAction = cordova.activity.packageName+".PdfPagerActivity"
								val intent = Intent(intentAction)
								intent.putExtra("titleArray", titleArray.toTypedArray())
								intent.putExtra("urlArray", urlArray.toTypedArray())
								// Started without a request code, so onActivityResult never fires
								// for this screen and success is sent straight away.
								cordova.activity.startActivity(intent)
								callbackContext.success()
							} catch (e: Exception) {
								MLog.e(e)
								callbackContext.error(JSONObject().apply {
									put("result", false)
									put("msg", e)
								})
							}
						}

					}
				} catch (e: Exception) {
					callbackContext.error(e.message)
				}
			}
		}
		// Every action name, known or not, is reported as handled.
		return true
	}


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            // resultCode and the returned intent are ignored, so success is sent however the
            // viewer was closed; this is the second reply after the kept-open OK.
            REQUEST_DOC -> mCallbackContext?.success()
        }
    }


}
