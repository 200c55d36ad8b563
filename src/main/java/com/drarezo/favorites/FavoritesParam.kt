/*
 * Request body for the favorites search: a HashMap serialized as JSON, which only the nested
 * Builder can create. The Builder puts only the fields that were set, so any unset field is absent
 * from the map.
 */
package com.drarezo.favorites

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class FavoritesParam private constructor(): HashMap<String, Any> (), Serializable{


    class Builder{
        private var keyword:String?=null
        private var type:Int?=null
        private var subtype:Int?=null
        private var pageSize:Int?=null
        private var pageNum:Int?=null
        fun keyword(keyword:String?):Builder{
            this.keyword = keyword
            return this
        }
        fun type(type:Int?):Builder{
            this.type = type
            return this
        }
        fun subtype(subtype:Int?):Builder{
            this.subtype = subtype
            return this
        }
        fun pageSize(pageSize:Int)= apply {
            this.pageSize = pageSize

        }
        fun pageNum(pageNum:Int)= apply {
            this.pageNum = pageNum
        }

        /**
         * For example, keyword "a" with pageNum 1 and nothing else builds {"keyword": "a",
         * "pageNum": 1}; type and subtype are stored under the keys favoriteType and
         * favoriteSubtype.
         */
        fun build():FavoritesParam{
            val params = FavoritesParam()
            keyword?.let {
                params.put("keyword",it)
            }
            type?.let {
                params.put("favoriteType",it)
            }
            subtype?.let {
                params.put("favoriteSubtype",it)
            }
            pageSize?.let {
                params.put("pageSize",it)
            }
            pageNum?.let {
                params["pageNum"] = it
            }
            return params
        }

    }
}
