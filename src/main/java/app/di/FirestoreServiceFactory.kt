/*
 * Wraps the scope's FirebaseFirestore in FirestoreDataSource as db; it reads the same binding as
 * InvoiceIdByEmailFromDbUseCase.
 */
package app.di

import com.google.firebase.firestore.FirebaseFirestore
import app.events.FirestoreDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirestoreServiceFactory :
    Function2<Scope, ParametersHolder, FirestoreDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirestoreDataSource {
        return FirestoreDataSource(db = scope.get<FirebaseFirestore>())
    }
}
