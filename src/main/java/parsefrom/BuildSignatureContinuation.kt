/*
 * Fetches video info with a known signature and pairs it with the merge-content flag to produce a
 * load result.
 */
package parsefrom

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

internal fun GetInfoFromYoutubeUseCase.buildSignature(
        videoUrl: String,
        signature: GetInfoFromYoutubeUseCase.Signature,
    ): Flow<BrowserPresenter.LoadResult> {
        val flowInfo = flow {
            emit(getInfo(videoUrl, signature))
        }
        // combine rebuilds the result each time the flag flow emits, reusing the latest info.
        return flowInfo.combine(hasFeatureFlow("feature_merge_content")) { youtubeInfo, hasFeature ->
            buildVariants(signature, youtubeInfo, hasFeature)
        }
    }
