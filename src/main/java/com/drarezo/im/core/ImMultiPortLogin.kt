/*
 * Tracks which non-mobile devices are logged in to the same account and notifies online-status
 * listeners after each update. Both public parse functions read the "loginPorts" array and pass it
 * to parseLoginPorts, which edits the shared pcLoginHost map keyed by host. parseLoginResponse
 * clears the map first, so a login starts from the server's full list, while parseResponse applies
 * the add or remove given by its "state" field. hasPcOnline reports whether any entry exists, and
 * release empties the map.
 */
package com.drarezo.im.core

import com.google.gson.JsonArray
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.network.ImResponse
import com.drarezo.im.utils.GsonHelper
import java.util.Locale

class ImMultiPortLogin {
    companion object{

        /**
         * Maps a host address to that port's raw JSON; a repeated host overwrites its earlier
         * entry.
         */
        private var pcLoginHost = mutableMapOf<String, String>()

        private const val STATE_LOGIN = 0

        private const val STATE_LOGOUT = 1

        /**
         * Listeners are notified after the loop even if parsing threw, or if state matched neither
         * constant and nothing changed.
         */
        private fun parseLoginPorts(state:Int, hosts: JsonArray){
            try{
                //"loginPorts": [
                //    {
                //        "host":"127.0.0.1",
                //        "os":"android"
                //    }
                //]
                hosts.forEach {
                    val address = GsonHelper.getString(it.asJsonObject, "host")
                    if(state == STATE_LOGOUT){
                        // Logout removes by host alone, with no os check.
                        pcLoginHost.remove(address)
                    }else if(state == STATE_LOGIN){
                        // Lowercased so values such as "iOS" or "Android" still fall into the
                        // ignored mobile case.
                        val os = GsonHelper.getString(it.asJsonObject, "os").lowercase(Locale.ROOT)
                        when(os){
                            "ios","android"->{}
                            else->{
                                //只记录非移动端的登录
                                pcLoginHost[address] = it.toString()
                            }
                        }
                    }
                }
            }catch (ex:Exception){
                LogManager.get().e(ex)
            }
            //状态变化通知，eg：多设备登录/pc下线/手机下线
            ImListeners.builder().flowable(OnlineStatusListener::class.java).ui().subscribe {
                it.onlineStatusChanged()
            }
        }

        fun parseLoginResponse(response: ImResponse) {
            try{
                release()
                if(response.data != null){
                    val hosts = GsonHelper.getJsonArray(response.data, "loginPorts")
                    if (hosts != null) {
                        parseLoginPorts(STATE_LOGIN, hosts)
                    }
                }
            }catch (ex:Exception){
                LogManager.get().e("parseLoginResponse error pase response!")
            }
        }

        fun parseResponse(response:ImResponse){
            try{
                if(response.data != null){
                    val state = GsonHelper.getInt(response.data, "state")
                    val hosts = GsonHelper.getJsonArray(response.data, "loginPorts")
                    if (hosts != null) {
                        parseLoginPorts(state, hosts)
                    }
                }
            }catch (ex:Exception){
                LogManager.get().e("parseLoginResponse error parse response!")
            }
        }

        fun hasPcOnline(): Boolean {
            return pcLoginHost.keys.size > 0
        }

        fun release(){
            pcLoginHost.clear()
        }

    }

}
