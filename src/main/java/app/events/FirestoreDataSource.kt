package app.events

import com.google.firebase.firestore.FirebaseFirestore

class FirestoreDataSource(
    private val db: FirebaseFirestore,
) {
    /**
     * Has the same shape as SaveParamsUseCase.Params, with id and email defaulting to empty.
     */
    data class Params(
        val id: String = "",
        val email: String = "",
    )
}
