package app.events

import com.google.firebase.firestore.FirebaseFirestore

class FirestoreDataSource(
    private val db: FirebaseFirestore,
) {
    /** Keeps the user's invoice id under the e-mail, where sign-in looks it up (InvoiceIdByEmailFromDbUseCase). */
    operator fun invoke(params: Params) = db.collection("users").add(mapOf("email" to params.email, "invoiceId" to params.id))

    /**
     * Has the same shape as SaveParamsUseCase.Params, with id and email defaulting to empty.
     */
    data class Params(
        val id: String = "",
        val email: String = "",
    )
}
