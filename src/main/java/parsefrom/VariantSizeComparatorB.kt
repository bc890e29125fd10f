/*
 * Orders variants in descending useCase.sizeOf of their quality by swapping the arguments to
 * compareValues, so a variant sized 1080 comes before one sized 480.
 */
package parsefrom

import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import com.example.savefromNew.browser.quality.QualityPresenter

internal class VariantSizeComparatorB (private val useCase: ParseFromSavefromUseCase) : Comparator<QualityPresenter.Content.Variant> {
    override fun compare(o1: QualityPresenter.Content.Variant, o2: QualityPresenter.Content.Variant) =
        compareValues(useCase.sizeOf(o2.quality), useCase.sizeOf(o1.quality))
}
