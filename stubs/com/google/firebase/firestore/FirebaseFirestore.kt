// Stand-in for Firebase Firestore (not served): an in-memory collection store with the calls the app
// makes (collection, add, whereEqualTo, get). Tasks complete at once, as play-services-tasks' Tasks.forResult.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, MutableList<Map<String, Any?>>>()

    fun collection(path: String) = CollectionReference(synchronized(collections) { collections.getOrPut(path) { mutableListOf() } })

    companion object {
        private val shared by lazy { FirebaseFirestore() }
        @JvmStatic fun getInstance(): FirebaseFirestore = shared
    }
}

open class Query internal constructor(internal val rows: MutableList<Map<String, Any?>>, private val filter: (Map<String, Any?>) -> Boolean) {
    fun whereEqualTo(field: String, value: Any?) = Query(rows) { filter(it) && it[field] == value }
    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(synchronized(rows) { rows.filter(filter) }.map(::DocumentSnapshot)))
}

class CollectionReference internal constructor(rows: MutableList<Map<String, Any?>>) : Query(rows, { true }) {
    fun add(data: Map<String, Any?>): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(HashMap(data)).also { synchronized(rows) { rows.add(it.data) } })
}

class QuerySnapshot(val documents: List<DocumentSnapshot>) {
    @JvmField val view = com.google.firebase.firestore.core.ViewSnapshot(com.google.firebase.firestore.model.DocumentSet(documents))
}

class DocumentSnapshot(val data: Map<String, Any?>) {
    @JvmField val document = com.google.firebase.firestore.model.Document(data)
    @JvmField val owner = FirebaseFirestore.getInstance()
    fun getString(field: String): String? = data[field] as? String
}
