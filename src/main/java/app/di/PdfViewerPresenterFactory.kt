/*
 * Constructs a new PdfViewerPresenter on every call, taking nothing from the scope and reading no
 * injection parameters.
 */
package app.di

import com.example.savefromNew.pdf.PdfViewerPresenter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PdfViewerPresenterFactory : Lambda<PdfViewerPresenter>(2), Function2<Scope, ParametersHolder, PdfViewerPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PdfViewerPresenter {
        return PdfViewerPresenter()
    }
}
