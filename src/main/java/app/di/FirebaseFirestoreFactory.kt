package app.di

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseFirestoreFactory : Function2<Scope, ParametersHolder, FirebaseFirestore> {
    // The body was FirebaseFirestore.getInstance() inlined from Firebase's internals (the "(default)" database,
    // one shared instance); Firestore is not served, so its stand-in's getInstance() gives that instance.
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseFirestore = FirebaseFirestore.getInstance()
}
