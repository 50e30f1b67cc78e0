// Stand-in for Firebase Storage: a bucket gs://NAME is the folder NAME under the system property
// storage.dir, read and copied on this machine's disk; listeners run on the main thread.
package com.google.firebase.storage

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileNotFoundException

class FirebaseStorage private constructor(val reference: StorageReference) {
    companion object {
        fun getInstance(url: String) =
            FirebaseStorage(StorageReference(File(System.getProperty("storage.dir"), url.removePrefix("gs://"))))
    }
}

class StorageReference(private val file: File) {
    val name: String get() = file.name

    fun child(path: String) = StorageReference(File(file, path))

    fun listAll() = Task {
        ListResult((file.listFiles() ?: throw FileNotFoundException(file.path)).filter { it.isFile }
            .sortedBy { it.name }.map(::StorageReference))
    }

    fun getFile(destination: File) = Task { file.copyTo(destination, true) }
}

data class ListResult(val items: List<StorageReference>)

class Task<T>(work: () -> T) {
    /**
     * Work runs at once on the calling thread; Firebase runs it asynchronously.
     */
    private val result = runCatching(work)
    private val main = Handler(Looper.getMainLooper())

    fun addOnSuccessListener(listener: (T) -> Unit) = apply { result.onSuccess { main.post { listener(it) } } }

    fun addOnFailureListener(listener: (Exception) -> Unit) = apply { result.onFailure { main.post { listener(it as Exception) } } }

    fun addOnProgressListener(listener: (T) -> Unit) = this
}
