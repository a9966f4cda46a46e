package com.norvoria.activity

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** A reply's text parsed into T with Gson; null when the text is not JSON of that shape. */
inline fun <reified T> parseGson(json: String?): T? =
    try {
        Gson().fromJson(json, T::class.java)
    } catch (e: JsonParseException) {
        null
    } catch (e: IllegalStateException) {
        null
    }

/** A file report reply: FILEDATA holds one entry per file, each with the back end's RESPONSE text. */
class Files(@JvmField val FILEDATA: List<FileData>)

class FileData(@JvmField val RESPONSE: String?)
