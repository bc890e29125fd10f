/*
 * Holds the Firestore instance that the invoice-id lookup queries.
 */
package app.events

import com.google.firebase.firestore.FirebaseFirestore

class InvoiceIdByEmailFromDbUseCase(db: FirebaseFirestore) {
    val firestore: FirebaseFirestore = db
}
