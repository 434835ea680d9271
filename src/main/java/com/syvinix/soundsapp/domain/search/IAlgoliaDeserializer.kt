/*
 * Turns an Algolia multi-query JSON response into a list of result objects.
 */
package com.syvinix.soundsapp.domain.search

import org.json.JSONObject

interface IAlgoliaDeserializer {
    fun getData(json: JSONObject): List<Any>
}
