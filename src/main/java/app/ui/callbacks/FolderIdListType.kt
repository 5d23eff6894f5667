/*
 * Gson TypeToken that lets JSON be parsed as a List of Long.
 */
package app.ui.callbacks

import com.google.gson.reflect.TypeToken

class FolderIdListType : TypeToken<List<Long>>() {}
