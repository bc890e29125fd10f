/*
 * Builds InvoiceIdByEmailFromDbUseCase over the scope's FirebaseFirestore. When
 * FirebaseFirestoreFactory serves that binding, the use case gets the shared default instance.
 */
package app.di

import com.google.firebase.firestore.FirebaseFirestore
import app.events.InvoiceIdByEmailFromDbUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirestoreHelperFactory :
    Function2<Scope, ParametersHolder, InvoiceIdByEmailFromDbUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceIdByEmailFromDbUseCase {
        return InvoiceIdByEmailFromDbUseCase(db = scope.get<FirebaseFirestore>())
    }
}
