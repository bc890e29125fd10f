/*
 * Retrofit interface for one form endpoint and two calls to absolute URLs. getSavefromPage fills
 * in the fixed form fields, so callers pass only the page URL and body.
 */
package app.remote

import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SaveFromApi {
    @FormUrlEncoded
    @POST("savefrom.php")
    suspend fun  submitSaveFromForm(
        @Field("sf_url") sfUrl: String,
        @Field("pagebody") pageBody: String,
        @Field("sf_submit") sfSubmit: String,
        @Field("new") newMode: Int,
        @Field("lang") lang: String,
        @Field("app") app: String,
        @Field("version") version: String
    ): String

    // The savefrom answer for a page (DownloadHtmlCoroutine's call)
    suspend fun getSavefromPage(url: String, pageBody: String): String =
        submitSaveFromForm(url, pageBody, "", 1, "en", "exampleapp-android", "2.2.13.1")

    @POST
    suspend fun  fetchYoutubeInfo(
        @Url url: String,
        @Query("key") key: String,
        @Body body: RequestBody
    ): GetInfoFromYoutubeUseCase.YoutubeInfo

    /**
     * Follows the same pattern as a GET request, adding sig and expires as query parameters.
     */
    @GET
    suspend fun  fetchSignature(
        @Url url: String,
        @Query("sig") sig: String,
        @Query("expires") expires: String
    ): GetInfoFromYoutubeUseCase.Signature
}
