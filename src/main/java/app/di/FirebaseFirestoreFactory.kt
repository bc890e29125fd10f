package app.di

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseFirestoreFactory : Function2<Scope, ParametersHolder, FirebaseFirestore> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseFirestore {
        val firebaseApp = ya.d_2.b()
        firebaseApp.a()
        val firestoreMultiDbComponent = firebaseApp.d.f(com.google.firebase.firestore.d_2::class.java)
        f1.o_2.p(firestoreMultiDbComponent, "Firestore component is not present.")
        // One shared instance for the "(default)" database, created on first use
        synchronized(firestoreMultiDbComponent) {
            // Lookup and put happen under the same lock, so concurrent callers cannot both see
            // null and build two instances.
            var firebaseFirestore = firestoreMultiDbComponent.a.get("(default)")
            if (firebaseFirestore == null) {
                firebaseFirestore = FirebaseFirestore.b(
                    firestoreMultiDbComponent.c,
                    firestoreMultiDbComponent.b,
                    firestoreMultiDbComponent.d,
                    firestoreMultiDbComponent.e,
                    "(default)",
                    firestoreMultiDbComponent,
                    firestoreMultiDbComponent.f,
                )
                // It is stored under the key it was looked up by, so later calls return this same
                // instance.
                firestoreMultiDbComponent.a.put("(default)", firebaseFirestore)
            }
            return firebaseFirestore
        }
    }
}
