// Stand-in names for the served Gson as the decompiled code calls it: bsu is Gson, bsv its builder, bsx a JSON element, bug a type token; a(...) reads JSON, b(...) writes it.
package unnamed

import com.google.gson.Gson
import java.io.Reader
import java.lang.reflect.Type

typealias bsu = Gson
typealias bsv = com.google.gson.GsonBuilder
typealias bsx = com.google.gson.JsonElement
typealias bug<T> = com.google.gson.reflect.TypeToken<T>

fun bsu.a(json: bsx, typeOfT: Type): Any? = fromJson<Any>(json, typeOfT)

fun <T> bsu.a(json: Reader, typeOfT: Type): T = fromJson(json, typeOfT)

fun <T> bsu.a(json: Reader, classOfT: Class<T>): T = fromJson(json, classOfT)

fun bsu.b(src: Any?): String = toJson(src)
